// Stand-in for Create's HeatCondition: the heat a recipe needs, tested against a blaze burner's level.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;

import java.util.Locale;

public enum HeatCondition {
    NONE, HEATED, SUPERHEATED;

    public boolean testBlazeBurner(HeatLevel level) {
        return switch (this) {
            case NONE -> true;
            case HEATED -> level.isAtLeast(HeatLevel.KINDLED);
            case SUPERHEATED -> level.isAtLeast(HeatLevel.SEETHING);
        };
    }

    public String serialize() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static HeatCondition deserialize(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }
}
