// Stand-in for BlockCapability (NeoForge): looks up a capability of a block from its level, position, state and block entity.
package net.neoforged.neoforge.capabilities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
public final class BlockCapability<T, C> {
    public interface Provider<T, C> { T get(Level level, BlockPos pos, BlockState state, BlockEntity be, C context); }
    private final Provider<T, C> provider;
    public BlockCapability(ResourceLocation name, Provider<T, C> provider) { this.provider = provider; }
    /**
     * One fixed provider; NeoForge uses providers registered per block.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context) { return provider.get(level, pos, state, be, context); }
}
