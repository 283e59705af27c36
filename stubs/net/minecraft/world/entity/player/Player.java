// Stand-in for Minecraft's Player: abilities, hands, inventory, sneaking, team and UUID in a level.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Player {
    private final Level level;
    private final UUID uuid;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    private ItemStack offhand = ItemStack.EMPTY;
    private boolean shiftKeyDown;
    private Team team;

    /** The UUID is the offline-mode one the game derives from the name. */
    public Player(Level level, String name) {
        this.level = level;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean sneaking) { shiftKeyDown = sneaking; }
    public Team m_5647_() { return team; }
    public void setTeam(Team team) { this.team = team; }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : offhand; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else offhand = stack;
    }

    /** The tool-break animation has no one to show it to here. */
    public void m_21190_(InteractionHand hand) {}

    /** Throws the stack into the world, where it lies as an item entity. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(stack);
        level.addFreshEntity(entity);
        return entity;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.m_60734_().requiresCorrectToolForDrops() || m_21205_().m_41735_(state);
    }

    /** The held tool's speed, then Forge's BreakSpeed event has its say. */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, m_21205_().m_41691_(state), pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewSpeed();
    }
}
