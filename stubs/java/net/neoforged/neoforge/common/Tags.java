// Stand-in for Tags (NeoForge): the common "c:" item tags.
package net.neoforged.neoforge.common;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.item.Item;
public class Tags {
    public static class Items {
        public static final TagKey<Item> DUSTS = c("dusts"), FEATHERS = c("feathers"), GEMS = c("gems"), INGOTS = c("ingots"), NUGGETS = c("nuggets"),
                ORES = c("ores"), RAW_MATERIALS = c("raw_materials");
        private static TagKey<Item> c(String path) { return ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", path)); }
    }
}
