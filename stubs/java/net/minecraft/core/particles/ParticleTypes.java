// Stand-in for ParticleTypes (Minecraft): the particle types the mod spawns.
package net.minecraft.core.particles;
import net.minecraft.resources.ResourceLocation;
public class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType(ResourceLocation.withDefaultNamespace("happy_villager"));
    public static final SimpleParticleType POOF = new SimpleParticleType(ResourceLocation.withDefaultNamespace("poof"));
}
