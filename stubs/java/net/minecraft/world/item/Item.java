// Stand-in for Item (Minecraft): an item kind with default data components and its use rules.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.*;
public class Item implements ItemLike {
    final Map<DataComponentType<?>, Object> components; private final Item craftRemainder;
    public Item(Properties p) { components = Map.copyOf(p.components); craftRemainder = p.craftRemainder; }
    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 64); }
    public Item getCraftingRemainingItem() { return craftRemainder; }
    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return "item." + (id == null ? "unregistered" : id.getNamespace() + "." + id.getPath()); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public boolean isFoil(ItemStack stack) {
        return !stack.getEnchantments().isEmpty() || !stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
    }
    // stand-in: food is eaten at once (no use duration)
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null || !(food.canAlwaysEat() || player.getFoodData().needsFood())) return InteractionResult.PASS;
        finishUsingItem(stack, level, player);
        return InteractionResult.CONSUME;
    }
    public InteractionResult useOn(UseOnContext ctx) { return InteractionResult.PASS; }
    public float getDestroySpeed(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) { return 1.0F; }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        // Only players eat here, and other living entities leave the stack unchanged; in Minecraft
        // any LivingEntity that finishes eating food gets its nourishment and uses up one of the
        // stack.
        if (food != null && entity instanceof Player p) {
            p.getFoodData().eat(food);
            if (!p.isCreative()) stack.shrink(1);
        }
        return stack;
    }
    @Override public String toString() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return id == null ? super.toString() : id.toString(); }
    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>(); Item craftRemainder;
        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); components.put(DataComponents.RARITY, Rarity.COMMON); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int n) { return component(DataComponents.MAX_STACK_SIZE, n); }
        public Properties durability(int max) { return stacksTo(1).component(DataComponents.MAX_DAMAGE, max).component(DataComponents.DAMAGE, 0); }
        public Properties rarity(Rarity r) { return component(DataComponents.RARITY, r); }
        public Properties food(FoodProperties f) { return component(DataComponents.FOOD, f); }
        public Properties craftRemainder(Item i) { craftRemainder = i; return this; }
    }
}
