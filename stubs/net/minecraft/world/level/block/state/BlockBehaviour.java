// Stand-in for Minecraft's BlockBehaviour: block properties and the default behaviour the mod overrides.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** Needs the right tool (a pickaxe here) to drop anything. */
    public boolean requiresCorrectToolForDrops() { return properties.requiresCorrectToolForDrops; }

    /** As the game: dig speed (Forge's BreakSpeed event) over hardness, over 30 with the right tool, else 100. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = properties.destroyTime;
        if (hardness == -1.0F) return 0.0F;
        int divisor = player.hasCorrectToolForDrops(state) ? 30 : 100;
        return player.getDigSpeed(state, pos) / hardness / divisor;
    }

    /** No loot tables here: blocks without their own drops drop nothing. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) { return List.of(); }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {}

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public boolean m_7923_(BlockState state) { return false; }

    public static class Properties {
        float destroyTime;
        boolean requiresCorrectToolForDrops;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.destroyTime = block.properties.destroyTime;
            p.requiresCorrectToolForDrops = block.properties.requiresCorrectToolForDrops;
            return p;
        }

        /** Explosion resistance is not kept: the stand-in's explosions list every block in their radius. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

        // Colour, sound and occlusion only change how a block looks and sounds.
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60955_() { return this; }
    }
}
