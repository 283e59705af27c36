/*
 * Creates the mod's one network channel, which accepts a peer only when both sides report protocol
 * "1", and registers the border sync packet on it.
 */
package com.brivonor.net;

import com.brivonor.BrivoNor;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BrivoNorNetwork {

    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(BrivoNor.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private static int nextId = 0;

    public static void register() {
        // IDs come from nextId, so this packet gets ID 0 and any later registration takes 1, 2 and
        // so on.
        CHANNEL.registerMessage(nextId++, SyncFortBorderPacket.class,
                SyncFortBorderPacket::encode,
                SyncFortBorderPacket::decode,
                SyncFortBorderPacket::handle);
    }

    private BrivoNorNetwork() {}
}
