/*
 * Carries one boolean from the server to clients. sendToAll reads the configured showIronBorder
 * value and sends it to every connected player. encode and decode write and read it as a single
 * boolean. handle hands it to the client-side toggle on the main thread.
 */
package com.brivonor.net;

import com.brivonor.BrivoNorConfig;
import com.brivonor.client.FortBorderClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Tells clients whether to show the fort's iron border ({@link BrivoNorConfig#showIronBorder}). */
public final class SyncFortBorderPacket {

    public final boolean show;

    public SyncFortBorderPacket(boolean show) {
        this.show = show;
    }

    public static void encode(SyncFortBorderPacket p, FriendlyByteBuf buf) {
        buf.writeBoolean(p.show);
    }

    public static SyncFortBorderPacket decode(FriendlyByteBuf buf) {
        return new SyncFortBorderPacket(buf.readBoolean());
    }

    public static void handle(SyncFortBorderPacket p, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the toggle onto the main thread, which setShow expects because it
        // rebuilds chunks. DistExecutor runs it only on the client, so FortBorderClient is never
        // reached on a dedicated server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> FortBorderClient.setShow(p.show)));
        ctx.get().setPacketHandled(true);
    }

    public static void sendTo(ServerPlayer player, boolean show) {
        BrivoNorNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncFortBorderPacket(show));
    }

    public static void sendToAll(MinecraftServer server) {
        if (server == null) return;
        // The config is read once, so every player in the loop gets the same value.
        boolean show = BrivoNorConfig.showIronBorder.get();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            sendTo(player, show);
        }
    }
}
