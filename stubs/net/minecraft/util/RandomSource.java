// Stand-in for Minecraft's RandomSource (models here pick no random variant).
package net.minecraft.util;

public interface RandomSource {}
