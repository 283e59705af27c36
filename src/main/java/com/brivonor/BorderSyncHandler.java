package com.brivonor;

import com.brivonor.net.SyncFortBorderPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Sends the {@code showIronBorder} setting to a player when they log in
 * (see {@link SyncFortBorderPacket}).
 */
public final class BorderSyncHandler {

    private BorderSyncHandler() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Read once per login, so a change to showIronBorder is not pushed by this handler to
            // players already online.
            SyncFortBorderPacket.sendTo(player, BrivoNorConfig.showIronBorder.get());
        }
    }
}
