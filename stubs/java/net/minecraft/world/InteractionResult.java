// Stand-in for InteractionResult (Minecraft): the outcome of a use action.
package net.minecraft.world;
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;
    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
