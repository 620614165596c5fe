// Stand-in for NeoForge's RegisterKeyMappingsEvent (NeoForge): adds a mod's key mappings to the options.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> registered = new ArrayList<>();
    public List<KeyMapping> registered() { return registered; }
    public void register(KeyMapping key) { Minecraft.getInstance().options.addKeyMapping(key); registered.add(key); }
}
