// Stand-in for Tag (Minecraft NBT): a named-binary-tag value, with its binary form.
package net.minecraft.nbt;
import java.io.*;
public interface Tag {
    /**
     * Ids 7, 11 and 12, which are Minecraft's array tags, are not defined here, so read throws
     * IOException for them.
     */
    int TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_ANY_NUMERIC = 99;
    byte getId();
    Tag copy();
    void write(DataOutput out) throws IOException;
    default String getAsString() { return toString(); }
    static Tag read(int id, DataInput in) throws IOException {
        return switch (id) {
            case TAG_BYTE -> NumericTag.ofByte(in.readByte());
            case TAG_SHORT -> new NumericTag(TAG_SHORT, in.readShort());
            case TAG_INT -> NumericTag.ofInt(in.readInt());
            case TAG_LONG -> LongTag.valueOf(in.readLong());
            case TAG_FLOAT -> NumericTag.ofFloat(in.readFloat());
            case TAG_DOUBLE -> NumericTag.ofDouble(in.readDouble());
            case TAG_STRING -> StringTag.valueOf(in.readUTF());
            case TAG_LIST -> ListTag.read(in);
            case TAG_COMPOUND -> CompoundTag.read(in);
            default -> throw new IOException("Unknown NBT tag id " + id);
        };
    }
}
