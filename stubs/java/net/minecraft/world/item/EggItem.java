// Stand-in for EggItem (Minecraft): using it throws a ThrownEgg carrying the stack along the look.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.level.Level;
public class EggItem extends Item {
    public EggItem(Properties p) { super(p); }
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            ThrownEgg egg = new ThrownEgg(level, player.getX(), player.getEyePosition().y - 0.1, player.getZ());
            egg.setItem(stack.copyWithCount(1)); egg.setOwner(player); egg.setDeltaMovement(player.getLookAngle().scale(1.5));
            level.addFreshEntity(egg);
        }
        if (!player.isCreative()) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
