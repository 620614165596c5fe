// Stand-in for EggItem (Minecraft): using it throws a ThrownEgg carrying the stack along the look.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
public class EggItem extends Item {
    public EggItem(Properties p) { super(p); }
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) { return throwItem(level, player, hand, EntityType.EGG, 1.5); }
    // Also the XP bottle's use: the server throws one of the stack as the type's projectile.
    static InteractionResult throwItem(Level level, Player player, InteractionHand hand, EntityType<? extends ThrowableItemProjectile> type, double speed) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            ThrowableItemProjectile t = type.create(level);
            t.setPos(player.getX(), player.getEyePosition().y - 0.1, player.getZ());
            // Aimed straight along the look with no spread or added shooter motion, unlike
            // vanilla.
            t.setItem(stack.copyWithCount(1)); t.setOwner(player); t.setDeltaMovement(player.getLookAngle().scale(speed));
            level.addFreshEntity(t);
        }
        if (!player.isCreative()) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
