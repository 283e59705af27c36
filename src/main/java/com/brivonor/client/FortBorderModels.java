package com.brivonor.client;

import com.brivonor.BrivoNor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hides the fort's iron border on the client. At
 * {@link ModelEvent.ModifyBakingResult} every BrivoNor model whose path names a
 * fortified or fort-edge block is wrapped so that, while the border is switched
 * off, quads textured with iron_block are left out.
 */
@Mod.EventBusSubscriber(modid = BrivoNor.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FortBorderModels {

    private FortBorderModels() {}

    @SubscribeEvent
    public static void onModifyBaking(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        // Iterates over a copy, so replacing entries in the map cannot disturb the loop.
        for (ResourceLocation key : List.copyOf(models.keySet())) {
            if (!BrivoNor.MOD_ID.equals(key.m_135827_())) continue;
            String path = key.m_135815_();
            // A substring match anywhere in the path, so item models match too.
            if (!path.contains("fortified") && !path.contains("fort_edge")) continue;
            BakedModel original = models.get(key);
            if (original == null) continue;
            // Wrapped once per bake. showBorder is read each time quads are requested, so a toggle
            // needs only a chunk rebuild, not a resource reload.
            models.put(key, new HideIronEdges(original));
        }
    }

    /** True if a baked quad samples the iron_block texture. */
    private static boolean isIronQuad(BakedQuad quad) {
        TextureAtlasSprite sprite = quad.m_173410_();
        if (sprite == null) return false;
        // Only the texture path is compared; the namespace is not checked.
        return "block/iron_block".equals(sprite.m_245424_().m_246162_().m_135815_());
    }

    private static List<BakedQuad> filter(List<BakedQuad> quads) {
        // With the border shown, or nothing to filter, the original list is returned untouched;
        // null becomes an empty list.
        if (FortBorderClient.showBorder() || quads == null || quads.isEmpty()) {
            return quads == null ? Collections.emptyList() : quads;
        }
        // A new list is built so the wrapped model's own quad list is never modified.
        List<BakedQuad> kept = new ArrayList<>(quads.size());
        for (BakedQuad quad : quads) {
            if (!isIronQuad(quad)) kept.add(quad);
        }
        return kept;
    }

    private static final class HideIronEdges implements BakedModel {
        private final BakedModel original;

        private HideIronEdges(BakedModel original) {
            this.original = original;
        }

        // --- Live model: filter out iron-textured quads ---
        @Override
        public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
            // Both quad entry points filter, so callers of either overload see the same quads.
            return filter(original.m_213637_(state, side, rand));
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource rand,
                ModelData data, @Nullable RenderType type) {
            return filter(original.getQuads(state, side, rand, data, type));
        }

        // --- Pure pass-throughs ---
        @Override
        public boolean m_7541_() { return original.m_7541_(); }
        @Override
        public boolean m_7539_() { return original.m_7539_(); }
        @Override
        public boolean m_7547_() { return original.m_7547_(); }
        @Override
        public boolean m_7521_() { return original.m_7521_(); }
        @Override
        public TextureAtlasSprite m_6160_() { return original.m_6160_(); }
        @Override
        public ItemOverrides m_7343_() { return original.m_7343_(); }
    }
}
