// Stand-in for SweetBerryBushBlock (Minecraft): a bush with age 0..3.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.properties.*;
public class SweetBerryBushBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;
    public SweetBerryBushBlock(Properties properties) { super(properties); }
    protected Property<?>[] stateProperties() { return new Property<?>[] {AGE}; }
}
