// Stand-in for BuiltInRegistries (Minecraft): the static registries; each fills itself from its holder class on first lookup.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
/**
 * Only five content registries exist here, each filled by loading its holder class on first
 * lookup, while Minecraft fills its built-in registries at bootstrap.
 */
public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceKey.ROOT));
    public static final Registry<Item> ITEM = add(Registries.ITEM, "net.minecraft.world.item.Items");
    public static final Registry<Block> BLOCK = add(Registries.BLOCK, "net.minecraft.world.level.block.Blocks");
    public static final Registry<MenuType<?>> MENU = add(Registries.MENU, "net.minecraft.world.inventory.MenuType");
    @SuppressWarnings("rawtypes") public static final Registry<EntityType> ENTITY_TYPE = add(Registries.ENTITY_TYPE, "net.minecraft.world.entity.EntityType");
    public static final Registry<RecipeType<?>> RECIPE_TYPE = add(Registries.RECIPE_TYPE, "net.minecraft.world.item.crafting.RecipeType");
    private static <T> Registry<T> add(ResourceKey<Registry<T>> key, String bootClass) {
        MappedRegistry<T> r = new MappedRegistry<>(key, bootClass, null);
        REGISTRY.register(key.location(), r);
        return r;
    }
}
