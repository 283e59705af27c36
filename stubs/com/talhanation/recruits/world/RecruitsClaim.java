// Stand-in for the Recruits mod's RecruitsClaim: chunks owned by a faction.
package com.talhanation.recruits.world;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class RecruitsClaim {
    private final RecruitsFaction owner;
    private final List<ChunkPos> chunks;

    public RecruitsClaim(RecruitsFaction owner, ChunkPos... chunks) { this.owner = owner; this.chunks = List.of(chunks); }

    public RecruitsFaction getOwnerFaction() { return owner; }
    public List<ChunkPos> getClaimedChunks() { return chunks; }
}
