// Stand-in for ExperienceBottleItem (Minecraft): using it throws a ThrownExperienceBottle along the look.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public class ExperienceBottleItem extends Item {
    public ExperienceBottleItem(Properties p) { super(p); }
    /**
     * Vanilla throws the bottle 20 degrees higher than the look.
     */
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) { return EggItem.throwItem(level, player, hand, EntityType.EXPERIENCE_BOTTLE, 0.7); }
}
