// Stand-in host (Minecraft + NeoForge): boots the mod once per JVM and builds a fresh single-player world; main is the start command.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import standin.agent.MixinAgent;

public final class Host {
    private static boolean booted;
    private static MinecraftServer server;
    private static ServerPlayer serverPlayer;

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try { Loader.load(); } catch (RuntimeException e) { throw e; } catch (Exception e) { throw new IllegalStateException("Loading the mods failed", e); }
        newWorld();
    }

    // A fresh server with one level, stone at y=63 under a survival player at (0.5, 64, 0.5), and the client joined to it.
    public static void newWorld() {
        server = new MinecraftServer();
        ServerLevel level = server.overworld();
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        serverPlayer = new ServerPlayer(server, level);
        serverPlayer.setPos(0.5, 64, 0.5);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(level);
        mc.player = new LocalPlayer(mc.level, serverPlayer.getInventory());
        mc.player.setPos(0.5, 64, 0.5);
        mc.gameMode = new MultiPlayerGameMode(mc);
        mc.screen = null; mc.running = true;
        // The real game fires this event from the server's player list when a player joins over a
        // connection. Here it is posted straight to the game bus, with no connection or login
        // handshake.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    public static MinecraftServer server() { return server; }
    public static ServerPlayer serverPlayer() { return serverPlayer; }
    public static void tick(int n) { for (int i = 0; i < n; i++) Minecraft.getInstance().tick(); }

    public static void main(String[] args) {
        boot();
        System.out.println("Mods loaded: " + ModList.get().ids());
        for (ModContainer m : Loader.MODS) {
            System.out.println("Mod " + m.getModId() + ":");
            for (DeferredRegister<?> r : DeferredRegister.registered(m.getEventBus())) for (var h : r.getEntries()) {
                String tabs = Loader.TABS.entrySet().stream().filter(e -> e.getValue().contains(h.get())).map(e -> e.getKey().location().toString()).toList().toString();
                Class<?> c = h.get().getClass();
                System.out.println("  registered " + h.getId() + " (" + (c.isAnonymousClass() ? c.getSuperclass() : c).getSimpleName() + ")" + (h.get() instanceof Item ? " creative tabs " + tabs : ""));
            }
            for (ModConfig c : m.configs) System.out.println("  config " + c.getFullPath() + (c.written ? " (written)" : " (read)"));
        }
        Loader.screens.registered().forEach((type, f) -> System.out.println("  menu screen for " + BuiltInRegistries.MENU.getKey(type) + " from " + f.getClass().getName().replaceAll("\\$\\$Lambda.*", "")));
        Loader.keys.registered().forEach(k -> System.out.println("  key mapping " + k.getName() + " on key " + (char) k.getKey().getValue() + " in " + k.getCategory()));
        PayloadRegistrar.TO_SERVER.keySet().forEach(id -> System.out.println("  payload to server " + id));
        PayloadRegistrar.TO_CLIENT.keySet().forEach(id -> System.out.println("  payload to client " + id));
        Loader.SUBSCRIBERS.forEach(s -> System.out.println("  event subscriber " + s));
        Loader.JEI_PLUGINS.forEach(p -> System.out.println("  JEI plugin " + p.getPluginUid()));
        Loader.LUCENT_PLUGINS.forEach(p -> System.out.println("  Lucent plugin " + p.getClass().getName() + " of " + p.ownerModID()));
        MixinAgent.loadTargets();
        if (MixinAgent.APPLIED.isEmpty()) System.out.println("  no mixins applied (run with -javaagent)");
        MixinAgent.APPLIED.forEach(m -> System.out.println("  mixin " + m));
        tick(5);
        System.out.println("Player joined " + serverPlayer.level().dimension().location() + " at " + serverPlayer.blockPosition() + " on " + serverPlayer.level().getBlockState(serverPlayer.blockPosition().below()).getBlock() + "; ticked 5 times.");
        System.exit(0);
    }
}
