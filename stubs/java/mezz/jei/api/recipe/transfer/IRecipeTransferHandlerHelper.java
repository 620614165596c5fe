// Stand-in for IRecipeTransferHandlerHelper (JEI): builds transfer errors.
package mezz.jei.api.recipe.transfer;
import java.util.*;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import net.minecraft.network.chat.Component;
/**
 * Only the missing-slots error is offered, built as a plain record, unlike JEI's helper, which
 * also creates internal errors and tooltip errors.
 */
public interface IRecipeTransferHandlerHelper {
  record UserError(Component message, List<IRecipeSlotView> missing) implements IRecipeTransferError {
    public Type getType() { return Type.USER_FACING; }
  }
  default IRecipeTransferError createUserErrorForMissingSlots(Component message, Collection<IRecipeSlotView> missing) { return new UserError(message, List.copyOf(missing)); }
}
