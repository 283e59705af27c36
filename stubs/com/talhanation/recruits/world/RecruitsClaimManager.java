// Stand-in for the Recruits mod's RecruitsClaimManager: the claim of each chunk.
package com.talhanation.recruits.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;

public class RecruitsClaimManager {
    private final Map<ChunkPos, RecruitsClaim> claims = new HashMap<>();

    public void addOrUpdateClaim(RecruitsClaim claim) {
        for (ChunkPos chunk : claim.getClaimedChunks()) claims.put(chunk, claim);
    }

    public RecruitsClaim getClaim(ChunkPos chunk) { return claims.get(chunk); }
}
