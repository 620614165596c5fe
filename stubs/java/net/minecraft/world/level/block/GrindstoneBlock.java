// Stand-in for GrindstoneBlock (Minecraft): using it opens the grindstone menu.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public class GrindstoneBlock extends Block {
    public GrindstoneBlock(Properties properties) { super(properties); }
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Unlike Minecraft, this stub awards no grindstone interaction statistic when opening the
        // menu.
        return openMenu(level, player, (id, inv, p) -> new GrindstoneMenu(id, inv, ContainerLevelAccess.create(level, pos)), "container.grindstone_title");
    }
}
