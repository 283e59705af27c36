package com.brivonor;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Makes the fortified blocks slow to break by hand.
 *
 * <p>Players who may not quickbreak (see {@link FortifiedBlock#canQuickbreak}) mine at
 * {@code 1 / destroyTimeSeconds}; players who may get twenty times that speed, or their
 * original speed if it is higher. Creative players break them instantly.
 */
public final class BreakSpeedHandler {

    private BreakSpeedHandler() {}

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        BlockState state = event.getState();
        if (!ExplosionHandler.isFortified(state.m_60734_())) return;

        // Creative players mine fortified blocks instantly.
        if (event.getEntity().m_150110_().f_35937_) {
            // This check comes before the zero-speed check, so creative players break even
            // fortified blocks that are otherwise unbreakable.
            event.setNewSpeed(1000f);
            return;
        }

        // Unbreakable from the vanilla side -> leave it unbreakable.
        if (event.getOriginalSpeed() <= 0f) return;

        // Clamped to at least 1 s, so the speed never exceeds 1. The default of 50 s gives 0.02,
        // and quickbreak gives 0.4.
        float seconds = Math.max(1f, BrivoNorConfig.destroyTimeSeconds.get().floatValue());
        float externalSpeed = 1f / seconds;

        // When the event has no position, the player is treated as unable to quickbreak.
        boolean claimFriendly = event.getPosition().isPresent() && FortifiedBlock.canQuickbreak(
                event.getEntity(), event.getEntity().m_9236_(), event.getPosition().get());

        if (claimFriendly) {
            // Never slower than the player's own tool speed.
            event.setNewSpeed(Math.max(event.getOriginalSpeed(), externalSpeed * 20f));
        } else {
            event.setNewSpeed(externalSpeed);
        }
    }
}
