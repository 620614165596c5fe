// Stand-in for Minecraft (Minecraft): the client singleton with its player, level, screen, options, sounds and tick.
package net.minecraft.client;
import java.io.File;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
public class Minecraft {
  private static Minecraft instance;
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public HitResult hitResult;
  public Screen screen;
  public final Options options = new Options();
  public final File gameDirectory = new File(System.getProperty("user.dir"));
  public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
  public final Font font = new Font();
  private final SoundManager soundManager = new SoundManager();
  private final Thread gameThread = Thread.currentThread();
  private final Queue<Runnable> tasks = new ArrayDeque<>();
  public boolean running = true;
  /**
   * Created on first call here; the game sets the instance when the client is built.
   */
  public static Minecraft getInstance() { if (instance == null) instance = new Minecraft(); return instance; }
  public SoundManager getSoundManager() { return soundManager; }
  public MinecraftServer getSingleplayerServer() { return level == null ? null : level.serverLevel.getServer(); }
  public boolean isRunning() { return running; }
  public boolean isSameThread() { return Thread.currentThread() == gameThread; }
  public void tell(Runnable task) { synchronized (tasks) { tasks.add(task); } }
  // The scaled GUI of a 854x480 window at scale 2.
  public void setScreen(Screen next) {
    if (screen != null && screen != next) screen.removed();
    screen = next;
    if (next != null) next.init(this, 427, 240);
  }
  // One game-loop pass; an exception crashes the client as the game loop would.
  public void tick() {
    if (!running) return;
    try {
      for (Runnable r; (r = poll()) != null; ) r.run();
      if (screen == null && gameMode != null && options.keyAttack.isDown() && hitResult instanceof BlockHitResult b && hitResult.getType() == HitResult.Type.BLOCK) gameMode.continueDestroyBlock(b.getBlockPos(), b.getDirection());
      MinecraftServer server = getSingleplayerServer();
      // The integrated server ticks here on the client thread; in the game it runs on its own
      // thread.
      if (server != null) server.tickServer();
      if (screen != null) screen.tick();
      if (player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
      NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    } catch (Throwable t) {
      emergencySaveAndCrash(CrashReport.forThrowable(t, "Unexpected error"));
    }
  }
  private Runnable poll() { synchronized (tasks) { return tasks.poll(); } }
  // Leaves the world: no level, player or server any more, and shows the given screen.
  public void disconnect(Screen next) {
    level = null; player = null; gameMode = null; hitResult = null;
    setScreen(next);
  }
  // Stand-in crash handling: writes the report under crash-reports and marks the client closed (no exit).
  public void emergencySaveAndCrash(CrashReport report) {
    Path path = gameDirectory.toPath().resolve("crash-reports").resolve("crash-" + Util.getFilenameFormattedDateTime() + "-client.txt");
    report.saveToFile(path, ReportType.CRASH);
    System.err.println("Game crashed! Crash report saved to: " + path);
    running = false;
  }
}
