// Stand-in for Minecraft's LootParams (no loot tables here; the mod's blocks give their own drops).
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {}
}
