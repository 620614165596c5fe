// Stand-in for Cow (Minecraft): an ageable animal with a spawn egg.
package net.minecraft.world.entity.animal;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
public class Cow extends AgeableMob {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
}
