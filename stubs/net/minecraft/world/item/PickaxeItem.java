// Stand-in for Minecraft's PickaxeItem: a tier level and a mining speed on blocks that need a pickaxe.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    private final int level;
    private final float speed;

    public PickaxeItem(int level, float speed, Properties properties) {
        super(properties);
        this.level = level;
        this.speed = speed;
    }

    /** Obsidian needs the diamond level (3), as the game's needs_diamond_tool tag says; other stone any pickaxe. */
    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.m_60734_().requiresCorrectToolForDrops() && level >= (state.m_60734_() == Blocks.f_50080_ ? 3 : 0);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.m_60734_().requiresCorrectToolForDrops() ? speed : 1.0F;
    }
}
