// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    /**
     * Only blocks and items, unlike Forge's many.
     */
    public static final ForgeRegistry<Block> BLOCKS = ForgeRegistry.get(Registries.BLOCK);
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.get(Registries.ITEM);

    private ForgeRegistries() {}
}
