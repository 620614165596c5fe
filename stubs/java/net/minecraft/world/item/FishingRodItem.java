// Stand-in for FishingRodItem (Minecraft): casts a hook, or reels in the one that is out.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
public class FishingRodItem extends Item {
    public FishingRodItem(Properties p) { super(p); }
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide()) {
            // Vanilla also damages the rod by what retrieve returns.
            if (player.fishing != null) player.fishing.retrieve(player.getItemInHand(hand));
            else level.addFreshEntity(new FishingHook(player, level, 0, 0));
        }
        return InteractionResult.SUCCESS;
    }
}
