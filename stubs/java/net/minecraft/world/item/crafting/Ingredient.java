// Stand-in for Ingredient (Minecraft): accepts stacks of some items or of an item tag.
package net.minecraft.world.item.crafting;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    private final List<Item> items; private final TagKey<Item> tag;
    private Ingredient(List<Item> items, TagKey<Item> tag) { this.items = items; this.tag = tag; }
    public static Ingredient of(Item... items) { return new Ingredient(List.of(items), null); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }
    /**
     * A null stack counts as empty here and so matches Ingredient.EMPTY; Minecraft's test returns
     * false for null.
     */
    @Override public boolean test(ItemStack s) { return s == null || s.isEmpty() ? isEmpty() : items.contains(s.getItem()) || tag != null && s.is(tag); }
    public boolean isEmpty() { return items.isEmpty() && tag == null; }
}
