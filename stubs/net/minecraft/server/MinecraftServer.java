// Stand-in for Minecraft's MinecraftServer: an overworld, the players online, commands and the tick count.
package net.minecraft.server;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    /**
     * Only an overworld exists here; the game has a level for each dimension.
     */
    private final List<ServerLevel> levels = List.of(new ServerLevel(this, Level.OVERWORLD));
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    public ServerLevel overworld() { return levels.get(0); }
    public Iterable<ServerLevel> m_129785_() { return levels; }
    public PlayerList m_6846_() { return playerList; }
    public int m_129921_() { return tickCount; }
    public Commands getCommands() { return commands; }

    /** The console: permission level 4. */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, 4, null); }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
