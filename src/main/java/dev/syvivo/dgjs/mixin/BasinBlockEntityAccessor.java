/*
 * A Mixin invoker that exposes BasinBlockEntity's getHeatLevel, so CastingRecipeMixin can read a
 * basin's current heat level.
 */
package dev.syvivo.dgjs.mixin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BasinBlockEntity.class)
public interface BasinBlockEntityAccessor {
    @Invoker(value = "getHeatLevel", remap = false)
    BlazeBurnerBlock.HeatLevel dgjs$getHeatLevel();
}
