// Stand-in for DataComponentType (Minecraft): a typed item component with its NBT form.
package net.minecraft.core.component;
import java.util.function.Function;
import net.minecraft.nbt.Tag;
/**
 * Minecraft gives components codecs, but here plain NBT save and load functions are used.
 */
public final class DataComponentType<T> {
    private final String name; private final Function<T, Tag> save; private final Function<Tag, T> load;
    DataComponentType(String name, Function<T, Tag> save, Function<Tag, T> load) { this.name = name; this.save = save; this.load = load; }
    public String name() { return name; }
    public Tag save(T value) { return save.apply(value); }
    public T load(Tag tag) { return load.apply(tag); }
    @Override public String toString() { return "minecraft:" + name; }
}
