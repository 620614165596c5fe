// Stand-in for ServerLevel (Minecraft): the server's level; ticks its block entities and entities, keeps saved data.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage(registryAccess());
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public void tick() {
        gameTime++;
        tickBlockEntities();
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) guardEntityTick(x -> { if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(x)).isCanceled()) x.tick(); }, e);
        entities.removeIf(Entity::isRemoved);
        for (Player p : players()) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
    }
    /**
     * Does nothing here; Minecraft sends the sound to nearby players.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    /**
     * Sends nothing and counts all players, where Minecraft counts the players it sent to.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return players().size(); }
}
