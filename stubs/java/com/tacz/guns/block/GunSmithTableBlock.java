// Stand-in for GunSmithTableBlock (TACZ): opens the gun smith table menu.
package com.tacz.guns.block;
import com.tacz.guns.inventory.GunSmithTableMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
public class GunSmithTableBlock extends Block {
  public GunSmithTableBlock(Properties properties) { super(properties); }
  public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    return openMenu(level, player, (id, inv, p) -> new GunSmithTableMenu(id, inv, BuiltInRegistries.BLOCK.getKey(this)), "block.tacz.gun_smith_table");
  }
}
