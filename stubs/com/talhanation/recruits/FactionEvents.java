// Stand-in for the Recruits mod's FactionEvents: holds the server's faction manager.
package com.talhanation.recruits;

import com.talhanation.recruits.world.RecruitsFactionManager;

public class FactionEvents {
    public static RecruitsFactionManager recruitsFactionManager = new RecruitsFactionManager();
}
