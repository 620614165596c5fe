// Stand-in for AnvilBlock (Minecraft): using it opens the anvil menu.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
/**
 * Has no facing, falling, or chipped and damaged forms, unlike Minecraft's anvil.
 */
public class AnvilBlock extends Block {
    public AnvilBlock(Properties properties) { super(properties); }
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return openMenu(level, player, (id, inv, p) -> new AnvilMenu(id, inv, ContainerLevelAccess.create(level, pos)), "container.repair");
    }
}
