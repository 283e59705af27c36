// Stand-in for Minecraft's Blocks: air, obsidian, stone stairs and the stone-like bases the mod fortifies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Air is told apart only by being this block; the game marks air, cave and void air too, with
     * a flag.
     */
    public static final Block AIR = new Block(Properties.m_284310_().m_60913_(0.0F, 0.0F));
    public static final Block f_50080_ = new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F));
    public static final Block f_50069_ = stone();
    public static final Block f_50635_ = new StairBlock(f_50069_::m_49966_, Properties.m_60926_(f_50069_));
    public static final Block f_50652_ = stone(), f_50079_ = stone(), f_50470_ = stone(), f_50222_ = stone(),
            f_50223_ = stone(), f_50224_ = stone(), f_50076_ = stone(), f_152550_ = stone(), f_152551_ = stone(),
            f_152589_ = stone(), f_50730_ = stone(), f_50735_ = stone(), f_50062_ = stone(), f_50394_ = stone(),
            f_50137_ = stone(), f_50334_ = stone(), f_50228_ = stone(), f_50122_ = stone(), f_152555_ = stone(),
            f_152559_ = stone(), f_220844_ = stone(), f_50471_ = stone(), f_50473_ = stone(), f_50378_ = stone(),
            f_50379_ = stone(), f_50197_ = stone(), f_50452_ = stone(), f_50443_ = stone();

    private Blocks() {}

    private static Block stone() { return new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)); }
}
