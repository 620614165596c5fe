// Stand-in for GameRenderer (Minecraft): hands out the named shaders.
package net.minecraft.client.renderer;
public class GameRenderer {
  private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
  public static ShaderInstance getPositionTexShader() { return POSITION_TEX; }
}
