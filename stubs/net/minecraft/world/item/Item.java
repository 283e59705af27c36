// Stand-in for Minecraft's Item: durability and stack size; a plain item is no tool.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    /** The item that places each block, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxDamage;

    public Item(Properties properties) { this.maxDamage = properties.durability; }

    @Override
    public Item m_5456_() { return this; }

    public int getMaxDamage() { return maxDamage; }
    public int getMaxStackSize() { return maxDamage > 0 ? 1 : 64; }

    public boolean isCorrectToolForDrops(BlockState state) { return false; }
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }

    public static class Properties {
        int durability;

        public Properties durability(int durability) { this.durability = durability; return this; }
    }
}
