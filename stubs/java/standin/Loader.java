// Stand-in for NeoForge's mod loader (NeoForge): finds the mods on the class path, constructs them and runs their registration events.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.legacy.lucent.api.plugin.ILucentPlugin;
import java.lang.reflect.*;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.objectweb.asm.*;

public final class Loader {
    static final String MOD = "Lnet/neoforged/fml/common/Mod;", SUB = "Lnet/neoforged/fml/common/EventBusSubscriber;",
        JEI = "Lmezz/jei/api/JeiPlugin;", LUCENT = "Lcom/legacy/lucent/api/plugin/LucentPlugin;";
    public static final List<ModContainer> MODS = new ArrayList<>();
    public static final List<String> SUBSCRIBERS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
    public static final List<IModPlugin> JEI_PLUGINS = new ArrayList<>();
    public static final List<ILucentPlugin> LUCENT_PLUGINS = new ArrayList<>();
    public static RegisterMenuScreensEvent screens;
    public static RegisterKeyMappingsEvent keys;

    static void load() throws Exception {
        ClassLoader cl = Loader.class.getClassLoader();
        Map<String, List<String>> found = new HashMap<>();
        for (String id : List.of("minecraft", "neoforge", "jei", "curios", "tacz", "lucent")) ModList.get().add(id);
        com.tacz.guns.GunMod.init();
        for (var toml : standin.agent.MixinAgent.modFiles().entrySet()) {
            List<Config> mods = toml.getValue().get("mods");
            if (mods != null) for (Config m : mods) ModList.get().add(m.get("modId"));
            scan(toml.getKey(), found);
        }
        // Mods are constructed in the order of their class names, not in the dependency order FML
        // works out from the mods' declared dependencies.
        found.values().forEach(Collections::sort);
        for (String modClass : found.getOrDefault(MOD, List.of())) {
            Class<?> c = Class.forName(modClass, true, cl);
            String pkg = c.getPackageName() + ".";
            IEventBus bus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(c.getAnnotation(net.neoforged.fml.common.Mod.class).value(), bus);
            MODS.add(container);
            construct(c, bus, container);
            // A subscriber belongs to a mod here only if its class sits in or under the mod
            // class's package. FML ties it to the annotation's modid or to the mod file it comes
            // from.
            for (String s : found.getOrDefault(SUB, List.of())) if (s.startsWith(pkg)) {
                Class<?> sc = Class.forName(s, true, cl);
                EventBusSubscriber a = sc.getAnnotation(EventBusSubscriber.class);
                if (!Arrays.asList(a.value()).contains(Dist.CLIENT)) continue;
                (a.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(sc);
                SUBSCRIBERS.add(s + " -> " + a.bus());
            }
            for (String s : found.getOrDefault(JEI, List.of())) if (s.startsWith(pkg)) JEI_PLUGINS.add((IModPlugin) newInstance(s, cl));
            for (String s : found.getOrDefault(LUCENT, List.of())) if (s.startsWith(pkg)) LUCENT_PLUGINS.add((ILucentPlugin) newInstance(s, cl));
        }
        for (ModContainer m : MODS) DeferredRegister.registerAll(m.getEventBus());
        // FML dispatches this setup event to mods in parallel. Here each mod bus gets it in turn,
        // and its queued work runs right after.
        for (ModContainer m : MODS) m.getEventBus().post(new FMLCommonSetupEvent()).runQueuedWork();
        for (ModContainer m : MODS) m.getEventBus().post(new RegisterPayloadHandlersEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            List<Item> items = TABS.computeIfAbsent(tab, k -> new ArrayList<>());
            for (ModContainer m : MODS) items.addAll(m.getEventBus().post(new BuildCreativeModeTabContentsEvent(tab)).getAccepted());
        }
        screens = new RegisterMenuScreensEvent();
        keys = new RegisterKeyMappingsEvent();
        for (ModContainer m : MODS) { m.getEventBus().post(screens); m.getEventBus().post(keys); }
        mezz.jei.api.JeiRuntimeStandin.load(JEI_PLUGINS);
    }

    private static void construct(Class<?> c, IEventBus bus, ModContainer container) throws Exception {
        // FML rejects a mod constructor whose parameter types it cannot supply. Here the
        // constructor with the most parameters is used, and any other parameter type gets null.
        Constructor<?> ctor = Arrays.stream(c.getDeclaredConstructors()).max(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
        Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? bus : t == ModContainer.class ? container
            : t == Dist.class ? Dist.CLIENT : null).toArray();
        ctor.setAccessible(true);
        try { ctor.newInstance(args); } catch (InvocationTargetException e) { throw new IllegalStateException("Constructing mod " + c.getName() + " failed", e.getCause()); }
    }

    private static Object newInstance(String name, ClassLoader cl) throws Exception {
        Constructor<?> ctor = Class.forName(name, true, cl).getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    // Reads the class files next to this neoforge.mods.toml (its directory or jar) and lists the classes by annotation.
    private static void scan(URL toml, Map<String, List<String>> found) throws Exception {
        URI uri = toml.toURI();
        Path root;
        if ("jar".equals(uri.getScheme())) {
            String s = uri.toString();
            Path jar = Path.of(URI.create(s.substring(4, s.indexOf("!/"))));
            root = FileSystems.newFileSystem(jar, (ClassLoader) null).getPath("/");
        } else root = Path.of(uri).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(p)).accept(new ClassVisitor(Opcodes.ASM9) {
                    String name;
                    @Override public void visit(int v, int a, String n, String sig, String sup, String[] itf) { name = n.replace('/', '.'); }
                    @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (desc.equals(MOD) || desc.equals(SUB) || desc.equals(JEI) || desc.equals(LUCENT)) found.computeIfAbsent(desc, k -> new ArrayList<>()).add(name);
                        return null;
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
    }
}
