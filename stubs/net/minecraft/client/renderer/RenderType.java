// Stand-in for Minecraft's RenderType (render layers are not drawn here).
package net.minecraft.client.renderer;

public class RenderType {}
