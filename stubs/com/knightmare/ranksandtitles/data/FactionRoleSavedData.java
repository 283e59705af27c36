// Stand-in for the Ranks and Titles mod's FactionRoleSavedData: each level's roles by faction and player UUID.
package com.knightmare.ranksandtitles.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class FactionRoleSavedData {
    private static final Map<ServerLevel, FactionRoleSavedData> BY_LEVEL = new HashMap<>();

    private final Map<String, String> roles = new HashMap<>();

    public static FactionRoleSavedData get(ServerLevel level) { return BY_LEVEL.computeIfAbsent(level, l -> new FactionRoleSavedData()); }

    public void setRole(String factionId, String playerUuid, String role) { roles.put(factionId + "|" + playerUuid, role); }

    public String getRole(String factionId, String playerUuid) { return roles.get(factionId + "|" + playerUuid); }
}
