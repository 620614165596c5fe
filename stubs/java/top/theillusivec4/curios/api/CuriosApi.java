// Stand-in for CuriosApi (Curios): each entity's curio slots, built from data/<ns>/curios/ on the class path.
package top.theillusivec4.curios.api;
import com.google.gson.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.DataFiles;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public class CuriosApi {
  // A player's curios follow its inventory slots, which the client and server player share.
  private static final Map<Object, Optional<Inventory>> INVENTORIES = new IdentityHashMap<>();
  public record Inventory(Map<String, Stacks> curios) {
  public Optional<Stacks> getStacksHandler(String id) { return Optional.ofNullable(curios.get(id)); }
  }
  public record Stacks(String id, NonNullList<ItemStack> items) {
  public Stacks getStacks() { return this; }
  public int getSlots() { return items.size(); }
  public ItemStack getStackInSlot(int i) { return items.get(i); }
  public void setStackInSlot(int i, ItemStack s) { items.set(i, s); }
  }
  public static class Helper {
  public Optional<SlotResult> findFirstCurio(LivingEntity entity, Predicate<ItemStack> filter) {
    return getCuriosInventory(entity).flatMap(inv -> {
    for (Stacks h : inv.curios().values()) for (int i = 0; i < h.getSlots(); i++) {
      ItemStack s = h.getStackInSlot(i);
      // This stub has no cosmetic stacks or render toggles, unlike Curios, so every result reports
      // cosmetic false and visible true.
      if (!s.isEmpty() && filter.test(s)) return Optional.of(new SlotResult(new SlotContext(h.id(), entity, i, false, true), s));
    }
    return Optional.empty();
    });
  }
  }
  public static Helper getCuriosHelper() { return new Helper(); }
  public static Optional<Inventory> getCuriosInventory(LivingEntity entity) {
  return INVENTORIES.computeIfAbsent(entity instanceof Player p ? p.getInventory().items : entity, k -> build(entity));
  }
  // curios/entities/*.json: {"entities": ["player", ...], "slots": [...]}; curios/slots/<id>.json: {"size": n}.
  private static Optional<Inventory> build(LivingEntity entity) {
  String type = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
  Map<String, Stacks> slots = new LinkedHashMap<>();
  for (String ns : DataFiles.namespaces("data")) for (String file : DataFiles.namespaces("data/" + ns + "/curios/entities"))
    for (JsonObject o : DataFiles.readAll("data/" + ns + "/curios/entities/" + file)) {
    boolean match = false;
    for (JsonElement e : o.getAsJsonArray("entities")) match |= e.getAsString().equals(type) || ("minecraft:" + e.getAsString()).equals(type);
    if (match) for (JsonElement s : o.getAsJsonArray("slots")) slots.computeIfAbsent(s.getAsString(), id -> new Stacks(id, NonNullList.withSize(size(id), ItemStack.EMPTY)));
    }
  return slots.isEmpty() ? Optional.empty() : Optional.of(new Inventory(slots));
  }
  private static int size(String id) {
  int size = 1;
  for (String ns : DataFiles.namespaces("data")) for (JsonObject o : DataFiles.readAll("data/" + ns + "/curios/slots/" + id + ".json")) if (o.has("size")) size = o.get("size").getAsInt();
  return size;
  }
}
