// Stand-in for SpawnEggItem (Minecraft): the spawn egg of an entity type.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.world.entity.EntityType;
@SuppressWarnings("rawtypes")
public class SpawnEggItem extends Item {
    private static final Map<EntityType, SpawnEggItem> BY_ID = new IdentityHashMap<>();
    private final EntityType type;
    /**
     * Using it spawns nothing here, unlike vanilla.
     */
    public SpawnEggItem(EntityType type, Properties p) { super(p); this.type = type; BY_ID.put(type, this); }
    public static SpawnEggItem byId(EntityType type) { return BY_ID.get(type); }
}
