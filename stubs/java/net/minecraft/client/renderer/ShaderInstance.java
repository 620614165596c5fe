// Stand-in for ShaderInstance (Minecraft): a named shader (nothing is compiled).
package net.minecraft.client.renderer;
public record ShaderInstance(String name) {}
