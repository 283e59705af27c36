/*
 * Slab form of the fortified block: it adds the shared DAMAGE property to the vanilla slab states
 * and reuses FortifiedBlock's static helpers for mining speed, permission and tooltip. Explosion
 * damage is handled by FortifiedBlock.applyExplosionHit, which routes slabs to its generic path.
 * On use only repair is offered, with no sneak-to-reclaim branch, and the drop count reflects the
 * two halves of a double slab.
 */
package com.brivonor;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class FortifiedSlabBlock extends SlabBlock {

    /**
     * Same property object as FortifiedBlock.DAMAGE, so the explosion helpers can read and write
     * it on slab states.
     */
    public static final IntegerProperty DAMAGE = FortifiedBlock.DAMAGE;

    private final Block baseBlock;

    public FortifiedSlabBlock(Block baseBlock) {
        super(Properties.m_284310_().m_284180_(MapColor.f_283947_)
                .m_60999_()
                .m_60913_(50.0F, 1200.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60955_());
        this.baseBlock = baseBlock;
        // The default state is an intact bottom slab.
        this.m_49959_(this.m_49966_()
                .m_61124_(DAMAGE, 0)
                .m_61124_(f_56353_, SlabType.BOTTOM));
    }

    public Block getBaseBlock() { return baseBlock; }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties must be registered as well, because the default state sets the
        // slab type.
        super.m_7926_(builder);
        builder.m_61104_(DAMAGE);
    }

    public boolean m_7923_(BlockState state) { return true; }

    /* Mining time & tool gating */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Same mining rule as the full block: instant in creative, no progress with an unsuitable
        // tool, otherwise the configured time.
        return FortifiedBlock.computeDestroyProgress(state, player, level, pos, super.m_5880_(state, player, level, pos));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // One slab item, or two for a double slab, with damage not carried over.
        return Collections.singletonList(new ItemStack(this, state.m_61143_(f_56353_) == SlabType.DOUBLE ? 2 : 1));
    }

    /* Repair with iron ingot */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);

        // The client answers SUCCESS at once. The server checks permission, consumes one item
        // outside creative and lowers the stage by one, never below 0.
        if (stack.m_150930_(Items.f_42416_) && state.m_61143_(DAMAGE) > 0) {
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            if (player instanceof ServerPlayer sp && level instanceof ServerLevel serverLevel) {
                if (!FortifiedBlock.mayEdit(player, level, pos)) {
                    sp.m_213846_(Component.m_237115_("brivonor.msg.only_faction_repair"));
                    return InteractionResult.FAIL;
                }

                if (!player.m_150110_().f_35937_) stack.m_41774_(1);

                int next = Math.max(0, state.m_61143_(DAMAGE) - 1);
                level.m_7731_(pos, state.m_61124_(DAMAGE, next), 3);

                // Only a full repair clears the tracked count and the crack overlay. A partial
                // repair changes the stage but leaves the overlay as it was, and hitsTaken later
                // rereads the count from the new stage.
                if (next <= 0) {
                    DamageTracker.clear(level, pos);
                    serverLevel.m_6801_(pos.hashCode(), pos, -1);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tip, TooltipFlag flag) {
        // Uses the same tooltip lines as the full block.
        FortifiedBlock.appendFortifiedTooltip(tip);
    }
}
