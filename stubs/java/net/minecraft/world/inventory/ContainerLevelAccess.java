// Stand-in for ContainerLevelAccess (Minecraft): the block a menu was opened at, if any.
package net.minecraft.world.inventory;
import java.util.Optional;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
public interface ContainerLevelAccess {
  ContainerLevelAccess NULL = new ContainerLevelAccess() {
    public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f) { return Optional.empty(); }
  };
  static ContainerLevelAccess create(Level level, BlockPos pos) {
    return new ContainerLevelAccess() {
      public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f) { return Optional.ofNullable(f.apply(level, pos)); }
    };
  }
  <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f);
  default <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback) { return evaluate(f).orElse(fallback); }
  // Runs only where the menu has a level: NULL runs nothing.
  default void execute(BiConsumer<Level, BlockPos> f) { evaluate((level, pos) -> { f.accept(level, pos); return null; }); }
}
