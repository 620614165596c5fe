// Stand-in for NeoForge's LivingDeathEvent (NeoForge): a living entity is dying; cancel to keep it alive.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    /**
     * Takes no damage source, unlike NeoForge's event, which offers getSource.
     */
    public LivingDeathEvent(LivingEntity entity) { this.entity = entity; }
    public LivingEntity getEntity() { return entity; }
}
