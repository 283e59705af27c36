// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12442_ = new SoundEvent(new ResourceLocation("block.stone.break"));

    private SoundEvents() {}
}
