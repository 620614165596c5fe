// Stand-in for LivingEntity (Minecraft): an entity with health, attributes and a death.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
public abstract class LivingEntity extends Entity {
    public final Map<Attribute, Double> attributes = new HashMap<>();
    private float health;
    protected boolean dead;
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); health = getMaxHealth(); }
    public double getAttributeValue(Attribute a) { return attributes.getOrDefault(a, a.getDefaultValue()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void setHealth(float h) { health = Math.max(0, Math.min(getMaxHealth(), h)); }
    public void die() {
        if (dead || level.isClientSide) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this)).isCanceled()) { if (health <= 0) health = 1; return; }
        dead = true; health = 0;
        dropAllDeathLoot();
    }
    /**
     * Does nothing here, unlike Minecraft, where a death drops the loot table, equipment and
     * experience.
     */
    protected void dropAllDeathLoot() {}
}
