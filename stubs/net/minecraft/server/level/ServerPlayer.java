// Stand-in for Minecraft's ServerPlayer: a player on the server, with the messages sent to him.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();
    /** 0 for a player, 2 and up for operators. */
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public void m_213846_(Component message) { messages.add(message); }

    public List<Component> getReceivedMessages() { return messages; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(((ServerLevel) m_9236_()).getServer(), permissionLevel, this);
    }
}
