// Stand-in's own: reads data/asset JSON files from every class-path root (directories and jars).
package net.minecraft.resources;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.*;
public final class DataFiles {
    private static ClassLoader loader() { return DataFiles.class.getClassLoader(); }
    public static List<JsonObject> readAll(String path) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (URL u : Collections.list(loader().getResources(path)))
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) { out.add(JsonParser.parseReader(r).getAsJsonObject()); }
        } catch (IOException e) { throw new UncheckedIOException("Reading " + path, e); }
        return out;
    }
    public static Set<String> namespaces(String root) {
        Set<String> out = new TreeSet<>();
        try {
            for (URL u : Collections.list(loader().getResources(root + "/"))) {
                if (u.getProtocol().equals("file")) { String[] l = new File(u.toURI()).list(); if (l != null) out.addAll(List.of(l)); }
                else if (u.openConnection() instanceof JarURLConnection j)
                    j.getJarFile().stream().map(e -> e.getName()).filter(n -> n.startsWith(root + "/") && n.indexOf('/', root.length() + 1) > 0)
                            .forEach(n -> out.add(n.substring(root.length() + 1, n.indexOf('/', root.length() + 1))));
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException("Listing " + root, e); }
        return out;
    }
}
