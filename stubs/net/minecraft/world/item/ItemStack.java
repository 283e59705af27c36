// Stand-in for Minecraft's ItemStack: an item, a count and the damage taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An empty stack gives null here, where the game gives air.
     */
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public int getDamageValue() { return damage; }

    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public void m_41774_(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public boolean m_41735_(BlockState state) { return !m_41619_() && item.isCorrectToolForDrops(state); }
    public float m_41691_(BlockState state) { return m_41619_() ? 1.0F : item.getDestroySpeed(this, state); }

    /** Wears a tool (not in creative); at its durability it breaks: onBroken runs and the stack empties. */
    public <T extends Player> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // No client-side or Unbreaking check here, unlike the game: each call adds the full
        // amount.
        if (m_41619_() || item.getMaxDamage() <= 0 || entity.m_150110_().f_35937_) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
