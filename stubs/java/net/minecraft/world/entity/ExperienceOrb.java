// Stand-in for ExperienceOrb (Minecraft): an orb carrying experience points that a touching player absorbs.
package net.minecraft.world.entity;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private int value;
    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.EXPERIENCE_ORB, level); setPos(x, y, z); this.value = value; }
    public int getValue() { return value; }
    public static int getExperienceValue(int amount) { for (int s : SIZES) if (amount >= s) return s; return 1; }
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) { int v = getExperienceValue(amount); amount -= v; level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, v)); }
    }
    public void playerTouch(Player player) {
        if (level.isClientSide || isRemoved() || player.takeXpDelay > 0) return;
        player.takeXpDelay = 2;
        player.take(this, 1);
        // Unlike Minecraft, no part of the value goes to repairing Mending gear first; all of it
        // is given to the player.
        player.giveExperiencePoints(value);
        discard();
    }
}
