// Stand-in for Component (Minecraft): literal or translatable text; translations come from assets/*/lang/en_us.json.
package net.minecraft.network.chat;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.DataFiles;
/**
 * Carries no style or sibling text, unlike Minecraft's Component.
 */
public final class Component {
    private static Map<String, String> lang;
    private final String text; private final boolean translate; private final Object[] args;
    private Component(String text, boolean translate, Object[] args) { this.text = text; this.translate = translate; this.args = args; }
    public static Component literal(String text) { return new Component(text, false, new Object[0]); }
    public static Component empty() { return literal(""); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }
    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (String ns : DataFiles.namespaces("assets"))
                for (var json : DataFiles.readAll("assets/" + ns + "/lang/en_us.json")) json.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        }
        return lang;
    }
    public String getString() {
        if (!translate) return text;
        String fmt = lang().get(text);
        if (fmt == null) return text;
        Object[] a = Arrays.stream(args).map(o -> o instanceof Component c ? c.getString() : o).toArray();
        try { return String.format(fmt, a); } catch (IllegalFormatException e) { return fmt; }
    }
    public Tag save() {
        CompoundTag t = new CompoundTag();
        t.putString(translate ? "translate" : "text", text);
        // Arguments are saved as resolved strings, so Component arguments load back as plain
        // strings, unlike Minecraft, which keeps them as components.
        if (args.length > 0) { ListTag l = new ListTag(); for (Object o : args) l.add(StringTag.valueOf(o instanceof Component c ? c.getString() : String.valueOf(o))); t.put("with", l); }
        return t;
    }
    public static Component load(Tag tag) {
        CompoundTag t = (CompoundTag) tag;
        if (!t.contains("translate")) return literal(t.getString("text"));
        ListTag l = t.getList("with", Tag.TAG_STRING);
        return translatable(t.getString("translate"), l.stream().map(Tag::getAsString).toArray());
    }
    @Override public boolean equals(Object o) { return o instanceof Component c && c.translate == translate && c.text.equals(text) && Arrays.equals(c.args, args); }
    @Override public int hashCode() { return text.hashCode() * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return getString(); }
}
