// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), a dimension, a game time and dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Integer> destroyStages = new HashMap<>();
    private final List<ItemEntity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }

    public void tick() { gameTime++; }

    /** Every chunk is loaded; the build height is -64..319. */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** Stores the state; on a server the new state's onPlace runs, and unless flag 16 is set the six neighbours update their shape. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state || !m_46749_(pos)) return false;
        if (state.m_60734_() == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 16) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState ns = m_8055_(n);
                m_7731_(n, ns.m_60734_().m_7417_(ns, d.getOpposite(), m_8055_(pos), this, n, pos), flags);
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moved) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }

    /** Items are not dropped, as the mod always asks. */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7471_(pos, false); }

    /** Keeps the crack stage shown for a breaker id; a stage outside 0..9 removes it. */
    public void m_6801_(int breakerId, BlockPos pos, int stage) {
        if (stage < 0 || stage > 9) destroyStages.remove(breakerId);
        else destroyStages.put(breakerId, stage);
    }

    public Integer getDestroyStage(int breakerId) { return destroyStages.get(breakerId); }

    public boolean addFreshEntity(ItemEntity entity) { return entities.add(entity); }

    public List<ItemEntity> getItemEntities() { return entities; }

    // Sounds, level events and block update packets have no one to reach here.
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_46796_(int type, BlockPos pos, int data) {}
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
}
