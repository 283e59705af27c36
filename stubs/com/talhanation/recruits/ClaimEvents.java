// Stand-in for the Recruits mod's ClaimEvents: holds the server's claim manager.
package com.talhanation.recruits;

import com.talhanation.recruits.world.RecruitsClaimManager;

public class ClaimEvents {
    public static RecruitsClaimManager recruitsClaimManager = new RecruitsClaimManager();
}
