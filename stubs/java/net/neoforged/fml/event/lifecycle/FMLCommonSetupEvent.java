// Stand-in for NeoForge's FMLCommonSetupEvent (NeoForge): common setup, with work queued to run after it.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    public void enqueueWork(Runnable r) { work.add(r); }
    public void runQueuedWork() { for (Runnable r : work) r.run(); work.clear(); }
}
