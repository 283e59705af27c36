package com.brivonor;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

/**
 * Optional-dependency hooks. Every reference to Recruits or Ranks and Titles is
 * confined to methods invoked only when the corresponding mod is loaded; we access
 * them through Class#forName inside reflection-only helpers so BrivoNor never
 * links against those classes when they are absent.
 */
public final class OptionalMods {

    /**
     * Cached after the first query; null means not yet asked. If ModList is not available on that
     * first call, false is cached and never rechecked.
     */
    private static Boolean recruits;
    private static Boolean ranks;

    private OptionalMods() {}

    public static boolean recruitsLoaded() {
        if (recruits == null) recruits = ModList.get() != null && ModList.get().isLoaded("recruits");
        return recruits;
    }

    public static boolean ranksLoaded() {
        if (ranks == null) ranks = ModList.get() != null && ModList.get().isLoaded("ranksandtitles");
        return ranks;
    }

    public static void logStatus() {
        BrivoNor.LOGGER.info("Optional hooks — Recruits: {}, Ranks and Titles: {}",
                recruitsLoaded() ? "active" : "absent", ranksLoaded() ? "active" : "absent");
    }

    // ---------------------------------------------------------------------
    // Claim-owned fort (Recruits)
    // ---------------------------------------------------------------------

    /**
     * True if {@code player} belongs to the faction owning the Recruits claim that
     * {@code pos} is in. Matches by faction string ID; also allows Ranks and Titles
     * role holders of that faction as a second path.
     */
    public static boolean ownsClaim(Player player, Level level, BlockPos pos) {
        // Only a server-side level and player can own a claim; every failure path here answers
        // false.
        if (!recruitsLoaded() || player == null || !(level instanceof ServerLevel serverLevel)) return false;
        if (!(player instanceof ServerPlayer serverPlayer)) return false;

        String claimFac = claimFactionId(pos);
        // An unclaimed chunk or any reflection failure gives null, so such positions are never
        // owned.
        if (claimFac == null) return false;
        String pFac = playerFactionId(serverPlayer);
        // claimFac is non-null here, so a player with no faction simply fails this match.
        if (claimFac.equals(pFac)) return true;
        // A second path, used only when Ranks and Titles is loaded: any role recorded for this
        // faction and player counts as ownership.
        return ranksLoaded() && ranksHasRole(serverPlayer, serverLevel, claimFac);
    }

    /**
     * Turns off Recruits' "ExplosionProtectionInClaims" config value if it is
     * currently enabled. Reflection-only on Recruits classes (never loaded unless
     * that mod is present).
     */
    public static void disableClaimExplosionProtection() {
        if (!recruitsLoaded()) return;
        try {
            Class<?> cfg = Class.forName("com.talhanation.recruits.config.RecruitsServerConfig");
            // A static field, hence get(null).
            Object spec = cfg.getField("ExplosionProtectionInClaims").get(null); // ForgeConfigSpec.BooleanValue
            if (spec == null) return;
            Object on = spec.getClass().getMethod("get").invoke(spec);
            // Writes only when the value is currently true. A missing field or method ends up in
            // the catch below and changes nothing.
            if (Boolean.TRUE.equals(on)) {
                spec.getClass().getMethod("set", Object.class).invoke(spec, Boolean.FALSE);
            }
        } catch (Throwable ignored) {
            // Recruits absent/renamed — leave as-is rather than risk a crash.
        }
    }

    // ---------------------------------------------------------------------
    // Reflection base into Recruits' managers
    // ---------------------------------------------------------------------
    private static Object factionManager() throws Exception {
        // Both managers come from public static fields and may be null until Recruits fills them
        // in.
        return Class.forName("com.talhanation.recruits.FactionEvents").getField("recruitsFactionManager").get(null);
    }

    private static Object claimManager() throws Exception {
        return Class.forName("com.talhanation.recruits.ClaimEvents").getField("recruitsClaimManager").get(null);
    }

    private static String stringId(Object faction) throws Exception {
        if (faction == null) return null;
        // The id is compared as text through toString, whatever type the accessor returns.
        Object id = faction.getClass().getMethod("getStringID").invoke(faction);
        return id == null ? null : id.toString();
    }

    private static String claimFactionId(BlockPos pos) {
        try {
            Object mgr = claimManager();
            if (mgr == null) return null;
            // Claims are looked up per chunk, so every block in the same chunk gets the same
            // answer.
            Object claim = mgr.getClass().getMethod("getClaim", ChunkPos.class)
                    .invoke(mgr, new ChunkPos(pos));
            if (claim == null) return null;
            return stringId(claim.getClass().getMethod("getOwnerFaction").invoke(claim));
        } catch (Throwable t) {
            return null;
        }
    }

    private static String playerFactionId(ServerPlayer player) {
        try {
            Object mgr = factionManager();
            if (mgr == null) return null;

            // The player's team name may be the faction ID; look it up directly.
            if (player.m_5647_() != null) {
                try {
                    Object byTeam = mgr.getClass().getMethod("getFactionByStringID", String.class)
                            .invoke(mgr, player.m_5647_().m_5758_());
                    String id = stringId(byTeam);
                    if (id != null) return id;
                } catch (NoSuchMethodException ignored) {
                    // fall through to iterate
                }
            }

            // Fallback: iterate factions and match by team leader / membership.
            Object factions = mgr.getClass().getMethod("getFactions").invoke(mgr);
            // A result that is not a Collection means no faction can be matched.
            if (!(factions instanceof Collection<?> list)) return null;
            UUID uuid = player.m_20148_();
            for (Object f : list) {
                if (f == null) continue;
                try {
                    // The leader is checked first. A missing accessor falls back to membership,
                    // while a failing call aborts the whole lookup with null.
                    Object leader = f.getClass().getMethod("getTeamLeaderUUID").invoke(f);
                    if (uuid.equals(leader)) return stringId(f);
                } catch (NoSuchMethodException ignored) {
                    // no leader accessor; check membership instead
                }
                // The first faction in iteration order that matches wins.
                if (memberContains(f, uuid)) return stringId(f);
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    private static boolean memberContains(Object faction, UUID uuid) {
        try {
            Object members = faction.getClass().getMethod("getMembers").invoke(faction);
            if (!(members instanceof Collection<?> list)) return false;
            for (Object m : list) {
                if (m == null) continue;
                // A member without getUUID throws into the catch below, so the whole scan answers
                // false.
                Method getUuid = m.getClass().getMethod("getUUID");
                if (uuid.equals(getUuid.invoke(m))) return true;
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean ranksHasRole(ServerPlayer player, ServerLevel level, String factionId) {
        try {
            Class<?> dataCl = Class.forName("com.knightmare.ranksandtitles.data.FactionRoleSavedData");
            Object data = dataCl.getMethod("get", ServerLevel.class).invoke(null, level);
            if (data == null) return false;
            // The role is keyed by the faction id and the player's UUID as a string. Any non-null
            // role counts.
            Object role = dataCl.getMethod("getRole", String.class, String.class)
                    .invoke(data, factionId, player.m_20148_().toString());
            return role != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
