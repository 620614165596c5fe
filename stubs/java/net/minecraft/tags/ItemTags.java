// Stand-in for ItemTags (Minecraft): item tag keys.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
public class ItemTags {
    public static final TagKey<Item> LOGS = create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Item> PLANKS = create(ResourceLocation.withDefaultNamespace("planks"));
    public static TagKey<Item> create(ResourceLocation id) { return TagKey.create(Registries.ITEM, id); }
}
