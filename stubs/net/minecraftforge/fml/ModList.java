// Stand-in for Forge's ModList: which mods are loaded.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance;

    private final Set<String> ids;

    private ModList(Set<String> ids) { this.ids = ids; }

    /** Set by the loader once it knows the mods. */
    public static void of(Set<String> ids) { instance = new ModList(Set.copyOf(ids)); }

    public static ModList get() { return instance; }

    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
