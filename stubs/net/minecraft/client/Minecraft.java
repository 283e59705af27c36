// Stand-in for Minecraft's client (Minecraft): the one instance and its level renderer.
package net.minecraft.client;

import net.minecraft.client.renderer.LevelRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final LevelRenderer f_91060_ = new LevelRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }
}
