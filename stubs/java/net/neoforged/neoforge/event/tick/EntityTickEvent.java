// Stand-in for NeoForge's EntityTickEvent (NeoForge): before an entity ticks; cancel to skip its tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class EntityTickEvent extends Event {
    private final Entity entity;
    protected EntityTickEvent(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
    public static class Pre extends EntityTickEvent implements ICancellableEvent { public Pre(Entity entity) { super(entity); } }
}
