// Stand-in for DataComponents (Minecraft): the item data components the mod and the stand-in use.
package net.minecraft.core.component;
import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.ItemEnchantments;
/**
 * Components sit in a plain name map here rather than Minecraft's registry, and each converts to
 * NBT through the functions passed to reg.
 */
public class DataComponents {
    public static final Map<String, DataComponentType<?>> BY_NAME = new LinkedHashMap<>();
    public static final DataComponentType<Integer> MAX_STACK_SIZE = integer("max_stack_size"), MAX_DAMAGE = integer("max_damage"), DAMAGE = integer("damage"), REPAIR_COST = integer("repair_cost");
    public static final DataComponentType<CustomData> CUSTOM_DATA = reg("custom_data", CustomData::copyTag, t -> CustomData.of((CompoundTag) t));
    public static final DataComponentType<CustomData> ENTITY_DATA = reg("entity_data", CustomData::copyTag, t -> CustomData.of((CompoundTag) t));
    public static final DataComponentType<Component> CUSTOM_NAME = reg("custom_name", Component::save, Component::load);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = reg("enchantments", ItemEnchantments::save, ItemEnchantments::load);
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = reg("stored_enchantments", ItemEnchantments::save, ItemEnchantments::load);
    public static final DataComponentType<FoodProperties> FOOD = reg("food", FoodProperties::save, FoodProperties::load);
    /**
     * Rarity is saved as its upper-case enum name here, where Minecraft writes lower-case names
     * such as common.
     */
    public static final DataComponentType<Rarity> RARITY = reg("rarity", r -> StringTag.valueOf(r.name()), t -> Rarity.valueOf(t.getAsString()));
    private static DataComponentType<Integer> integer(String n) { return reg(n, NumericTag::ofInt, t -> ((NumericTag) t).getAsInt()); }
    private static <T> DataComponentType<T> reg(String name, Function<T, Tag> save, Function<Tag, T> load) {
        DataComponentType<T> t = new DataComponentType<>(name, save, load);
        BY_NAME.put(name, t);
        return t;
    }
}
