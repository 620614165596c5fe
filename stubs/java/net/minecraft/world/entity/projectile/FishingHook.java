// Stand-in for FishingHook (Minecraft): a cast bobber that waits, then has a fish biting (nibble > 0) for a while.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public class FishingHook extends Projectile {
    private int nibble, timeUntilLured;
    private final int lureSpeed;
    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(EntityType.FISHING_BOBBER, level);
        this.lureSpeed = lureSpeed;
        setOwner(player); player.fishing = this;
        setPos(player.getX(), player.getEyePosition().y, player.getZ());
        resetWait();
    }
    // 5..30 seconds, a lure level takes 5 seconds off.
    private void resetWait() { timeUntilLured = Math.max(1, 100 + level.random.nextInt(500) - lureSpeed * 100); }
    public Player getPlayerOwner() { return getOwner() instanceof Player p ? p : null; }
    // Ends when the owner is gone or holds no rod; otherwise waits, then a fish bites for 20..39 ticks.
    public void tick() {
        Player p = getPlayerOwner();
        if (p == null || p.isRemoved() || p.fishing != this || !p.getMainHandItem().is(Items.FISHING_ROD) && !p.getOffhandItem().is(Items.FISHING_ROD)) discard();
        else if (!level.isClientSide) {
            if (nibble > 0) { if (--nibble == 0) resetWait(); }
            else if (--timeUntilLured <= 0) nibble = 20 + level.random.nextInt(20);
        }
    }
    // Reeling in while a fish bites gives the player a fish and 1..6 experience; the hook is gone either way.
    public int retrieve(ItemStack rod) {
        Player p = getPlayerOwner();
        int damage = 0;
        if (!level.isClientSide && p != null) {
            if (nibble > 0) {
                // Always one cod here; Minecraft rolls the fishing loot table and flings the catch
                // toward the player.
                p.getInventory().placeItemBackInInventory(new ItemStack(Items.COD));
                level.addFreshEntity(new ExperienceOrb(level, p.getX(), p.getY() + 0.5, p.getZ() + 0.5, 1 + level.random.nextInt(6)));
                damage = 1;
            }
            discard();
        }
        return damage;
    }
    public void discard() { super.discard(); Player p = getPlayerOwner(); if (p != null && p.fishing == this) p.fishing = null; }
}
