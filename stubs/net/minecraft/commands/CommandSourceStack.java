// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what permission level, and where answers go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final ServerPlayer player;

    /** A null player is the console, whose answers are printed. */
    public CommandSourceStack(MinecraftServer server, int permissionLevel, ServerPlayer player) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public MinecraftServer m_81377_() { return server; }

    public void m_288197_(Supplier<Component> feedback, boolean broadcastToOps) { send(feedback.get()); }

    public void sendFailure(Component message) { send(message); }

    private void send(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println(message.getString());
    }
}
