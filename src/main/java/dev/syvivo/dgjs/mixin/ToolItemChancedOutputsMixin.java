/*
 * This replaces what hammer and wire cutter items do when a player finishes using them. The item
 * stored in the tool's processing component is matched against hammering or wire-cutting recipes.
 * Each rolled result of the matching recipe is passed through the modify-result handler and given
 * to the player, and the tool takes one point of damage on the server. Non-players, and tools
 * holding no processing item, fall through to the original method. Every other path skips the
 * original by setting the return value.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.CDGDataComponents;
import com.jesz.createdieselgenerators.CDGRecipes;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerItem;
import com.jesz.createdieselgenerators.content.tools.hammer.HammerRecipe;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttersItem;
import com.jesz.createdieselgenerators.content.tools.wire_cutters.WireCuttingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.syvivo.dgjs.recipes.DGJSModifyResultHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({HammerItem.class, WireCuttersItem.class})
public abstract class ToolItemChancedOutputsMixin {
	@Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
	private void dgjs$giveAllRolledOutputs(ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
		if (!(entity instanceof Player player) || !stack.has(CDGDataComponents.PROCESSING_ITEM)) {
			return;
		}

		var processingItem = stack.get(CDGDataComponents.PROCESSING_ITEM).item();
		// Any item that is not a hammer is treated as wire cutters, since the mixin targets only
		// those two classes.
		var recipeInput = stack.getItem() instanceof HammerItem
			? new HammerRecipe.HammerInv(processingItem)
			: new WireCuttingRecipe.WireCuttingInv(processingItem);
		ProcessingRecipe<?, ?> processingRecipe = stack.getItem() instanceof HammerItem
			? level.getRecipeManager().getRecipeFor(CDGRecipes.HAMMERING.getType(), (HammerRecipe.HammerInv) recipeInput, level)
				.map(recipe -> (HammerRecipe) recipe.value()).orElse(null)
			: level.getRecipeManager().getRecipeFor(CDGRecipes.WIRE_CUTTING.getType(), (WireCuttingRecipe.WireCuttingInv) recipeInput, level)
				.map(recipe -> (WireCuttingRecipe) recipe.value()).orElse(null);

		// The component is removed before branching, so the tool is emptied whether or not a
		// recipe matched.
		stack.remove(CDGDataComponents.PROCESSING_ITEM);

		// With no matching recipe, the input goes back to the player and the tool takes no damage.
		if (processingRecipe == null) {
			player.getInventory().placeItemBackInInventory(processingItem);
			cir.setReturnValue(stack);
			return;
		}

		// Each use rolls the chances again, so the same input can give a different set of results.
		for (var rolledOutput : processingRecipe.rollResults(level.random)) {
			var output = DGJSModifyResultHandler.modifyResult(processingRecipe, recipeInput, level.registryAccess(), rolledOutput);

			// The handler or a script can turn a result into an empty stack, which is then not
			// given.
			if (!output.isEmpty()) {
				// A copy is placed because modifyResult may return the very stack it was given.
				player.getInventory().placeItemBackInInventory(output.copy());
			}
		}

		// hurtAndBreak needs a ServerLevel, so on the client the tool is not damaged here.
		if (level instanceof ServerLevel serverLevel) {
			stack.hurtAndBreak(1, serverLevel, player, item -> {
			});
		}

		cir.setReturnValue(stack);
	}
}
