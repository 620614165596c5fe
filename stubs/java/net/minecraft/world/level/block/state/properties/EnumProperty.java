// Stand-in for EnumProperty (Minecraft): a property over some constants of an enum.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;
    @SafeVarargs protected EnumProperty(String name, Class<T> clazz, T... values) { super(name, clazz); this.values = List.of(values.length > 0 ? values : clazz.getEnumConstants()); }
    @SafeVarargs public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, T... values) { return new EnumProperty<>(name, clazz, values); }
    public Collection<T> getPossibleValues() { return values; }
}
