// Stand-in for BoneMealItem (Minecraft/NeoForge): used on a block it posts BonemealEvent, else grows a bonemealable block and is used up; a cancelled event leaves both to its handler.
package net.minecraft.world.item;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
public class BoneMealItem extends Item {
    public BoneMealItem(Properties p) { super(p); }
    @Override public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel(); BlockPos pos = ctx.getClickedPos(); BlockState s = level.getBlockState(pos); ItemStack stack = ctx.getItemInHand();
        BonemealEvent e = NeoForge.EVENT_BUS.post(new BonemealEvent(ctx.getPlayer(), level, pos, s, stack));
        // A cancelled event skips vanilla's growth and shrink; its handler did the work.
        if (e.isCanceled()) return e.isSuccessful() ? InteractionResult.SUCCESS : InteractionResult.PASS;
        if (!(s.getBlock() instanceof BonemealableBlock b && b.isValidBonemealTarget(level, pos, s))) return InteractionResult.PASS;
        // isBonemealSuccess isn't consulted; the game grows only when it returns true.
        if (!level.isClientSide) { b.performBonemeal(level, pos, s); stack.shrink(1); }
        return InteractionResult.SUCCESS;
    }
}
