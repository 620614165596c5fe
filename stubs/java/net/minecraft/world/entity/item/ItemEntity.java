// Stand-in for ItemEntity (Minecraft): a dropped item stack that a touching player picks up.
package net.minecraft.world.entity.item;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.util.*;
import net.neoforged.neoforge.event.entity.player.*;
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); item = stack; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
    /**
     * Nothing despawns with age here, unlike Minecraft, where items vanish after 6000 ticks.
     */
    public void tick() {
        if (item.isEmpty()) { discard(); return; }
        if (pickupDelay > 0) pickupDelay--;
        // Plain fall with vanilla drag (0.98 in the air, 0.588 on the ground); gone below the world.
        Vec3 v = getDeltaMovement();
        setDeltaMovement(onGround() ? new Vec3(v.x * 0.588, 0, v.z * 0.588) : new Vec3(v.x * 0.98, v.y * 0.98 - 0.04, v.z * 0.98));
        super.tick();
        if (level.getBlockState(blockPosition()).isSolid()) { setPos(getX(), Math.floor(getY()) + 1, getZ()); setDeltaMovement(getDeltaMovement().x, 0, getDeltaMovement().z); }
        if (getY() < -128) discard();
    }
    // Pickup: ItemEntityPickupEvent.Pre may forbid (FALSE) or force (TRUE) it; the inventory takes what fits.
    public void playerTouch(Player player) {
        if (level.isClientSide || isRemoved()) return;
        TriState can = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, this)).canPickup();
        // There is no target check here; in Minecraft, an item meant for one player goes only to
        // that player.
        if (isRemoved() || can == TriState.FALSE || pickupDelay > 0 && can != TriState.TRUE) return;
        int before = item.getCount();
        if (player.getInventory().add(item) || item.getCount() < before) { player.take(this, before - item.getCount()); if (item.isEmpty()) discard(); }
    }
}
