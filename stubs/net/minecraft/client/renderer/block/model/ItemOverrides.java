// Stand-in for Minecraft's ItemOverrides (no item model overrides here).
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {}
