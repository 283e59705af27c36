// Stand-in for Minecraft's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: blocks break at once and nothing is used up. */
    public boolean f_35937_;
}
