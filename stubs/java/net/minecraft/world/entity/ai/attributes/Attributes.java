// Stand-in for Attributes (Minecraft): the attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;
public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20.0);
    public static final Attribute BLOCK_INTERACTION_RANGE = new Attribute("attribute.name.player.block_interaction_range", 4.5);
}
