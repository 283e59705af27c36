package com.brivonor;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config for fortified blocks, in the {@code fortifications} section.
 */
public final class BrivoNorConfig {

    public static final ForgeConfigSpec SPEC;

    /** Hits before a fortified block breaks. */
    public static final ForgeConfigSpec.IntValue maxHits;

    /** Seconds without any damage before a damaged fortified block heals one damage step. */
    public static final ForgeConfigSpec.IntValue idleHealSeconds;

    /** Enable faster mining of fortified blocks inside your claim. */
    public static final ForgeConfigSpec.BooleanValue quickbreakEnabled;

    /**
     * Break time setting for fortified blocks mined by players who can't quickbreak them; the
     * mining speed is set to {@code 1 / destroyTimeSeconds}.
     */
    public static final ForgeConfigSpec.DoubleValue destroyTimeSeconds;

    /** Show the iron edge frame graphic (visual only). */
    public static final ForgeConfigSpec.BooleanValue showIronBorder;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // push and pop must pair, and every key between them lives under fortifications.
        b.push("fortifications");
        maxHits = b.defineInRange("maxHits", 5, 1, 50);
        // The default of 300 s is 6000 ticks. The range runs from 10 s to one day (86400 s).
        idleHealSeconds = b.defineInRange("idleHealSeconds", 300, 10, 86400);
        quickbreakEnabled = b.comment(
                        "Faster mining inside your Recruits claim. No effect unless Recruits is loaded.")
                .define("quickbreakEnabled", true);
        // The lower bound of 1.0 matches the clamp in BreakSpeedHandler. The default of 50 s gives
        // a mining speed of 0.02.
        destroyTimeSeconds = b.defineInRange("destroyTimeSeconds", 50.0, 1.0, 600.0);
        showIronBorder = b.comment("Draw the iron edge frame. Visual only.")
                .define("showIronBorder", true);
        b.pop();
        // Built after all defines; a value defined after build() is not part of SPEC.
        SPEC = b.build();
    }

    private BrivoNorConfig() {}
}
