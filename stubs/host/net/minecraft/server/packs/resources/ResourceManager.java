// Stand-in for Minecraft's ResourceManager; the stand-in recipe manager reads nothing from it.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
