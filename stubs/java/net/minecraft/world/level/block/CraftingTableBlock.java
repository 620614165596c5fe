// Stand-in for CraftingTableBlock (Minecraft): using it opens the crafting menu.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public class CraftingTableBlock extends Block {
    public CraftingTableBlock(Properties properties) { super(properties); }
    /**
     * No use statistic is awarded, unlike Minecraft, which counts crafting table uses.
     */
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return openMenu(level, player, (id, inv, p) -> new CraftingMenu(id, inv, ContainerLevelAccess.create(level, pos)), "container.crafting");
    }
}
