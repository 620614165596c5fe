// Stand-in for ThrowableItemProjectile (Minecraft): a thrown projectile that carries the item it was thrown as.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item = ItemStack.EMPTY;
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    public ItemStack getItem() { return item; }
    /**
     * Keeps the whole count, while Minecraft stores a copy of one item.
     */
    public void setItem(ItemStack stack) { item = stack.copy(); }
}
