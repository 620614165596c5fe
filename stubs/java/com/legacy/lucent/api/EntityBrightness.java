// Stand-in for EntityBrightness (Lucent): the light an entity gives off, which plugins may raise.
package com.legacy.lucent.api;
import net.minecraft.world.entity.Entity;
public class EntityBrightness {
  private final Entity entity;
  private int lightLevel;
  public EntityBrightness(Entity entity, int lightLevel) { this.entity = entity; this.lightLevel = lightLevel; }
  public Entity getEntity() { return entity; }
  public int getLightLevel() { return lightLevel; }
  public void setLightLevel(int level) { lightLevel = Math.max(0, Math.min(15, level)); }
}
