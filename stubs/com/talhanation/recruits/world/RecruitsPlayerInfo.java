// Stand-in for the Recruits mod's RecruitsPlayerInfo: a faction member.
package com.talhanation.recruits.world;

import java.util.UUID;

public class RecruitsPlayerInfo {
    private final UUID uuid;

    public RecruitsPlayerInfo(UUID uuid) { this.uuid = uuid; }

    public UUID getUUID() { return uuid; }
}
