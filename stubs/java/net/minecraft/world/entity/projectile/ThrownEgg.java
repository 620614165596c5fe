// Stand-in for ThrownEgg (Minecraft): a thrown egg that breaks on impact.
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class ThrownEgg extends ThrowableItemProjectile {
    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) { super(type, level); }
    /**
     * No chicks hatch here, unlike Minecraft.
     */
    protected void onHit(HitResult result) { if (!level.isClientSide) discard(); }
}
