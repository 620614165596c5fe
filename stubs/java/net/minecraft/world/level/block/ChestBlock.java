// Stand-in for ChestBlock (Minecraft): a chest; two side-by-side chests facing the same way join as a double chest.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class ChestBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;
    public ChestBlock(Properties properties) { super(properties); }
    protected Property<?>[] stateProperties() { return new Property<?>[] {FACING, TYPE}; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
    // LEFT's other half is clockwise of its facing, RIGHT's counter-clockwise.
    public static Direction getConnectedDirection(BlockState state) { Direction f = state.getValue(FACING); return state.getValue(TYPE) == ChestType.LEFT ? f.getClockWise() : f.getCounterClockWise(); }
    /**
     * Minecraft joins chests when a player places one, through getStateForPlacement, and sneaking
     * prevents the join; this stub joins on any block set and has no waterlogging.
     */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState old) {
        if (old.is(this) || state.getValue(TYPE) != ChestType.SINGLE) return;
        Direction f = state.getValue(FACING);
        for (ChestType t : new ChestType[] {ChestType.LEFT, ChestType.RIGHT}) {
            BlockPos n = pos.relative(getConnectedDirection(state.setValue(TYPE, t)));
            BlockState ns = level.getBlockState(n);
            if (ns.is(this) && ns.getValue(FACING) == f && ns.getValue(TYPE) == ChestType.SINGLE) {
                level.setBlock(pos, state.setValue(TYPE, t), 2); level.setBlock(n, ns.setValue(TYPE, t.getOpposite()), 2); return;
            }
        }
    }
}
