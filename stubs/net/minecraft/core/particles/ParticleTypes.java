// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(new ResourceLocation("cloud"));

    private ParticleTypes() {}
}
