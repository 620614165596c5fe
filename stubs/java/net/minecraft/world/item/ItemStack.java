// Stand-in for ItemStack (Minecraft): an item, a count and a patch of data components over the item's defaults.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
public final class ItemStack {
    private static final Object REMOVED = new Object();
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * Empty stacks travel as a null tag here, while Minecraft's STREAM_CODEC refuses empty stacks
     * on both encode and decode, and it writes the count, item and components directly rather than
     * as NBT.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, s) -> buf.writeNbt(s.isEmpty() ? null : s.save(buf.registryAccess())),
            buf -> { CompoundTag t = buf.readNbt(); return t == null ? EMPTY : parse(buf.registryAccess(), t).orElse(EMPTY); });
    private final Item item; private int count; private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }
    public boolean is(Item i) { return getItem() == i; }
    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    /**
     * A removed max-stack-size component falls back to the item's default here; Minecraft reads
     * the stack's components and gives 1 when that component is absent.
     */
    public int getMaxStackSize() { Object v = patch.get(DataComponents.MAX_STACK_SIZE); return v instanceof Integer i ? i : getItem().getDefaultMaxStackSize(); }
    public boolean isDamageableItem() { return getOrDefault(DataComponents.MAX_DAMAGE, 0) > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
    // Wears the item on the server; at its max damage it breaks (the stack loses one).
    public void hurtAndBreak(int amount, net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.entity.EquipmentSlot slot) {
        // Creative players and the Unbreaking enchantment do not spare the item in this stub,
        // unlike Minecraft.
        if (!isDamageableItem() || entity.level().isClientSide) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) shrink(1);
    }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { Object v = patch.get(type); return v == REMOVED ? null : v != null ? (T) v : (T) getItem().components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T def) { T v = get(type); return v != null ? v : def; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (value == null) return remove(type);
        if (value.equals(getItem().components.get(type))) patch.remove(type); else patch.put(type, value);
        return old;
    }
    public <T> T remove(DataComponentType<T> type) { T old = get(type); if (getItem().components.containsKey(type)) patch.put(type, REMOVED); else patch.remove(type); return old; }
    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public void enchant(Holder<Enchantment> e, int level) { ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(getEnchantments()); m.upgrade(e, level); set(DataComponents.ENCHANTMENTS, m.toImmutable()); }
    public boolean isFoil() { return getItem().isFoil(this); }
    public Component getHoverName() { Component c = get(DataComponents.CUSTOM_NAME); return c != null ? c : getItem().getName(this); }
    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack s = new ItemStack(item, n); s.patch.putAll(patch); return s; }
    public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack s = copyWithCount(k); shrink(k); return s; }
    public ItemStack getCraftingRemainingItem() { Item r = getItem().getCraftingRemainingItem(); return r == null ? EMPTY : new ItemStack(r); }
    public int getBurnTime(RecipeType<?> type) { return isEmpty() ? 0 : RecipeManager.burnTime(getItem()); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public InteractionResult useOn(UseOnContext ctx) { return getItem().useOn(ctx); }
    public float getDestroySpeed(net.minecraft.world.level.block.state.BlockState state) { return getItem().getDestroySpeed(this, state); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag save(HolderLookup.Provider registries, CompoundTag tag) {
        // An empty stack is written as air here; Minecraft's save throws on an empty stack.
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", getCount());
        if (!patch.isEmpty()) {
            CompoundTag c = new CompoundTag();
            patch.forEach((type, v) -> c.put(v == REMOVED ? "!minecraft:" + type.name() : "minecraft:" + type.name(), v == REMOVED ? new CompoundTag() : ((DataComponentType) type).save(v)));
            tag.put("components", c);
        }
        return tag;
    }
    public CompoundTag save(HolderLookup.Provider registries) { return save(registries, new CompoundTag()); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        if (item == null || item == Items.AIR) return Optional.empty();
        // Any stored count is taken here, even zero or above 99; Minecraft's codec only accepts
        // counts from 1 to 99.
        ItemStack s = new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
        CompoundTag c = tag.getCompound("components");
        for (String k : c.getAllKeys()) {
            boolean removed = k.startsWith("!");
            DataComponentType type = DataComponents.BY_NAME.get(ResourceLocation.parse(k.substring(removed ? 1 : 0)).getPath());
            if (type == null) continue;
            if (removed) s.remove(type); else s.set(type, type.load(c.get(k)));
        }
        return Optional.of(s);
    }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
