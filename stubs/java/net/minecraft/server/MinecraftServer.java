// Stand-in for MinecraftServer (Minecraft): the integrated server's levels, queued tasks and tick.
package net.minecraft.server;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public MinecraftServer() { getLevel(Level.OVERWORLD); }
    public ServerLevel overworld() { return getLevel(Level.OVERWORLD); }
    // Stand-in: a dimension's level is made the first time it is asked for.
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.computeIfAbsent(key, k -> new ServerLevel(this, k)); }
    public void execute(Runnable task) { tasks.add(task); }
    public void tickServer() {
        for (int n = tasks.size(); n > 0 && !tasks.isEmpty(); n--) tasks.poll().run();
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
    }
}
