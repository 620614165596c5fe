// Stand-in for HitResult (Minecraft): what a ray or projectile hit.
package net.minecraft.world.phys;
public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    /**
     * Minecraft stores the location for getLocation(); this stub drops it.
     */
    protected HitResult(Vec3 location) { }
    public abstract Type getType();
}
