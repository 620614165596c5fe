// Stand-in for RenderSystem (Mojang Blaze3D): asks for the shader, and keeps the colour that tints blits.
package com.mojang.blaze3d.systems;
import java.util.function.Supplier;
public class RenderSystem {
  private static final float[] color = {1, 1, 1, 1};
  public static void setShader(Supplier<?> s) { s.get(); }
  public static void setShaderColor(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }
  /**
   * Returns a copy here, unlike Minecraft, which returns its own array.
   */
  public static float[] getShaderColor() { return color.clone(); }
}
