// Stand-in for SimpleParticleType (Minecraft): a particle type with no options.
package net.minecraft.core.particles;
import net.minecraft.resources.ResourceLocation;
public record SimpleParticleType(ResourceLocation id) implements ParticleOptions { }
