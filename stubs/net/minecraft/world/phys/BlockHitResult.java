// Stand-in for Minecraft's BlockHitResult: where a use hit the block (the mod only hands it on).
package net.minecraft.world.phys;

public class BlockHitResult {}
