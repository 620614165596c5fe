// Stand-in for AnvilBlock (Minecraft): using it opens the anvil menu.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public class AnvilBlock extends Block {
    public AnvilBlock(Properties properties) { super(properties); }
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide) return InteractionResult.SUCCESS;
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new AnvilMenu(id, inv, ContainerLevelAccess.create(level, pos)), Component.translatable("container.repair")));
        return InteractionResult.CONSUME;
    }
}
