// Stand-in for Minecraft's Explosion: every non-air block in the radius is listed, Forge's Detonate event may change the list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
    private final Level level;
    private final double x, y, z;
    private final float f_46017_;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, double x, double y, double z, float radius) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_46017_ = radius;
    }

    public Vec3 getPosition() { return new Vec3(x, y, z); }

    public List<BlockPos> getToBlow() { return toBlow; }

    public void explode() {
        BlockPos centre = BlockPos.m_274446_(getPosition());
        int r = (int) Math.ceil(f_46017_);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = centre.m_7918_(dx, dy, dz);
                    if (dx * dx + dy * dy + dz * dz <= f_46017_ * f_46017_ && level.m_8055_(pos).m_60734_() != Blocks.AIR)
                        toBlow.add(pos);
                }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this));
    }

    public void finalizeExplosion() {
        // Only removes the listed blocks; the game's finalizer also plays the sound and can drop
        // each block's loot.
        for (BlockPos pos : toBlow) level.m_7471_(pos, false);
    }
}
