// Stand-in for ThrownExperienceBottle (Minecraft): on impact it releases 3..11 experience as orbs and breaks.
package net.minecraft.world.entity.projectile;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class ThrownExperienceBottle extends ThrowableItemProjectile {
    public ThrownExperienceBottle(EntityType<? extends ThrownExperienceBottle> type, Level level) { super(type, level); }
    protected double getGravity() { return 0.07; }
    /**
     * Unlike Minecraft, no splash particles or sound are played before the orbs.
     */
    protected void onHit(HitResult result) {
        if (level instanceof ServerLevel server) {
            ExperienceOrb.award(server, position(), 3 + level.random.nextInt(5) + level.random.nextInt(5));
            discard();
        }
    }
}
