package com.brivonor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Tracks when fortified blocks were last hit and heals them when left alone.
 *
 * <ol>
 *   <li><b>Every {@value #CRACK_SYNC_TICKS} ticks</b>, each tracked block gets its cracking-overlay
 *       stage written from its numeric damage (cleared when the damage is 0).</li>
 *   <li><b>Every {@value #HEAL_CHECK_TICKS} ticks</b>, any tracked block not hit for
 *       {@code idleHealSeconds} steps back one damage level and its crack stage updates to
 *       match. A block that reaches damage 0 is fully healed and untracked.</li>
 * </ol>
 *
 * <p>Keyed by {@code (dimension, pos)}; last-hit times and hit counts are kept in memory only.
 */
public final class DamageTracker {

    /**
     * The key is the dimension id and the packed position joined by '|'. The value is the game
     * time of the last hit or heal, in ticks. Entries are lost on restart.
     */
    private static final Map<String, Long> LAST_HIT = new HashMap<>();

    /** Explosion hits taken at each key since the block was intact. Also lost on restart. */
    private static final Map<String, Integer> HITS = new HashMap<>();

    /** Periodic cadence for the crack sync (every 10s). */
    private static final int CRACK_SYNC_TICKS = 200;
    /** Periodic cadence for the idle heal check (every 30s). */
    private static final int HEAL_CHECK_TICKS = 600;

    private DamageTracker() {}

    private static String key(Level level, BlockPos pos) {
        // findLevel compares against the same dimension string, so both places must use the same
        // form of the id.
        return level.m_46472_().m_135782_() + "|" + pos.m_121878_();
    }

    /** Record a hit (explosion damage) at {@code pos}, resetting its idle clock. */
    public static void markHit(Level level, BlockPos pos) {
        if (level.m_5776_()) return;
        LAST_HIT.put(key(level, pos), level.m_46467_());
    }

    /** Record a hit at {@code pos} that brings its hits taken to {@code hits}. */
    public static void markHit(Level level, BlockPos pos, int hits) {
        markHit(level, pos);
        if (!level.m_5776_()) HITS.put(key(level, pos), hits);
    }

    /** Hits recorded at {@code pos}, or -1 if none are. */
    public static int hits(Level level, BlockPos pos) {
        return HITS.getOrDefault(key(level, pos), -1);
    }

    /** Drop tracking for {@code pos}. */
    public static void clear(Level level, BlockPos pos) {
        LAST_HIT.remove(key(level, pos));
        HITS.remove(key(level, pos));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // HEAL_CHECK_TICKS is a multiple of CRACK_SYNC_TICKS, so on every heal tick the crack pass
        // runs first.
        int tick = event.getServer().m_129921_();

        // (1) Periodic: keep the crack overlay matching the numeric damage.
        if (tick % CRACK_SYNC_TICKS == 0) {
            // Iterates a copy because the loop removes from LAST_HIT; removing while iterating
            // LAST_HIT itself would throw ConcurrentModificationException.
            for (Map.Entry<String, Long> e : new HashMap<>(LAST_HIT).entrySet()) {
                String[] parts = e.getKey().split("\\|", 2);
                if (parts.length != 2) continue;
                ServerLevel level = findLevel(event, parts[0]);
                if (level == null) continue;
                BlockPos pos;
                try { pos = BlockPos.m_122022_(Long.parseLong(parts[1])); } catch (Exception ignored) { continue; }
                // Entries for unloaded chunks or dimensions are kept and retried on the next pass.
                if (!level.m_46749_(pos)) continue;

                BlockState state = level.m_8055_(pos);
                if (!ExplosionHandler.isFortified(state.m_60734_())) { LAST_HIT.remove(e.getKey()); continue; }

                int dmg = damageOf(state);
                // Every overlay call for a position uses pos.hashCode() as its id, and these must
                // stay consistent.
                if (dmg <= 0) { level.m_6801_(pos.hashCode(), pos, -1); continue; }
                // Damage 1, 2, 3 and 4 give stages 2, 4, 6 and 9; damage 5 and above is capped at
                // 9.
                int crack = Math.min(9, Math.max(1, dmg * 9 / 4));
                level.m_6801_(pos.hashCode(), pos, crack);
            }
        }

        if (tick % HEAL_CHECK_TICKS != 0) return;

        // (2) Periodic: step each idle, damaged block back one damage level.
        long need = BrivoNorConfig.idleHealSeconds.get() * 20L;
        Iterator<Map.Entry<String, Long>> it = LAST_HIT.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            String[] parts = e.getKey().split("\\|", 2);
            if (parts.length != 2) { it.remove(); continue; }

            ServerLevel level = findLevel(event, parts[0]);
            if (level == null) continue; // dimension not loaded; keep for later
            BlockPos pos;
            // Malformed entries are dropped here, unlike unloaded ones, which are kept.
            try { pos = BlockPos.m_122022_(Long.parseLong(parts[1])); } catch (Exception ignored) { it.remove(); continue; }
            if (!level.m_46749_(pos)) continue; // chunk not loaded; keep for later

            if (level.m_46467_() - e.getValue() < need) continue; // still recent

            BlockState state = level.m_8055_(pos);
            if (!ExplosionHandler.isFortified(state.m_60734_())) { it.remove(); continue; }

            int dmg = damageOf(state);
            if (dmg <= 0) { it.remove(); level.m_6801_(pos.hashCode(), pos, -1); continue; }

            int next = dmg - 1;
            level.m_7731_(pos, withDamage(state, next), 3);
            if (next <= 0) {
                it.remove(); // fully healed
                level.m_6801_(pos.hashCode(), pos, -1);
            } else {
                // Resetting the time means each further level needs another full idle period.
                // Damage 3 at the default takes at least 15 minutes to clear.
                e.setValue(level.m_46467_()); // wait another period before the next step down
                level.m_6801_(pos.hashCode(), pos, Math.min(9, Math.max(1, next * 9 / 4)));
            }
        }
    }

    private static int damageOf(BlockState state) {
        if (state.m_61138_(FortifiedBlock.DAMAGE)) return state.m_61143_(FortifiedBlock.DAMAGE);
        return 0;
    }

    private static BlockState withDamage(BlockState state, int dmg) {
        if (state.m_61138_(FortifiedBlock.DAMAGE)) return state.m_61124_(FortifiedBlock.DAMAGE, dmg);
        return state;
    }

    private static ServerLevel findLevel(TickEvent.ServerTickEvent event, String dim) {
        for (ServerLevel l : event.getServer().m_129785_()) {
            if (l.m_46472_().m_135782_().toString().equals(dim)) return l;
        }
        return null;
    }
}
