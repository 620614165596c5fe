/*
 * Exposes the private containerListeners list of any container menu through a mixin accessor,
 * reached by casting the menu instance.
 */
package com.zenreren.mixin;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Accessor("containerListeners")
    List<ContainerListener> getContainerListeners();
}
