// Stand-in for CompoundTag (Minecraft NBT): named tags, typed getters default to zero/empty.
package net.minecraft.nbt;
import java.io.*;
import java.util.*;
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    @Override public byte getId() { return TAG_COMPOUND; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public Tag put(String k, Tag v) { return tags.put(k, Objects.requireNonNull(v)); }
    public Tag get(String k) { return tags.get(k); }
    public void remove(String k) { tags.remove(k); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public boolean contains(String k, int type) { Tag t = tags.get(k); return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag); }
    public void putByte(String k, byte v) { put(k, NumericTag.ofByte(v)); }
    public void putBoolean(String k, boolean v) { putByte(k, (byte) (v ? 1 : 0)); }
    public void putInt(String k, int v) { put(k, NumericTag.ofInt(v)); }
    public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
    public void putFloat(String k, float v) { put(k, NumericTag.ofFloat(v)); }
    public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
    private NumericTag num(String k) { return tags.get(k) instanceof NumericTag n ? n : NumericTag.ofByte((byte) 0); }
    public byte getByte(String k) { return num(k).getAsByte(); }
    public boolean getBoolean(String k) { return getByte(k) != 0; }
    public int getInt(String k) { return num(k).getAsInt(); }
    public long getLong(String k) { return num(k).getAsLong(); }
    public float getFloat(String k) { return num(k).getAsFloat(); }
    public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.value() : ""; }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String k, int type) {
        return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }
    @Override public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
    @Override public void write(DataOutput out) throws IOException {
        for (var e : tags.entrySet()) { out.writeByte(e.getValue().getId()); out.writeUTF(e.getKey()); e.getValue().write(out); }
        out.writeByte(TAG_END);
    }
    /**
     * Entries are read until TAG_END with no size or depth limit, where Minecraft tracks both
     * through an NBT accounter.
     */
    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id; (id = in.readByte()) != TAG_END; ) { String k = in.readUTF(); c.put(k, Tag.read(id, in)); }
        return c;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Keys are printed unquoted here, while Minecraft's SNBT output quotes keys that fall outside
     * its plain-key pattern.
     */
    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }
}
