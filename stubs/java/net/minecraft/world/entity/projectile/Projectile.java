// Stand-in for Projectile (Minecraft/NeoForge): flies by its motion with gravity; a hit posts ProjectileImpactEvent, then onHit.
package net.minecraft.world.entity.projectile;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
public abstract class Projectile extends Entity {
    private Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    protected double getGravity() { return 0.03; }
    // Steps along this tick's motion; the first living entity (not the owner) or non-replaceable block on the way is hit.
    public void tick() {
        Vec3 from = position(), move = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(move.length() / 0.1));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(move.scale((double) i / steps));
            for (Entity e : level.entities)
                if (e != this && e != owner && e instanceof LivingEntity && !e.isRemoved() && Math.abs(e.getX() - p.x) < 0.6 && Math.abs(e.getZ() - p.z) < 0.6 && p.y > e.getY() - 0.3 && p.y < e.getY() + 1.8) { setPos(p); hit(new EntityHitResult(e, p)); return; }
            BlockPos bp = BlockPos.containing(p.x, p.y, p.z);
            if (!level.getBlockState(bp).isAir() && !level.getBlockState(bp).canBeReplaced()) { setPos(p); hit(new BlockHitResult(p, getDirection().getOpposite(), bp, false)); return; }
        }
        setPos(from.add(move));
        setDeltaMovement(move.scale(0.99).add(0, -getGravity(), 0));
    }
    public void hit(HitResult result) { if (!NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result)).isCanceled()) onHit(result); }
    protected void onHit(HitResult result) {}
}
