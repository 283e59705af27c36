/*
 * Defines a hardened full block whose state carries a 0..4 damage stage and six flags saying
 * whether each neighbour is the very same block. It also provides static helpers that the slab and
 * stair variants reuse for mining speed, edit permission, explosion damage and tooltips. Placement
 * and neighbour updates recompute the six flags from the world. Explosion hits are counted through
 * DamageTracker and shown through the damage stage and a crack overlay keyed by pos.hashCode(),
 * and the block breaks once the count reaches the configured maxHits. Players can repair one stage
 * at a time, or sneak with a strong enough pickaxe to reclaim an intact block as an item, both
 * gated by mayEdit.
 */
package com.brivonor;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class FortifiedBlock extends Block {

    /**
     * Stored damage stage, where 0 means intact. The slab and stair classes reuse this same
     * property object, so helpers that take it as a parameter work on all three.
     */
    public static final IntegerProperty DAMAGE = IntegerProperty.m_61631_("damage", 0, 4);
    /**
     * Connection flags, each true only when the neighbour on that side is this exact block
     * instance; see withConnections.
     */
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");
    /**
     * Kept as given and returned by getBaseBlock.
     */
    private final Block baseBlock;

    public FortifiedBlock(Block baseBlock) {
        super(Properties.m_284310_().m_284180_(MapColor.f_283947_)
                .m_60999_()
                .m_60913_(50.0F, 1200.0F)
                .m_60918_(SoundType.f_56742_));
        this.baseBlock = baseBlock;
        // Default state is intact and unconnected; the real flags are filled in at placement by
        // withConnections.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(DAMAGE, 0)
                .m_61124_(NORTH, false)
                .m_61124_(SOUTH, false)
                .m_61124_(EAST, false)
                .m_61124_(WEST, false)
                .m_61124_(UP, false)
                .m_61124_(DOWN, false));
    }

    public Block getBaseBlock() { return baseBlock; }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(DAMAGE, NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    /**
     * Runs only on the server. Each neighbour whose block is any FortifiedBlock has its flags
     * recomputed first, then this block's own flags, so both sides agree right after placement. A
     * neighbour made from a different instance is refreshed but still gets false toward this
     * block, because withConnections compares block identity.
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        if (!level.f_46443_) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState ns = level.m_8055_(n);
                if (ns.m_60734_() instanceof FortifiedBlock)
                    level.m_7731_(n, withConnections(ns, level, n), 3);
            }
            level.m_7731_(pos, withConnections(state, level, pos), 3);
        }
    }

    /**
     * Placement starts from the default state with damage 0 and connects to whatever neighbours
     * already stand around the clicked position.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return withConnections(this.m_49966_().m_61124_(DAMAGE, 0), ctx.m_43725_(), ctx.m_8083_());
    }

    /**
     * Recomputes all six flags from the level on any neighbour change, not just the side that
     * changed, so the result never depends on which direction triggered it.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return withConnections(state, level, pos);
    }

    /**
     * Compares block instances with ==, so fortified blocks from different base blocks, or a
     * fortified slab beside this full block, count as not the same.
     */
    public static boolean isSameType(BlockState self, BlockState other) {
        return other.m_60734_() == self.m_60734_();
    }

    /**
     * One neighbour lookup per flag; the incoming state keeps its damage stage, so a damaged block
     * stays damaged after a refresh.
     */
    private static BlockState withConnections(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_61124_(NORTH, isSameType(state, level.m_8055_(pos.m_122012_())))
                .m_61124_(SOUTH, isSameType(state, level.m_8055_(pos.m_122019_())))
                .m_61124_(EAST, isSameType(state, level.m_8055_(pos.m_122029_())))
                .m_61124_(WEST, isSameType(state, level.m_8055_(pos.m_122024_())))
                .m_61124_(UP, isSameType(state, level.m_8055_(pos.m_7494_())))
                .m_61124_(DOWN, isSameType(state, level.m_8055_(pos.m_7495_())));
    }

    /* ------------------------------------------------------------
       Permission hooks (shared)
       ------------------------------------------------------------ */

    public static boolean canQuickbreak(Player player, BlockGetter level, BlockPos pos) {
        // Quickbreak needs the config switch on, a non-null player and a full Level, because a
        // plain BlockGetter gives no world for the claim check. The player must also own the claim
        // at pos.
        if (!BrivoNorConfig.quickbreakEnabled.get()) return false;
        if (player == null) return false;
        if (level instanceof Level world) return OptionalMods.ownsClaim(player, world, pos);
        return false;
    }

    public static boolean mayEdit(Player player, Level level, BlockPos pos) {
        if (player.m_150110_().f_35937_) return true; // creative bypass
        // With the recruits mod absent every player may edit; otherwise only the claim owner at
        // pos may.
        if (!OptionalMods.recruitsLoaded()) return true;
        return OptionalMods.ownsClaim(player, level, pos);
    }

    /**
     * Delegates to computeDestroyProgress, which the slab and stair classes also call, so all
     * three mine at the same rate.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return computeDestroyProgress(state, player, level, pos, super.m_5880_(state, player, level, pos));
    }

       public static float computeDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos, float vanilla) {

        // Creative players break instantly.
        if (player.m_150110_().f_35937_) return 1.0F;

        ItemStack tool = player.m_21205_();
        // Unless the held stack passes the same two tests as isDiamondTierPick against the same
        // reference block state, progress is 0 and the block cannot be mined with it.
        if (!tool.m_41735_(Blocks.f_50080_.m_49966_()) &&
                tool.m_41691_(Blocks.f_50080_.m_49966_()) < 8.0F) {
            return 0.0F;
        }
        // Clamped to at least one second, so a zero or negative config value can't divide by zero.
        // Progress is per tick at 20 ticks a second: 50 seconds adds 1/1000 per tick, which takes
        // 1000 ticks; quickbreak multiplies by 5, giving 200 ticks, or 10 seconds.
        float seconds = Math.max(1.0F, BrivoNorConfig.destroyTimeSeconds.get().floatValue());
        if (canQuickbreak(player, level, pos)) return (1.0F / (seconds * 20.0F)) * 5.0F;
        return 1.0F / (seconds * 20.0F);
    }

    /**
     * Always exactly one item of this block whatever the stage or loot params, so damage is not
     * carried onto the item.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        return Collections.singletonList(new ItemStack(this));
    }

    /* ------------------------------------------------------------
       Pickaxe: un-fortify, iron ingot: repair
       ------------------------------------------------------------ */

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);

        // SNEAK + diamond-tier pickaxe -> unfortify if intact
        if (player.m_6144_() && state.m_61143_(DAMAGE) <= 0 && isDiamondTierPick(stack)) {
            // The client answers SUCCESS at once, and the server does the checks and changes. This
            // branch requires damage 0 and the repair branch below requires damage above 0, so the
            // two never both match.
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            if (player instanceof ServerPlayer sp) {
                if (!mayEdit(player, level, pos)) {
                    sp.m_213846_(Component.m_237115_("brivonor.msg.only_faction_reclaim"));
                    return InteractionResult.FAIL;
                }
                // The block is removed first. In creative no item is given and the tool takes no
                // wear.
                level.m_7471_(pos, false);
                if (!player.m_150110_().f_35937_) {
                    ItemStack drop = new ItemStack(this.m_5456_());
                    // If the inventory can't take the item, it is dropped at the player instead.
                    if (!player.m_150109_().m_36054_(drop)) player.m_36176_(drop, false);
                    stack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }
            // A player object that isn't a ServerPlayer gets PASS and nothing changes.
            return InteractionResult.PASS;
        }

        // Iron ingot -> repair one damage stage
        if (stack.m_150930_(Items.f_42416_) && state.m_61143_(DAMAGE) > 0) {
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            if (player instanceof ServerPlayer sp && level instanceof ServerLevel serverLevel) {
                if (!mayEdit(player, level, pos)) {
                    sp.m_213846_(Component.m_237115_("brivonor.msg.only_faction_repair"));
                    return InteractionResult.FAIL;
                }
                // Creative repairs don't consume the item.
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);

                // Steps the stage down by one, never below 0. The count in DamageTracker is left
                // alone; once it no longer maps to the new stage, hitsTaken reads the count back
                // from the stage instead.
                int next = Math.max(0, state.m_61143_(DAMAGE) - 1);
                level.m_7731_(pos, state.m_61124_(DAMAGE, next), 3);

                // A full repair drops the tracked count and removes the crack overlay.
                if (next <= 0) {
                    DamageTracker.clear(level, pos);
                    serverLevel.m_6801_(pos.hashCode(), pos, -1);
                } else {
                    // The overlay follows the stage: stage 3 gives 27/4 = 6, stage 1 gives 9/4 =
                    // 2, clamped to 1..9.
                    int crack = Math.min(9, Math.max(1, next * 9 / 4));
                    serverLevel.m_6801_(pos.hashCode(), pos, crack);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }

    /**
     * An empty stack never qualifies. Any other stack must pass the tool test against the
     * reference block's default state, or score at least 8.0 on the second test.
     */
    private static boolean isDiamondTierPick(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return stack.m_41735_(Blocks.f_50080_.m_49966_())
                || stack.m_41691_(Blocks.f_50080_.m_49966_()) >= 8.0F;
    }

    /* ------------------------------------------------------------
       Explosion hit (static, reusable for Slab/Stairs)
       ------------------------------------------------------------ */

    public static boolean applyExplosionHit(ServerLevel level, BlockPos pos, BlockState state) {
        // Returns true only when this hit destroyed the block. Slabs and stairs go to
        // applyExplosionHitGeneric with their own DAMAGE property, and any other non-fortified
        // block returns false untouched.
        Block block   = state.m_60734_();

        // Delegate to generic for slabs and stairs
        if (block instanceof FortifiedSlabBlock) {
            return applyExplosionHitGeneric(level, pos, state, FortifiedSlabBlock.DAMAGE);
        }
        if (block instanceof FortifiedStairBlock) {
            return applyExplosionHitGeneric(level, pos, state, FortifiedStairBlock.DAMAGE);
        }

        // Full block path below (re-read fresh state)
        if (!(block instanceof FortifiedBlock)) return false;
        state = level.m_8055_(pos);
        // If the block at pos is no longer a fortified block when the state is read again, nothing
        // happens.
        if (!(state.m_60734_() instanceof FortifiedBlock)) return false;

        // A maxHits below 1 is treated as 1, so the first hit then always breaks the block.
        final int max = Math.max(1, BrivoNorConfig.maxHits.get());
        final int stage = state.m_61143_(DAMAGE); // 0..4 visuals

        // MAP STAGE -> HITS (hidden)
        final int hitsTaken = hitsTaken(level, pos, stage, max);
        // This hit included: with max 5, stage 2 and a matching tracked count of 2, this becomes
        // hit 3.
        final int hitsSoFar = hitsTaken + 1;

        // record the hit
        DamageTracker.markHit(level, pos, hitsSoFar);

        // On the final hit the break effects play while the state is still known; then the block
        // is removed and its tracked count cleared.
        if (hitsSoFar >= max) {
            level.m_46796_(2001, pos, Block.m_49956_(state));
            level.m_8767_(ParticleTypes.f_123796_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    12, 0.35, 0.35, 0.35, 0.02);
            level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 1.0F, 0.9F);
            level.m_7471_(pos, false);
            DamageTracker.clear(level, pos);

            // ensure breaking animation resets/disappears
            level.m_6801_(pos.hashCode(), pos, -1);
            return true;
        }

        // remap hitsSoFar into 1..4 visual + crack
        int visual = visualStage(hitsSoFar, max);
        // The overlay is scaled over the whole hit range: with max 5, hit 3 gives 27/5 = 5,
        // clamped to 1..9. For the stage, visualStage gives ceil(2.4) = 3 for the same hit.
        int crack  = Math.min(9, Math.max(1, (hitsSoFar * 9) / max));

        // Only the damage stage changes; the connection flags carry over from the re-read state.
        BlockState next = state.m_61124_(DAMAGE, visual);
        level.m_7731_(pos, next, 3);

        // server-driven crack stages
        level.m_6801_(pos.hashCode(), pos, crack);
        level.m_7260_(pos, state, next, 3);
        // The block is still standing.
        return false;
    }


    /**
     * The stored stage maps to hits taken as in applyExplosionHit, so a slab or stair breaks on the
     * same hit as a full block under the same maxHits.
     */
    public static boolean applyExplosionHitGeneric(ServerLevel level, BlockPos pos, BlockState state, IntegerProperty damageProp) {
        // A state without the given property is left alone.
        if (!state.m_61138_(damageProp)) return false;
        int dmg = state.m_61143_(damageProp);
        int max = Math.max(1, BrivoNorConfig.maxHits.get());
        // Uses the same hit counting as the full block via hitsTaken, so a slab or stair breaks on
        // the same hit.
        int next = hitsTaken(level, pos, dmg, max) + 1;

        if (next >= max) {
            // The block is destroyed before the break event plays with the state captured before
            // the hit; the tracked count is cleared afterwards.
            level.m_46961_(pos, false);
            level.m_46796_(2001, pos, Block.m_49956_(state));
            DamageTracker.clear(level, pos);
            level.m_6801_(pos.hashCode(), pos, -1);
            return true;
        } else {
            int visual = visualStage(next, max);
            BlockState ns = state.m_61124_(damageProp, visual);
            level.m_7731_(pos, ns, 3);
            // The overlay here is the stage times two (2..8), not the 9-step scale of the full
            // block. The hit is recorded only when the block survives.
            level.m_6801_(pos.hashCode(), pos, visual * 2);
            level.m_7260_(pos, state, ns, 3);
            DamageTracker.markHit(level, pos, next);
            return false;
        }
    }

    /**
     * Hits taken by the block at {@code pos} whose stored stage (0..4) is {@code stage}, under
     * maxHits {@code max}. Four stages can't count more than four hits, so the count DamageTracker
     * recorded is used while it still shows as this stage; after a heal, repair or restart the
     * count is read back from the stage.
     */
    private static int hitsTaken(Level level, BlockPos pos, int stage, int max) {
        // A negative count means no record.
        int hits = DamageTracker.hits(level, pos);
        // The tracked count wins only while it still maps to the stored stage, for example 5
        // tracked hits at stage 2 under max 10.
        if (hits >= 0 && visualStage(hits, max) == stage) return hits;
        // The fallback spreads stages over max-1 hits: with max 10, stage 2 gives round(4.5) = 5,
        // which maps back to stage 2, and stage 0 gives 0. With max 1 the stage itself is used.
        return (max <= 1) ? stage : (int) Math.round(stage * (max - 1) / 4.0);
    }

    /** The stored stage (1..4) shown after {@code hits} of {@code max} hits. */
    private static int visualStage(int hits, int max) {
        // Rounds up and clamps to 1..4, so any hit shows at least stage 1. With max 5, hits 1 to 4
        // map to stages 1 to 4; with max 10, hits 1-2 map to 1 and hits 3-5 map to 2.
        return Math.min(4, Math.max(1, (int) Math.ceil(hits * 4.0 / max)));
    }

    /* ------------------------------------------------------------
       Shared tooltip builder
       ------------------------------------------------------------ */
    public static void appendFortifiedTooltip(List<Component> tip) {
        // Fallbacks for when a config read throws. The reads run in order, so any value read
        // before the throw is kept.
        int hits = 5;
        double mineSec = 50.0;
        int healSec = 300;

        try {
            hits     = BrivoNorConfig.maxHits.get();
            mineSec  = BrivoNorConfig.destroyTimeSeconds.get();
            healSec  = BrivoNorConfig.idleHealSeconds.get();
        } catch (Throwable ignored) { }

        tip.add(Component.m_237110_("brivonor.tooltip.fort_hits", hits).m_130940_(ChatFormatting.GRAY));
        // Mining seconds are rounded to a whole number for display.
        tip.add(Component.m_237110_("brivonor.tooltip.fort_mine", (int)Math.round(mineSec)).m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237110_("brivonor.tooltip.fort_repair", healSec).m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("brivonor.ui.slabs_no_share").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Gives the same lines as the slab and stair tooltips.
     */
    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tip, TooltipFlag flag) {
        appendFortifiedTooltip(tip);
    }
}
