// Stand-in for ListTag (Minecraft NBT): a list of tags of one type.
package net.minecraft.nbt;
import java.io.*;
import java.util.*;
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>(); private byte type = TAG_END;
    @Override public byte getId() { return TAG_LIST; }
    public byte getElementType() { return type; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }
    /**
     * Removing the last element keeps the old element type here, while Minecraft resets an emptied
     * list's type so that a tag of any type can be added next.
     */
    @Override public Tag remove(int i) { return list.remove(i); }
    private void check(Tag t) {
        if (type != TAG_END && t.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
        type = t.getId();
    }
    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    @Override public ListTag copy() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.copy()); return l; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(type); out.writeInt(size()); for (Tag t : list) t.write(out); }
    static ListTag read(DataInput in) throws IOException {
        byte id = in.readByte(); int n = in.readInt(); ListTag l = new ListTag();
        for (int i = 0; i < n; i++) l.add(Tag.read(id, in));
        return l;
    }
}
