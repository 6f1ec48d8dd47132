// Stand-in for JEI's IFocusGroup; the stand-in JEI shows recipes without a focus.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = new IFocusGroup() {
    };
}
