// Stand-in for LevelRenderer (Minecraft): the packed light value a block is drawn with.
package net.minecraft.client.renderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
public class LevelRenderer {
  // Sky light in bits 20-23, block light in bits 4-7.
  public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
    // Minecraft also raises block light to the block's own light emission; this stub ignores it.
    return level.getBrightness(LightLayer.SKY, pos) << 20 | level.getBrightness(LightLayer.BLOCK, pos) << 4;
  }
}
