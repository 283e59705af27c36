// Stand-in for Forge's ForgeRegistry: one registry's entries by id, found by its key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new HashMap<>();

    private final ResourceKey<?> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<?> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceKey<?> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, ForgeRegistry::new);
    }

    public ResourceKey<?> getRegistryKey() { return key; }

    /**
     * Unlike Forge, which rejects a name registered twice, a repeated id here replaces the earlier
     * value.
     */
    public void register(ResourceLocation id, V value) { entries.put(id, value); }

    public V getValue(ResourceLocation id) { return entries.get(id); }

    public Collection<V> getValues() { return entries.values(); }
}
