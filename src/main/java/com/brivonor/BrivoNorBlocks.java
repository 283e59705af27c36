/*
 * Declares the mod's block and item deferred registers and fills them while the class is
 * statically initialized. Each constant calls full(), which queues a fortified full block, slab
 * and stairs for one vanilla base block, plus a block item for each. It also records the new
 * entries in side collections that other code can read. With 29 constants, that is 87 blocks and
 * 87 items. Nothing is built at this point: the queued suppliers only run after BrivoNor binds the
 * registers to the mod bus and the registry events fire.
 */
package com.brivonor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every fortified block/item registration.
 *
 * <p>For each vanilla building block below we register three placeable blocks with items:
 * a full block, a slab and stairs, built as {@code Fortified*} variants.
 *
 * <p>Ids: full {@code X}, slab {@code X_slab}, stairs {@code X_stairs}.
 *
 * <p>{@link #BASE_OF} maps each fortified <em>full</em> block to its vanilla base.
 */
public final class BrivoNorBlocks {

    /**
     * BLOCKS and ITEMS must stay declared above the constants, because static fields initialize
     * top to bottom and full() registers into them.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, BrivoNor.MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, BrivoNor.MOD_ID);

    /** Fortified full block -> its vanilla base. */
    public static final Map<RegistryObject<Block>, Block> BASE_OF = new LinkedHashMap<>();

    /** All registered fortified full blocks, slabs and stairs. */
    public static final List<RegistryObject<Block>> ALL_FULL = new ArrayList<>();
    /**
     * These collections also come before the constants. If they were declared after them, they
     * would still be null when full() writes into them.
     */
    public static final List<RegistryObject<Block>> ALL_SLABS = new ArrayList<>();
    public static final List<RegistryObject<Block>> ALL_STAIRS = new ArrayList<>();

    /**
     * Each id gives three registry names; for example, "fortified_stone" yields fortified_stone,
     * fortified_stone_slab and fortified_stone_stairs, each with an item of the same name.
     */
    public static final RegistryObject<Block> FORTIFIED_STONE                  = full("fortified_stone",                  Blocks.f_50069_);
    public static final RegistryObject<Block> FORTIFIED_COBBLESTONE            = full("fortified_cobblestone",            Blocks.f_50652_);
    public static final RegistryObject<Block> FORTIFIED_MOSSY_COBBLESTONE      = full("fortified_mossy_cobblestone",      Blocks.f_50079_);
    public static final RegistryObject<Block> FORTIFIED_SMOOTH_STONE           = full("fortified_smooth_stone",           Blocks.f_50470_);
    public static final RegistryObject<Block> FORTIFIED_STONE_BRICKS           = full("fortified_stone_bricks",           Blocks.f_50222_);
    public static final RegistryObject<Block> FORTIFIED_MOSSY_STONE_BRICKS     = full("fortified_mossy_stone_bricks",     Blocks.f_50223_);
    public static final RegistryObject<Block> FORTIFIED_CRACKED_STONE_BRICKS   = full("fortified_cracked_stone_bricks",   Blocks.f_50224_);
    public static final RegistryObject<Block> FORTIFIED_BRICKS                 = full("fortified_bricks",                 Blocks.f_50076_);
    public static final RegistryObject<Block> FORTIFIED_DEEPSLATE              = full("fortified_deepslate",              Blocks.f_152550_);
    public static final RegistryObject<Block> FORTIFIED_COBBLED_DEEPSLATE      = full("fortified_cobbled_deepslate",      Blocks.f_152551_);
    public static final RegistryObject<Block> FORTIFIED_DEEPSLATE_BRICKS       = full("fortified_deepslate_bricks",       Blocks.f_152589_);
    public static final RegistryObject<Block> FORTIFIED_BLACKSTONE             = full("fortified_blackstone",             Blocks.f_50730_);
    public static final RegistryObject<Block> FORTIFIED_POLISHED_BLACKSTONE_BRICKS = full("fortified_polished_blackstone_bricks", Blocks.f_50735_);
    public static final RegistryObject<Block> FORTIFIED_SANDSTONE              = full("fortified_sandstone",              Blocks.f_50062_);
    public static final RegistryObject<Block> FORTIFIED_RED_SANDSTONE          = full("fortified_red_sandstone",          Blocks.f_50394_);
    public static final RegistryObject<Block> FORTIFIED_BASALT                 = full("fortified_basalt",                 Blocks.f_50137_);
    public static final RegistryObject<Block> FORTIFIED_ANDESITE               = full("fortified_andesite",               Blocks.f_50334_);
    public static final RegistryObject<Block> FORTIFIED_DIORITE                = full("fortified_diorite",                Blocks.f_50228_);
    public static final RegistryObject<Block> FORTIFIED_GRANITE                = full("fortified_granite",                Blocks.f_50122_);
    public static final RegistryObject<Block> FORTIFIED_POLISHED_DEEPSLATE     = full("fortified_polished_deepslate",     Blocks.f_152555_);
    public static final RegistryObject<Block> FORTIFIED_DEEPSLATE_TILES        = full("fortified_deepslate_tiles",        Blocks.f_152559_);
    public static final RegistryObject<Block> FORTIFIED_MUD_BRICKS            = full("fortified_mud_bricks",             Blocks.f_220844_);
    public static final RegistryObject<Block> FORTIFIED_SMOOTH_SANDSTONE       = full("fortified_smooth_sandstone",       Blocks.f_50471_);
    public static final RegistryObject<Block> FORTIFIED_SMOOTH_RED_SANDSTONE   = full("fortified_smooth_red_sandstone",   Blocks.f_50473_);
    public static final RegistryObject<Block> FORTIFIED_PRISMARINE_BRICKS      = full("fortified_prismarine_bricks",      Blocks.f_50378_);
    public static final RegistryObject<Block> FORTIFIED_DARK_PRISMARINE        = full("fortified_dark_prismarine",        Blocks.f_50379_);
    public static final RegistryObject<Block> FORTIFIED_NETHER_BRICKS          = full("fortified_nether_bricks",          Blocks.f_50197_);
    public static final RegistryObject<Block> FORTIFIED_RED_NETHER_BRICKS      = full("fortified_red_nether_bricks",      Blocks.f_50452_);
    public static final RegistryObject<Block> FORTIFIED_END_STONE_BRICKS       = full("fortified_end_stone_bricks",       Blocks.f_50443_);

    /** Registers a fortified full block + its slab + its stairs; keeps the full block's base mapping. */
    private static RegistryObject<Block> full(String id, Block base) {
        // The supplier only runs when the block registry fires. BASE_OF is therefore keyed by the
        // RegistryObject, since the Block itself does not exist yet.
        RegistryObject<Block> full = BLOCKS.register(id, () -> new FortifiedBlock(base));
        BASE_OF.put(full, base);
        ALL_FULL.add(full);
        // Calling full.get() inside the item supplier works because Forge registers blocks before
        // items, so the block exists by the time this supplier runs.
        ITEMS.register(id, () -> new BlockItem(full.get(), new Item.Properties()));

        // Slab and stairs variants of the same base block.
        String slabId = id + "_slab";
        // Slabs and stairs go into their own lists but never into BASE_OF, which holds full blocks
        // only.
        RegistryObject<Block> slab = BLOCKS.register(slabId, () -> new FortifiedSlabBlock(base));
        ALL_SLABS.add(slab);
        ITEMS.register(slabId, () -> new BlockItem(slab.get(), new Item.Properties()));

        String stairId = id + "_stairs";
        RegistryObject<Block> stairs = BLOCKS.register(stairId,
                () -> new FortifiedStairBlock(base::m_49966_, base));
        ALL_STAIRS.add(stairs);
        ITEMS.register(stairId, () -> new BlockItem(stairs.get(), new Item.Properties()));
        // Only the full block is returned to its constant; slabs and stairs can be reached through
        // ALL_SLABS, ALL_STAIRS or the registers.
        return full;
    }

    /**
     * Holds constants only, so the class is never instantiated.
     */
    private BrivoNorBlocks() {}
}
