// Stand-in for the numeric NBT tags (Minecraft): byte, short, int, float, double (long is LongTag).
package net.minecraft.nbt;
import java.io.*;
/**
 * One class stands in for Minecraft's byte, short, int, float and double tags, told apart by id.
 */
public class NumericTag implements Tag {
    private final byte id; private final Number value;
    NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }
    public static NumericTag ofByte(byte v) { return new NumericTag(TAG_BYTE, v); }
    public static NumericTag ofInt(int v) { return new NumericTag(TAG_INT, v); }
    public static NumericTag ofFloat(float v) { return new NumericTag(TAG_FLOAT, v); }
    public static NumericTag ofDouble(double v) { return new NumericTag(TAG_DOUBLE, v); }
    @Override public byte getId() { return id; }
    @Override public Tag copy() { return this; }
    public byte getAsByte() { return value.byteValue(); }
    /**
     * Float and double values truncate toward zero here (-1.5f gives -1), while Minecraft's float
     * and double tags floor (-1.5f gives -2).
     */
    public int getAsInt() { return value.intValue(); }
    public long getAsLong() { return value.longValue(); }
    public float getAsFloat() { return value.floatValue(); }
    @Override public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue()); case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue()); case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue()); default -> out.writeDouble(value.doubleValue());
        }
    }
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    @Override public String toString() { return value + switch (id) { case TAG_BYTE -> "b"; case TAG_SHORT -> "s"; case TAG_LONG -> "L"; case TAG_FLOAT -> "f"; case TAG_DOUBLE -> "d"; default -> ""; }; }
}
