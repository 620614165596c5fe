// Stand-in for Block (Minecraft): a block type with its default state and behaviour.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private BlockState defaultState;
    public Block(Properties properties) {
        super(properties);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>();
        for (Property<?> p : stateProperties()) m.put(p, p.getValueClass() == Direction.class ? Direction.NORTH : p.getPossibleValues().iterator().next());
        defaultState = new BlockState(this, m);
    }
    // Stand-in for createBlockStateDefinition: the properties this block's states carry (first value is the default).
    protected Property<?>[] stateProperties() { return new Property<?>[0]; }
    public final BlockState defaultBlockState() { return defaultState; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state) { return null; }
    // The use of a menu block (anvil, grindstone, tables): the server opens its menu.
    public static InteractionResult openMenu(Level level, Player player, SimpleMenuProvider.MenuConstructor menu, String title) {
        if (level.isClientSide) return InteractionResult.SUCCESS;
        player.openMenu(new SimpleMenuProvider(menu, Component.translatable(title)));
        return InteractionResult.CONSUME;
    }
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
