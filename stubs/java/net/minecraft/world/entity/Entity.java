// Stand-in for Entity (Minecraft): a thing in a level with position, motion, rotation and an id.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;
public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    protected Level level;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot, yRot;
    private boolean removed, shiftKeyDown;
    private Component customName;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; } public double getY() { return y; } public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public float getXRot() { return xRot; }
    public void setXRot(float r) { xRot = r; }
    /**
     * Fixed at 0.5 here; Minecraft derives eye height from each entity's dimensions.
     */
    public float getEyeHeight() { return 0.5F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    /**
     * Read from the block below on each call, where Minecraft keeps a flag set by collision during
     * movement.
     */
    public boolean onGround() { return level.getBlockState(BlockPos.containing(x, y - 0.01, z)).isSolid(); }
    /**
     * Moves by the motion each tick here, where Minecraft's base Entity tick applies no motion.
     */
    public void tick() { setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z); }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public <T, C> T getCapability(EntityCapability<T, C> cap, C context) { return cap.getCapability(this, context); }
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // A string here; Minecraft saves the UUID as an int array.
        tag.putString("UUID", uuid.toString());
        tag.put("Pos", nums(false, x, y, z)); tag.put("Motion", nums(false, deltaMovement.x, deltaMovement.y, deltaMovement.z)); tag.put("Rotation", nums(true, yRot, xRot));
        tag.putBoolean("OnGround", onGround());
        if (customName != null) tag.putString("CustomName", customName.getString());
        addAdditionalSaveData(tag); return tag;
    }
    private static ListTag nums(boolean floats, double... v) { ListTag l = new ListTag(); for (double d : v) l.add(floats ? NumericTag.ofFloat((float) d) : NumericTag.ofDouble(d)); return l; }
    protected void addAdditionalSaveData(CompoundTag tag) {}
}
