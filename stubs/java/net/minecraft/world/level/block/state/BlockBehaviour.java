// Stand-in for BlockBehaviour (Minecraft): block properties, default behaviour and the state base class.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return true; }
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {}
    public static class Properties {
        float destroyTime; ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean replaceable, air, solid = true, climbable;
        public static Properties of() { return new Properties(); }
        public Properties strength(float destroyTime) { this.destroyTime = destroyTime; return this; }
        public Properties instabreak() { return strength(0); }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties noCollission() { solid = false; return this; }
        public Properties forceSolidOff() { solid = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties air() { air = true; return this; }
        // Stand-in for the CLIMBABLE block tag.
        public Properties climbable() { climbable = true; return this; }
    }
    public abstract static class BlockStateBase {
        protected final Block owner; protected final Map<Property<?>, Comparable<?>> values;
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
        private BlockState self() { return (BlockState) this; }
        private Properties props() { return ((BlockBehaviour) owner).properties; }
        public Block getBlock() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean isAir() { return props().air; }
        public boolean isSolid() { return props().solid; }
        public boolean canBeReplaced() { return props().replaceable; }
        public boolean isClimbable() { return props().climbable; }
        public int getLightEmission() { return props().lightEmission.applyAsInt(self()); }
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
        // Unbreakable (-1) gives 0; otherwise dig speed / hardness / 30 per tick (instant when hardness is 0).
        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            float h = getDestroySpeed(level, pos);
            // Unlike Minecraft, the divisor stays 30 even without the right tool for drops, where
            // Minecraft uses 100.
            return h == -1.0F ? 0.0F : h == 0 ? 1.0F : player.getDigSpeed(self(), pos) / h / 30.0F;
        }
        public boolean canSurvive(BlockGetter level, BlockPos pos) { return owner.canSurvive(self(), level, pos); }
        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(self(), level, hit.getBlockPos(), player, hit); }
        public Collection<Property<?>> getProperties() { return values.keySet(); }
        public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
        public <T extends Comparable<T>> T getValue(Property<T> p) {
            Comparable<?> v = values.get(p);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
            return p.getValueClass().cast(v);
        }
        public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V v) {
            if (!values.containsKey(p) || !p.getPossibleValues().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + owner);
            // Builds a fresh state on each call, even for an unchanged value, where Minecraft
            // returns one shared state per value combination; compare with equals, not ==.
            Map<Property<?>, Comparable<?>> m = new HashMap<>(values); m.put(p, v);
            return new BlockState(owner, m);
        }
        public boolean equals(Object o) { return o instanceof BlockStateBase s && s.owner == owner && s.values.equals(values); }
        public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
        public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
    }
}
