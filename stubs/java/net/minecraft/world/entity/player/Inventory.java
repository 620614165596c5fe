// Stand-in for Inventory (Minecraft): a player's 36 item slots, 4 armour slots and the offhand.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public class Inventory implements Container {
    public final List<ItemStack> items, armor, offhand;
    public int selected;
    public final Player player;
    // The client player's inventory shares the server player's slots (one single-player game).
    public Inventory(Player player, Inventory shared) {
        this.player = player;
        items = shared != null ? shared.items : slots(36); armor = shared != null ? shared.armor : slots(4); offhand = shared != null ? shared.offhand : slots(1);
    }
    private static List<ItemStack> slots(int n) { return new ArrayList<>(Collections.nCopies(n, ItemStack.EMPTY)); }
    private List<ItemStack> part(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }
    public int getContainerSize() { return 41; }
    public ItemStack getItem(int slot) { return slot >= 0 && slot < 41 ? part(slot).get(local(slot)) : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) { part(slot).set(local(slot), stack); }
    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    public int getFreeSlot() { for (int i = 0; i < 36; i++) if (items.get(i).isEmpty()) return i; return -1; }
    // Merges into matching stacks (selected slot, offhand, then 0..35) up to the stack's max size, then fills empty slots.
    // The stack given shrinks by what was taken; true if anything was taken.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        for (int i = -2; i < 36 && !stack.isEmpty(); i++) {
            ItemStack t = getItem(i == -2 ? selected : i == -1 ? 40 : i);
            if (!t.isEmpty() && ItemStack.isSameItemSameComponents(t, stack)) {
                int m = Math.min(stack.getCount(), Math.min(t.getMaxStackSize(), getMaxStackSize()) - t.getCount());
                if (m > 0) { t.grow(m); stack.shrink(m); }
            }
        }
        for (int i = getFreeSlot(); i >= 0 && !stack.isEmpty(); i = getFreeSlot()) items.set(i, stack.split(Math.min(stack.getMaxStackSize(), getMaxStackSize())));
        return stack.getCount() < before;
    }
    // What does not fit drops at the player's feet.
    public void placeItemBackInInventory(ItemStack stack) { add(stack); player.drop(stack, false); }
    public void dropAll() { for (int i = 0; i < 41; i++) { ItemStack s = getItem(i); if (!s.isEmpty()) { player.drop(s, true); setItem(i, ItemStack.EMPTY); } } }
    /**
     * Only the owner counts here; Minecraft accepts any player close enough to the owner.
     */
    public boolean stillValid(Player p) { return p == player && !player.isRemoved(); }
}
