// Stand-in for WitherBoss (Minecraft): the wither boss.
package net.minecraft.world.entity.boss.wither;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
public class WitherBoss extends LivingEntity {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
}
