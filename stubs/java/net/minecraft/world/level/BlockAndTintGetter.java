// Stand-in for BlockAndTintGetter (Minecraft): blocks plus their light levels.
package net.minecraft.world.level;
import net.minecraft.core.*;
public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(LightLayer layer, BlockPos pos);
}
