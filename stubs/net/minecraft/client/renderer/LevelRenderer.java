// Stand-in for Minecraft's LevelRenderer: nothing is drawn; a rebuild of all chunks is logged and counted.
package net.minecraft.client.renderer;

import org.slf4j.LoggerFactory;

public class LevelRenderer {
    private int rebuilds;

    public void m_109818_() {
        rebuilds++;
        LoggerFactory.getLogger("LevelRenderer").info("All chunks rebuilt");
    }

    public int getRebuilds() { return rebuilds; }
}
