// Stand-in for BlockItem (Minecraft): an item that places its block on use.
package net.minecraft.world.item;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
public class BlockItem extends Item {
    private Block block; private final ResourceLocation blockId;
    // stand-in: the block is found by id in BuiltInRegistries.BLOCK when first needed; one the stand-in lacks reads as air, as a defaulted registry gives
    public BlockItem(ResourceLocation blockId, Properties p) { super(p); this.blockId = blockId; }
    public Block getBlock() { if (block == null && blockId != null) { block = BuiltInRegistries.BLOCK.get(blockId); if (block == null) block = Blocks.AIR; } return block; }
    @Override public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^item\\.", "block."); }
    @Override public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel(); BlockPos pos = ctx.getClickedPos(); Block b = getBlock();
        if (b == null) return InteractionResult.FAIL;
        if (!level.getBlockState(pos).canBeReplaced()) pos = pos.relative(ctx.getClickedFace());
        // Always the default state; the game picks the state from the placement context, such as
        // facing.
        BlockState state = b.defaultBlockState();
        if (!level.getBlockState(pos).canBeReplaced() || !state.canSurvive(level, pos)) return InteractionResult.FAIL;
        level.setBlock(pos, state, 11);
        Player p = ctx.getPlayer();
        // The client's use-up is a prediction too; its inventory is the server's, which the server's answer sets.
        if (!level.isClientSide && (p == null || !p.isCreative())) ctx.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
