package com.brivonor;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps fortified blocks from being destroyed by explosions and instead applies a hit to them.
 *
 * <p>{@link #onDetonate} removes fortified blocks from the explosion's destroy list, collects every
 * fortified block within the blast radius, and applies one hit to each one that lies behind no more
 * than {@link #MAX_LAYERS} fortified blocks along the straight line from the blast origin.
 */
public final class ExplosionHandler {

    /** A fortified block is hit only if at most this many fortified layers lie on its line to the origin. */
    private static final int MAX_LAYERS = 2;

    private ExplosionHandler() {}

    /** True if {@code block} is any fortified full/slab/stair block. */
    public static boolean isFortified(Block block) {
        return block instanceof FortifiedBlock
                || block instanceof FortifiedSlabBlock
                || block instanceof FortifiedStairBlock;
    }

    /**
     * LOWEST priority runs after other handlers, so the destroy list seen here already includes
     * their changes.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDetonate(ExplosionEvent.Detonate event) {
        OptionalMods.disableClaimExplosionProtection();

        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Set<BlockPos> candidates = new HashSet<>();

        // Fortified blocks in the to-be-destroyed list are saved: remove them and collect them for a hit.
        List<BlockPos> affected = event.getAffectedBlocks();
        Iterator<BlockPos> it = affected.iterator();
        while (it.hasNext()) {
            BlockPos pos = it.next();
            if (isFortified(level.m_8055_(pos).m_60734_())) {
                it.remove();
                // Collected into a set, so a block that is both in the list and in the radius gets
                // only one hit.
                candidates.add(pos.m_7949_());
            }
        }

        // Also scan the full radius so fortified blocks outside the destroy list still get hit.
        Explosion explosion = event.getExplosion();
        Vec3 center = explosion.getPosition();
        double radius = readRadius(explosion);
        // Scans a cube of side 2r+1 and keeps the offsets inside the sphere; a radius of 4 checks
        // 729 positions.
        int r = (int) Math.ceil(radius);
        BlockPos origin = BlockPos.m_274446_(center);
        double r2 = radius * radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++)
                    if (dx * dx + dy * dy + dz * dz <= r2) {
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        // Unloaded positions are skipped rather than loaded.
                        if (level.m_46749_(pos) && isFortified(level.m_8055_(pos).m_60734_())) {
                            candidates.add(pos.m_7949_());
                        }
                    }

        for (BlockPos pos : candidates) {
            BlockState state = level.m_8055_(pos);
            if (!isFortified(state.m_60734_())) continue;
            // Hit only blocks with at most MAX_LAYERS fortified layers between the origin and
            // themselves (inclusive).
            if (fortifiedLayersFrom(level, origin, pos) <= MAX_LAYERS) {
                FortifiedBlock.applyExplosionHit(level, pos, state);
                DamageTracker.markHit(level, pos);
            }
        }
    }

    /**
     * Counts loaded fortified blocks on the straight line from {@code from} (exclusive) to
     * {@code to} (inclusive), stopping once {@code to} is counted. Returns at least 1, and 1 when
     * {@code to} equals {@code from}.
     */
    private static int fortifiedLayersFrom(ServerLevel level, BlockPos from, BlockPos to) {
        int layers = 0;
        int x0 = from.m_123341_(), y0 = from.m_123342_(), z0 = from.m_123343_();
        int x1 = to.m_123341_(), y1 = to.m_123342_(), z1 = to.m_123343_();
        // The step count is the largest axis distance. For example, (0,0,0) to (3,1,0) samples
        // (1,0,0), (2,0,0) and (3,1,0).
        int steps = Math.max(Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)), Math.abs(z1 - z0));
        if (steps <= 0) return 1; // target IS the origin tile
        for (int i = 1; i <= steps; i++) {
            int x = x0 + (x1 - x0) * i / steps;
            int y = y0 + (y1 - y0) * i / steps;
            int z = z0 + (z1 - z0) * i / steps;
            BlockPos sample = new BlockPos(x, y, z);
            // Unloaded samples are not counted, so they neither shield the target nor add a layer.
            if (!level.m_46749_(sample)) continue;
            if (isFortified(level.m_8055_(sample).m_60734_())) {
                layers++;
                if (sample.equals(to)) break;
            }
        }
        // The result is at least 1, so a target that was not itself counted still passes the layer
        // check.
        return Math.max(1, layers);
    }

    /**
     * Reads the private blast radius (mapped name first, then the SRG name), at least 1;
     * defaults to 5 if the field can't be read.
     */
    private static double readRadius(Explosion explosion) {
        try {
            Field f = Explosion.class.getDeclaredField("radius");
            f.setAccessible(true);
            // A radius below 1 is raised to 1, so the scan always covers the adjacent blocks.
            return Math.max(1.0, f.getFloat(explosion));
        } catch (Throwable notMapped) {
            try {
                Field f = Explosion.class.getDeclaredField("f_46017_");
                f.setAccessible(true);
                return Math.max(1.0, f.getFloat(explosion));
            } catch (Throwable notSrg) {
                // Used when neither field can be read; any Throwable from either attempt ends
                // here.
                return 5.0;
            }
        }
    }
}
