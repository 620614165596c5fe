// Stand-in for NeoForge's ModConfigSpec (NeoForge): typed config values with comments, defaults and ranges.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }
    public List<ConfigValue<?>> getValues() { return values; }
    // Puts the default (and its comment) wherever the config lacks a valid value; true if anything changed.
    public boolean correct(CommentedConfig cfg) {
        boolean changed = false;
        for (ConfigValue<?> v : values) if (!v.valid(cfg.get(v.path))) {
            cfg.set(v.path, v.def); cfg.setComment(v.path, v.comment()); changed = true;
        }
        return changed;
    }
    public void acceptConfig(CommentedConfig cfg) { for (ConfigValue<?> v : values) v.read(cfg.get(v.path)); }

    public static class Builder {
        private final List<String> path = new ArrayList<>(); private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
        private List<String> key(String name) { List<String> p = new ArrayList<>(path); p.add(name); return p; }
        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(key(name), comment, def)); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(key(name), comment, def, min, max)); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(key(name), comment, def, min, max)); }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path; final String comment; final T def; T value; String range;
        ConfigValue(List<String> path, String comment, T def) { this.path = List.copyOf(path); this.comment = comment; this.def = def; this.value = def; }
        /**
         * Gives the default until acceptConfig reads a value; NeoForge's get throws before the
         * config is loaded.
         */
        public T get() { return value; }
        public T getDefault() { return def; }
        /**
         * Changes only this field; NeoForge's set also writes the value into the loaded config.
         */
        public void set(T v) { value = v; }
        public List<String> getPath() { return path; }
        abstract boolean valid(Object o);
        abstract T convert(Object o);
        void read(Object o) { value = valid(o) ? convert(o) : def; }
        String comment() { return range == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + range; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> p, String c, boolean d) { super(p, c, d); }
        boolean valid(Object o) { return o instanceof Boolean; }
        Boolean convert(Object o) { return (Boolean) o; }
    }
    public static class IntValue extends ConfigValue<Integer> {
        final int min, max;
        IntValue(List<String> p, String c, int d, int min, int max) { super(p, c, d); this.min = min; this.max = max; range = min + " ~ " + max; }
        boolean valid(Object o) { return (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max; }
        Integer convert(Object o) { return ((Number) o).intValue(); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        final double min, max;
        DoubleValue(List<String> p, String c, double d, double min, double max) { super(p, c, d); this.min = min; this.max = max; range = min + " ~ " + max; }
        boolean valid(Object o) { return o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max; }
        Double convert(Object o) { return ((Number) o).doubleValue(); }
    }
}
