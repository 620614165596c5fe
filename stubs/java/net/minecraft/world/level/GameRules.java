// Stand-in for GameRules (Minecraft): the world's boolean rules.
package net.minecraft.world.level;
import java.util.*;
public class GameRules {
    public record Key(String id, boolean defaultValue) {}
    public static final Key RULE_KEEPINVENTORY = new Key("keepInventory", false);
    private final Map<Key, Boolean> values = new HashMap<>();
    public boolean getBoolean(Key key) { return values.getOrDefault(key, key.defaultValue()); }
    public void set(Key key, boolean value) { values.put(key, value); }
}
