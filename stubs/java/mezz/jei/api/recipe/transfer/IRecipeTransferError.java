// Stand-in for IRecipeTransferError (JEI): why a recipe could not be moved into a menu.
package mezz.jei.api.recipe.transfer;
public interface IRecipeTransferError {
  /**
   * JEI also has COSMETIC.
   */
  enum Type { INTERNAL, USER_FACING }
  Type getType();
}
