// Stand-in for the Recruits mod's RecruitsFactionManager: the factions by id.
package com.talhanation.recruits.world;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecruitsFactionManager {
    private final Map<String, RecruitsFaction> factions = new LinkedHashMap<>();

    public void addFaction(RecruitsFaction faction) { factions.put(faction.getStringID(), faction); }

    public RecruitsFaction getFactionByStringID(String id) { return factions.get(id); }

    public Collection<RecruitsFaction> getFactions() { return factions.values(); }
}
