// Stand-in for the Recruits mod's RecruitsFaction: an id (its team name), a leader and members.
package com.talhanation.recruits.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RecruitsFaction {
    private final String id;
    private final UUID leader;
    private final List<RecruitsPlayerInfo> members = new ArrayList<>();

    public RecruitsFaction(String id, UUID leader) { this.id = id; this.leader = leader; }

    public String getStringID() { return id; }
    public UUID getTeamLeaderUUID() { return leader; }
    public List<RecruitsPlayerInfo> getMembers() { return members; }
}
