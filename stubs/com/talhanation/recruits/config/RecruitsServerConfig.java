// Stand-in for the Recruits mod's server config, loaded with its defaults as the server does at start.
package com.talhanation.recruits.config;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.minecraftforge.common.ForgeConfigSpec;

public class RecruitsServerConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ExplosionProtectionInClaims;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        ExplosionProtectionInClaims = b.define("ExplosionProtectionInClaims", true);
        SPEC = b.build();
        SPEC.setConfig(CommentedConfig.inMemory());
    }
}
