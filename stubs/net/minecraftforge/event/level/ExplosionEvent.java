// Stand-in for Forge's ExplosionEvent: Detonate hands handlers the explosion's destroy list.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class ExplosionEvent {
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) { this.level = level; this.explosion = explosion; }

    public Level getLevel() { return level; }
    public Explosion getExplosion() { return explosion; }

    public static class Detonate extends ExplosionEvent {
        public Detonate(Level level, Explosion explosion) { super(level, explosion); }

        /** The explosion's own list: what is removed here is not destroyed. */
        public List<BlockPos> getAffectedBlocks() { return getExplosion().getToBlow(); }
    }
}
