// Stand-in for Rhino's Wrapper: a script value that wraps a Java object.
package dev.latvian.mods.rhino;

public interface Wrapper {
    Object unwrap();

    static Object unwrapped(Object value) {
        return value instanceof Wrapper wrapper ? wrapper.unwrap() : value;
    }
}
