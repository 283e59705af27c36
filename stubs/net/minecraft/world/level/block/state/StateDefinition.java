// Stand-in for Minecraft's StateDefinition: a block's properties and its canonical states, made on first use.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties) { this.owner = owner; this.properties = properties; }

    /** The state with the first possible value of every property. */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        return state(values);
    }

    @SuppressWarnings("unchecked")
    S state(Map<Property<?>, Comparable<?>> values) {
        // Made on first request; the game builds every combination of values when the definition
        // is created.
        return states.computeIfAbsent(Map.copyOf(values), v -> (S) new BlockState((Block) owner, v, (StateDefinition<Block, BlockState>) this));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * No checks; the game throws on a repeated property.
         */
        public Builder<O, S> m_61104_(Property<?>... add) {
            properties.addAll(List.of(add));
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, List.copyOf(properties)); }
    }
}
