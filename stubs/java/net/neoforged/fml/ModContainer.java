// Stand-in for NeoForge's ModContainer (NeoForge): a loaded mod with its bus and configs.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId; private final IEventBus bus;
    public final List<ModConfig> configs = new ArrayList<>();
    public ModContainer(String modId, IEventBus bus) { this.modId = modId; this.bus = bus; }
    public String getModId() { return modId; }
    public IEventBus getEventBus() { return bus; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, this);
        configs.add(config);
        // Loads at once; NeoForge loads common and client configs later, not at registration.
        config.load();
    }
}
