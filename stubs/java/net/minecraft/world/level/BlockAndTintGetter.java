// Stand-in for BlockAndTintGetter (Minecraft): blocks plus their light levels.
package net.minecraft.world.level;
import net.minecraft.core.*;
public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(LightLayer layer, BlockPos pos);
    default int getRawBrightness(BlockPos pos, int skyDarken) { return Math.max(getBrightness(LightLayer.SKY, pos) - skyDarken, getBrightness(LightLayer.BLOCK, pos)); }
}
