/*
 * Adds GeneratorsCreateOutput to Create's ProcessingOutput type, so any processing output can be
 * cast to that interface; no members are added here.
 */
package dev.syvivo.dgjs.mixin;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.syvivo.dgjs.wrapper.GeneratorsCreateOutput;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ProcessingOutput.class)
public class ProcessingOutputMixin implements GeneratorsCreateOutput {
}
