// Stand-in for Rhino's TypeInfo: a Java type as scripts see it.
package dev.latvian.mods.rhino.type;

import java.lang.reflect.Type;

public record TypeInfo(Type type) {
    public static TypeInfo of(Type type) {
        return new TypeInfo(type);
    }

    @Override
    public String toString() {
        return type.getTypeName();
    }
}
