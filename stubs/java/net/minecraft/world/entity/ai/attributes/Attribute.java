// Stand-in for Attribute (Minecraft): a named entity attribute with a default value.
package net.minecraft.world.entity.ai.attributes;
public class Attribute {
    private final double defaultValue;
    /**
     * The id is ignored here, while Minecraft keeps it as the attribute's description key.
     */
    public Attribute(String id, double defaultValue) { this.defaultValue = defaultValue; }
    public double getDefaultValue() { return defaultValue; }
}
