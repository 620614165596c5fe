// Stand-in for CreativeModeTabs (Minecraft): keys of the vanilla creative tabs.
package net.minecraft.world.item;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks"), INGREDIENTS = key("ingredients"),
            FOOD_AND_DRINKS = key("food_and_drinks"), TOOLS_AND_UTILITIES = key("tools_and_utilities"), COMBAT = key("combat");
    /**
     * Only five tabs here; Minecraft has more vanilla tabs, such as spawn eggs.
     */
    public static List<ResourceKey<CreativeModeTab>> allTabs() { return List.of(BUILDING_BLOCKS, INGREDIENTS, FOOD_AND_DRINKS, TOOLS_AND_UTILITIES, COMBAT); }
    private static ResourceKey<CreativeModeTab> key(String id) { return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(id)); }
}
