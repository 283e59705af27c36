/*
 * Exercises the fortified full block, first slab and first stairs with the default config and no
 * optional mods: placing and connecting, drops, mining, sneaking to reclaim, repairing with
 * Items.f_42416_, explosion damage and breaking, idle healing and the tooltip. The server and
 * level are shared, so blocks from one test stay in place for the next, and each test works at its
 * own coordinates. The player is rebuilt before each test, so held items, sneaking and creative
 * mode don't carry over. Damage is read from the DAMAGE property, and cracks from the level's
 * destroy stage keyed by the position's hash code.
 */
package com.brivonor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.ModLoader;

/** Jobs 3 to 9 with the default config and no optional mods. */
class GameplayTest {
    static MinecraftServer server;
    static ServerLevel level;
    static Block full, slab, stairs;
    ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Path.of("target"), Dist.CLIENT);
        server = new MinecraftServer();
        level = server.overworld();
        full = BrivoNorBlocks.FORTIFIED_STONE.get();
        slab = BrivoNorBlocks.ALL_SLABS.get(0).get();
        stairs = BrivoNorBlocks.ALL_STAIRS.get(0).get();
    }

    @BeforeEach
    void newPlayer() { player = new ServerPlayer(level, "Steve"); }

    /**
     * Sets the state that m_5573_ derives for a placement at pos, not the default state, and
     * returns what the level then holds.
     */
    static BlockState place(Level level, Block block, BlockPos pos) {
        level.m_7731_(pos, block.m_5573_(new BlockPlaceContext(level, pos)), 3);
        return level.m_8055_(pos);
    }

    static int damage(BlockPos pos) { return level.m_8055_(pos).m_61143_(FortifiedBlock.DAMAGE); }

    /**
     * Rewrites only DAMAGE and keeps the other properties of the state at pos.
     */
    static void setDamage(Level level, BlockPos pos, int damage) {
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(FortifiedBlock.DAMAGE, damage), 3);
    }

    /**
     * Centres the blast on the block's middle, +0.5 on each axis, and runs explode and then
     * finalizeExplosion.
     */
    static void explode(BlockPos centre, float radius) {
        Explosion explosion = new Explosion(level, centre.m_123341_() + 0.5, centre.m_123342_() + 0.5, centre.m_123343_() + 0.5, radius);
        explosion.explode();
        explosion.finalizeExplosion();
    }

    /**
     * Calls m_6227_ on whatever block is at pos, with the main hand and no hit result.
     */
    InteractionResult use(Level level, BlockPos pos, Player who) {
        return level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, who, InteractionHand.MAIN_HAND, null);
    }

    /**
     * b is the neighbour whose connection shows as EAST on a and WEST on b. Removing b clears a's
     * EAST, so a block's connections update when its neighbour goes.
     */
    @Test
    void placedBlocksConnectToTheSameBlockAndDropThemselves() {
        BlockPos a = new BlockPos(0, 64, 0), b = a.m_122029_();
        place(level, full, a);
        place(level, full, b);
        place(level, BrivoNorBlocks.FORTIFIED_BRICKS.get(), a.m_122012_());
        assertTrue(level.m_8055_(a).m_61143_(FortifiedBlock.EAST));
        assertTrue(level.m_8055_(b).m_61143_(FortifiedBlock.WEST));
        assertFalse(level.m_8055_(a).m_61143_(FortifiedBlock.NORTH), "different fortified blocks don't connect");
        level.m_7471_(b, false);
        assertFalse(level.m_8055_(a).m_61143_(FortifiedBlock.EAST));

        for (Block block : List.of(full, slab, stairs)) {
            // Even at DAMAGE 3, each shape drops exactly one of its own item. A double slab gives
            // a count of 2.
            List<ItemStack> drops = block.m_49635_(block.m_49966_().m_61124_(FortifiedBlock.DAMAGE, 3), new LootParams.Builder());
            assertEquals(1, drops.size());
            assertSame(block.m_5456_(), drops.get(0).getItem());
            assertEquals(1, drops.get(0).getCount());
        }
        BlockState doubleSlab = slab.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE);
        assertEquals(2, slab.m_49635_(doubleSlab, new LootParams.Builder()).get(0).getCount(), "a double slab drops both");
    }

    /**
     * An iron pickaxe gives 0, so it can't mine at all. A diamond pickaxe gives 1/1000, the
     * default 50 s times 20, and getDigSpeed stays at 1/50.
     */
    @Test
    void miningNeedsADiamondPickAndTakesTheConfiguredTime() {
        BlockPos pos = new BlockPos(0, 64, 10);
        for (Block block : List.of(full, slab, stairs)) {
            BlockState state = place(level, block, pos);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
            assertEquals(0.0F, block.m_5880_(state, player, level, pos));
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
            assertEquals(1.0F / 1000, block.m_5880_(state, player, level, pos), 1e-7);
            assertEquals(1.0F / 50, player.getDigSpeed(state, pos), 1e-7, "no quickbreak without Recruits");
        }
        // This is the stairs state, the last shape placed at pos. A start speed of 0 stays 0 after
        // the handlers run.
        BlockState state = level.m_8055_(pos);
        PlayerEvent.BreakSpeed unbreakable = new PlayerEvent.BreakSpeed(player, state, 0.0F, pos);
        MinecraftForge.EVENT_BUS.post(unbreakable);
        assertEquals(0.0F, unbreakable.getNewSpeed());
        // Creative mode, set through the abilities flag, gives 1.0 and a dig speed of 1000.
        player.m_150110_().f_35937_ = true;
        assertEquals(1.0F, stairs.m_5880_(state, player, level, pos));
        assertEquals(1000.0F, player.getDigSpeed(state, pos));
    }

    /**
     * Sneaking with a diamond pick on an intact block removes it, puts it in the inventory and
     * costs the pick one point of durability. On a damaged block it returns PASS and the block
     * stays.
     */
    @Test
    void sneakingWithADiamondPickReclaimsAnIntactBlock() {
        BlockPos pos = new BlockPos(0, 64, 20), damaged = pos.m_7494_(), full2 = pos.m_122029_();
        ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
        player.setItemInHand(InteractionHand.MAIN_HAND, pick);
        player.setShiftKeyDown(true);
        place(level, full, pos);
        assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
        assertSame(Blocks.AIR, level.m_8055_(pos).m_60734_());
        assertTrue(player.m_150109_().items.stream().anyMatch(s -> s.m_150930_(full.m_5456_())));
        assertEquals(1, pick.getDamageValue());

        place(level, full, damaged);
        setDamage(level, damaged, 1);
        assertEquals(InteractionResult.PASS, use(level, damaged, player));
        assertSame(full, level.m_8055_(damaged).m_60734_());

        // Slots 1 to 35 get full stacks and slot 0 is left as it is, so the reclaimed block finds
        // no room and has to appear as a dropped item entity.
        for (int i = 1; i < 36; i++) player.m_150109_().items.set(i, new ItemStack(Items.f_42416_, 64));
        place(level, full, full2);
        use(level, full2, player);
        assertTrue(level.getItemEntities().stream().anyMatch(e -> e.getItem().m_150930_(full.m_5456_())), "dropped when the inventory is full");
    }

    /**
     * For each shape at DAMAGE 2 with two ingots, each use takes one ingot and one level. The full
     * block's crack is 2 at DAMAGE 1 and clears at 0, and a third use on the intact block returns
     * PASS.
     */
    @Test
    void anIronIngotRepairsOneDamageLevel() {
        BlockPos pos = new BlockPos(0, 64, 30);
        for (Block block : List.of(full, slab, stairs)) {
            place(level, block, pos);
            setDamage(level, pos, 2);
            ItemStack ingots = new ItemStack(Items.f_42416_, 2);
            player.setItemInHand(InteractionHand.MAIN_HAND, ingots);
            assertEquals(InteractionResult.SUCCESS, use(level, pos, player));
            assertEquals(1, damage(pos));
            assertEquals(1, ingots.getCount());
            if (block == full) assertEquals(2, level.getDestroyStage(pos.hashCode()));
            use(level, pos, player);
            assertEquals(0, damage(pos));
            assertNull(level.getDestroyStage(pos.hashCode()));
            assertEquals(InteractionResult.PASS, use(level, pos, player), "an intact block takes no ingot");
        }
        // pos now holds the stairs. In creative mode the repair still lowers DAMAGE to 0 but
        // leaves the ingot.
        setDamage(level, pos, 1);
        ItemStack ingot = new ItemStack(Items.f_42416_);
        player.setItemInHand(InteractionHand.MAIN_HAND, ingot);
        player.m_150110_().f_35937_ = true;
        use(level, pos, player);
        assertEquals(1, ingot.getCount(), "creative players keep their ingot");
        assertEquals(0, damage(pos));
    }

    /**
     * On a ClientLevel m_6227_ still returns SUCCESS, but DAMAGE stays at 1 and no ingot is used.
     */
    @Test
    void theClientSideAnswersWithoutChangingAnything() {
        ClientLevel client = new ClientLevel();
        BlockPos pos = new BlockPos(0, 64, 40);
        place(client, full, pos);
        setDamage(client, pos, 1);
        ItemStack ingot = new ItemStack(Items.f_42416_);
        player.setItemInHand(InteractionHand.MAIN_HAND, ingot);
        assertEquals(InteractionResult.SUCCESS, use(client, pos, player));
        assertEquals(1, client.m_8055_(pos).m_61143_(FortifiedBlock.DAMAGE));
        assertEquals(1, ingot.getCount());
    }

    /**
     * From centre (100, 64, 0), a line of two fortified blocks runs along x and a line of three
     * along z, with the plain block at (101, 64, 1). Radius 5 removes the plain block. The first
     * two blocks on each line take one damage, and the third takes none.
     */
    @Test
    void explosionsHitOnlyBlocksBehindAtMostTwoFortifiedLayers() {
        BlockPos centre = new BlockPos(100, 64, 0), plain = centre.m_7918_(1, 0, 1);
        List<BlockPos> twoThick = List.of(centre.m_7918_(2, 0, 0), centre.m_7918_(3, 0, 0));
        List<BlockPos> threeThick = List.of(centre.m_7918_(0, 0, 2), centre.m_7918_(0, 0, 3), centre.m_7918_(0, 0, 4));
        twoThick.forEach(p -> place(level, full, p));
        threeThick.forEach(p -> place(level, full, p));
        level.m_7731_(plain, Blocks.f_50069_.m_49966_(), 3);
        explode(centre, 5.0F);
        assertSame(Blocks.AIR, level.m_8055_(plain).m_60734_(), "plain blocks are destroyed");
        assertEquals(List.of(1, 1, 1, 1, 0), List.of(damage(twoThick.get(0)), damage(twoThick.get(1)),
                damage(threeThick.get(0)), damage(threeThick.get(1)), damage(threeThick.get(2))));
    }

    /**
     * Full, slab and stairs stand one block from centre (200, 64, 0). With the default maxHits 5,
     * hits 1 to 4 set DAMAGE to the hit count, the full block's crack to hit * 9 / 5 in integer
     * maths (1, 3, 5, 7), and the slab's to hit * 2 (2, 4, 6, 8). Hit 5 leaves air.
     */
    @Test
    void fullSlabAndStairsBreakOnTheMaxHitsthHit() {
        BlockPos centre = new BlockPos(200, 64, 0);
        List<BlockPos> spots = List.of(centre.m_7918_(1, 0, 0), centre.m_7918_(-1, 0, 0), centre.m_7918_(0, 0, 1));
        List<Block> blocks = List.of(full, slab, stairs);
        for (int i = 0; i < 3; i++) place(level, blocks.get(i), spots.get(i));
        for (int hit = 1; hit < 5; hit++) {
            explode(centre, 2.0F);
            for (BlockPos p : spots) assertEquals(hit, damage(p), "stage after hit " + hit);
            assertEquals(hit * 9 / 5, level.getDestroyStage(spots.get(0).hashCode()), "full block crack");
            assertEquals(hit * 2, level.getDestroyStage(spots.get(1).hashCode()), "slab crack");
        }
        explode(centre, 2.0F);
        for (BlockPos p : spots) assertSame(Blocks.AIR, level.m_8055_(p).m_60734_());

        // With maxHits 10, nine hits still show DAMAGE 4 and the tenth breaks all three. The
        // finally block puts 5 back because the config is shared with every other test.
        BrivoNorConfig.maxHits.set(10);
        try {
            for (int i = 0; i < 3; i++) place(level, blocks.get(i), spots.get(i));
            for (int hit = 1; hit < 10; hit++) explode(centre, 2.0F);
            for (BlockPos p : spots) assertEquals(4, damage(p), "maxHits 10: standing after nine hits");
            explode(centre, 2.0F);
            for (BlockPos p : spots) assertSame(Blocks.AIR, level.m_8055_(p).m_60734_());
        } finally {
            BrivoNorConfig.maxHits.set(5);
        }
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    /**
     * Two radius 1 blasts above the block leave DAMAGE 2. With the default 300 s that is 6000
     * ticks: at 5999 nothing has healed, at exactly 6000 of game time DAMAGE drops to 1 and the
     * crack to 2, and another 6000 ticks reach 0 and clear the crack.
     */
    @Test
    void damagedBlocksHealOneLevelPerIdlePeriod() {
        BlockPos pos = new BlockPos(-3000, -40, -3000);
        place(level, full, pos);
        explode(pos.m_7494_(), 1.0F);
        explode(pos.m_7494_(), 1.0F);
        long start = level.m_46467_();
        int tick0 = server.m_129921_();
        // The tick counter must be a multiple of 600 here, and 6000 is also one, so the wait ends
        // on such a tick.
        assertEquals(0, tick0 % 600, "starts on a heal tick");
        ticks(200);
        assertEquals(4, level.getDestroyStage(pos.hashCode()), "crack follows damage 2");
        ticks(5799);
        assertEquals(2, damage(pos), "not healed before idleHealSeconds");
        ticks(1);
        assertEquals(6000, level.m_46467_() - start);
        assertEquals(1, damage(pos));
        assertEquals(2, level.getDestroyStage(pos.hashCode()));
        ticks(6000);
        assertEquals(0, damage(pos));
        assertNull(level.getDestroyStage(pos.hashCode()));
        // A DAMAGE set directly, after the block has healed to 0, doesn't heal again.
        setDamage(level, pos, 1);
        ticks(6000);
        assertEquals(1, damage(pos), "untracked at 0");
    }

    /**
     * All three shapes share the same four tooltip lines, built from the defaults of 5 hits, 50 s
     * and 300 s.
     */
    @Test
    void tooltipShowsTheConfiguredValues() {
        for (Block block : List.of(full, slab, stairs)) {
            List<Component> tip = new ArrayList<>();
            block.m_5871_(new ItemStack(block), null, tip, null);
            assertEquals(List.of("Withstands 5 explosion hits", "Takes 50 s to mine with a diamond pickaxe",
                    "Heals one damage step after 300 s without hits; iron ingots repair",
                    "Slabs and stairs don't connect to full blocks"), tip.stream().map(Component::getString).toList());
        }
    }
}
