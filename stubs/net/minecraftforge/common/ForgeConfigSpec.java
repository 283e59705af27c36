// Stand-in for Forge's ForgeConfigSpec: typed values read from a loaded TOML config, the default where missing or invalid.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    private CommentedConfig config;

    /** Done by the loader; until then, get() throws as Forge does. */
    public void setConfig(CommentedConfig config) { this.config = config; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments are for the reader of the file, which the stand-in does not write. */
        public Builder comment(String comment) { return this; }

        public Builder push(String name) { path.add(name); return this; }
        /**
         * Popping with no pushed name throws IndexOutOfBoundsException here; Forge throws
         * IllegalArgumentException.
         */
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), def, v -> v instanceof Boolean b ? b : null));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), def, v -> (v instanceof Integer || v instanceof Long)
                    && ((Number) v).longValue() >= min && ((Number) v).longValue() <= max ? ((Number) v).intValue() : null));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), def, v -> v instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Function<Object, T> read;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def, Function<Object, T> read) {
            this.path = path;
            this.def = def;
            this.read = read;
        }

        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            T value = read.apply(spec.config.get(path));
            // Bad or missing entries give the default on each read without touching the config;
            // Forge corrects the file on load and caches the read value.
            return value == null ? def : value;
        }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean def, Function<Object, Boolean> read) { super(path, def, read); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer def, Function<Object, Integer> read) { super(path, def, read); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double def, Function<Object, Double> read) { super(path, def, read); }
    }
}
