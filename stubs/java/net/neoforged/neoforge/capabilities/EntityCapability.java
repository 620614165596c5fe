// Stand-in for EntityCapability (NeoForge): looks up a capability of an entity.
package net.neoforged.neoforge.capabilities;
import java.util.function.BiFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
public final class EntityCapability<T, C> {
    private final BiFunction<Entity, C, T> provider;
    public EntityCapability(ResourceLocation name, BiFunction<Entity, C, T> provider) { this.provider = provider; }
    public T getCapability(Entity entity, C context) { return provider.apply(entity, context); }
}
