// Stand-in for SoundEvents (Minecraft): the sounds the mod plays.
package net.minecraft.sounds;
import net.minecraft.resources.ResourceLocation;
public class SoundEvents {
    public static final SoundEvent CHICKEN_EGG = of("entity.chicken.egg"), ITEM_PICKUP = of("entity.item.pickup"), UI_BUTTON_CLICK = of("ui.button.click");
    private static SoundEvent of(String id) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)); }
}
