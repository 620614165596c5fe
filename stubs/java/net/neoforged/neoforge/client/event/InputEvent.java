// Stand-in for NeoForge's InputEvent (NeoForge): a key press reaching the client.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        /**
         * Ignores all four arguments; NeoForge's Key keeps them for its getters.
         */
        public Key(int key, int scanCode, int action, int modifiers) { }
    }
}
