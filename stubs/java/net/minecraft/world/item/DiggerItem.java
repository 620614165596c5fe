// Stand-in for DiggerItem (Minecraft): a tool that digs the blocks of its tag at its tier's speed.
package net.minecraft.world.item;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
public class DiggerItem extends Item {
    private final float speed; private final TagKey<Block> blocks;
    public DiggerItem(float speed, TagKey<Block> blocks, Properties p) { super(p); this.speed = speed; this.blocks = blocks; }
    @Override public float getDestroySpeed(ItemStack stack, BlockState state) { return blocks.contains(BuiltInRegistries.BLOCK.getKey(state.getBlock())) ? speed : 1.0F; }
}
