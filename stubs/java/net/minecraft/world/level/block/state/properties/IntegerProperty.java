// Stand-in for IntegerProperty (Minecraft): an int property over min..max.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();
    /**
     * Unlike Minecraft, no error for a min below 0 or a max not above min.
     */
    protected IntegerProperty(String name, int min, int max) { super(name, Integer.class); for (int i = min; i <= max; i++) values.add(i); }
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    public Collection<Integer> getPossibleValues() { return List.copyOf(values); }
}
