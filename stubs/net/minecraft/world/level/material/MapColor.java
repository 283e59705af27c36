// Stand-in for Minecraft's MapColor (maps are not drawn here).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor();
}
