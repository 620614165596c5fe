// Stand-in for ParticleOptions (Minecraft): what a particle effect is, by id.
package net.minecraft.core.particles;
public interface ParticleOptions {
}
