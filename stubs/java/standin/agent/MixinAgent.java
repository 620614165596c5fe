// Stand-in for NeoForge's mixin bootstrap (Java agent): applies the configs named by neoforge.mods.toml with the real Mixin library.
package standin.agent;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.util.jar.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class MixinAgent implements ClassFileTransformer {
    public static final Set<String> APPLIED = Collections.synchronizedSet(new TreeSet<>());
    public static final List<org.spongepowered.asm.mixin.transformer.Config> CONFIGS = new ArrayList<>();
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/", "standin/agent/", "com/electronwill/", "net/neoforged/bus/",
        "io/netty/", "it/unimi/", "net/jodah/", "org/lwjgl/", "org/jetbrains/", "org/intellij/"};
    private final IMixinTransformer transformer; private final Instrumentation inst;

    private MixinAgent(IMixinTransformer transformer, Instrumentation inst) { this.transformer = transformer; this.inst = inst; }

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            for (Config mods : modFiles().values()) {
                List<Config> mixins = mods.get("mixins");
                if (mixins != null) for (Config m : mixins) Mixins.addConfiguration(m.get("config"));
            }
            CONFIGS.addAll(Mixins.getConfigs());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            goTo.setAccessible(true);
            // Mixin selects configs by the environment's phase, which a real launcher advances
            // during start-up. Here the DEFAULT phase is entered at once by reflection, before any
            // game class loads.
            goTo.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformerFactory factory = StandinMixinService.factory;
            if (factory == null) throw new IllegalStateException("Mixin offered no transformer factory");
            inst.addTransformer(new MixinAgent(factory.createTransformer(), inst));
        } catch (Throwable t) {
            System.err.println("[standin agent] mixin setup failed: " + t);
            t.printStackTrace();
        }
    }

    // Loads every class the mixin configs target, so that all of them are mixed (and recorded) now.
    public static void loadTargets() {
        for (var c : CONFIGS) for (String t : c.getConfig().getTargets()) {
            try { Class.forName(t.replace('/', '.'), false, ClassLoader.getSystemClassLoader()); } catch (ClassNotFoundException e) { System.err.println("[standin agent] mixin target missing: " + t); }
        }
    }

    // Mixin marks each member it merges into a target with @MixinMerged(mixin = "<mixin class>").
    private static void recordMerged(byte[] cls, String target) {
        new ClassReader(cls).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public MethodVisitor visitMethod(int acc, String n, String d, String sig, String[] ex) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String desc, boolean vis) {
                        return !desc.endsWith("/MixinMerged;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String k, Object v) { if ("mixin".equals(k)) APPLIED.add(v + " -> " + target); }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }

    // Mixin renames a mixin's anonymous classes into the target and generates them on request: such classes
    // that the class path lacks are generated now and put on the class path in a small jar.
    private void defineSynthetic(byte[] cls) throws Exception {
        ClassReader r = new ClassReader(cls);
        char[] buf = new char[r.getMaxStringLength()];
        Map<String, byte[]> gen = new LinkedHashMap<>();
        for (int i = 1; i < r.getItemCount(); i++) {
            int off = r.getItem(i);
            if (off == 0 || cls[off - 1] != 7) continue;
            String n = r.readUTF8(off, buf);
            if (n.startsWith("[") || ClassLoader.getSystemResource(n + ".class") != null) continue;
            byte[] b = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), n.replace('/', '.'));
            if (b != null) gen.put(n, b);
        }
        if (gen.isEmpty()) return;
        File jar = File.createTempFile("mixin-synthetic", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (var e : gen.entrySet()) { out.putNextEntry(new JarEntry(e.getKey() + ".class")); out.write(e.getValue()); }
        }
        inst.appendToSystemClassLoaderSearch(new JarFile(jar));
    }

    // Each neoforge.mods.toml on the class path, by its URL.
    public static Map<URL, Config> modFiles() throws Exception {
        Map<URL, Config> out = new LinkedHashMap<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml")))
            try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { out.put(url, new TomlParser().parse(r)); }
        return out;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (loader == null || name == null) return null;
        for (String s : SKIP) if (name.startsWith(s)) return null;
        try {
            String dotted = name.replace('/', '.');
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == bytes) return null;
            recordMerged(out, dotted);
            defineSynthetic(out);
            return out;
        } catch (Throwable t) {
            System.err.println("[standin agent] mixin transform of " + name + " failed:");
            t.printStackTrace();
            return null;
        }
    }
}
