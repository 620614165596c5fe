// Stand-in for Capabilities (NeoForge): item handlers of container block entities (a double chest as one) and of players.
package net.neoforged.neoforge.capabilities;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.neoforged.neoforge.items.*;
import net.neoforged.neoforge.items.wrapper.*;
public final class Capabilities {
    public static final class ItemHandler {
        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), (level, pos, state, be, side) -> {
            if (!(be instanceof Container c)) return null;
            InvWrapper own = new InvWrapper(c);
            if (!state.hasProperty(ChestBlock.TYPE) || state.getValue(ChestBlock.TYPE) == ChestType.SINGLE) return own;
            ChestType type = state.getValue(ChestBlock.TYPE);
            BlockPos otherPos = pos.relative(ChestBlock.getConnectedDirection(state));
            var other = level.getBlockState(otherPos);
            if (!other.is(state.getBlock()) || !(level.getBlockEntity(otherPos) instanceof Container oc) || other.getValue(ChestBlock.TYPE) == type) return own;
            InvWrapper partner = new InvWrapper(oc);
            return type == ChestType.LEFT ? new CombinedInvWrapper(own, partner) : new CombinedInvWrapper(partner, own);
        });
        /**
         * Only the first 36 inventory slots; NeoForge wraps the whole player inventory, armor and
         * offhand included.
         */
        public static final EntityCapability<IItemHandler, Void> ENTITY = new EntityCapability<>(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"),
                (entity, ctx) -> entity instanceof Player p ? new InvWrapper(p.getInventory(), 36) : null);
    }
}
