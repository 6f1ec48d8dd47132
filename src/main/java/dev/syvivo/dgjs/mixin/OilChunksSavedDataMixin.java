/*
 * Lets DGJSPlugin.calculateOilChunks decide a chunk's base oil amount from the server level, the
 * chunk position and the world seed. A result of -1 leaves the original getBaseOilAmount to
 * compute the value; any other result is returned in its place.
 */
package dev.syvivo.dgjs.mixin;

import com.jesz.createdieselgenerators.world.OilChunksSavedData;

import dev.syvivo.dgjs.DGJSPlugin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OilChunksSavedData.class)
public class OilChunksSavedDataMixin {
    @Inject(method = "getBaseOilAmount", at = @At("HEAD"), cancellable = true)
    private static void dgjs$getBaseOilAmount(ServerLevel level, ChunkPos chunk, CallbackInfoReturnable<Integer> cir) {
        int amount = DGJSPlugin.calculateOilChunks(level, chunk, level.getSeed());
        if (amount != -1) {
            cir.setReturnValue(amount);
        }
    }
}
