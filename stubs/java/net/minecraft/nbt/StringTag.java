// Stand-in for StringTag (Minecraft NBT): a string value.
package net.minecraft.nbt;
import java.io.*;
public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String s) { return new StringTag(s); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public Tag copy() { return this; }
    @Override public String getAsString() { return value; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    /**
     * Only double quotes are escaped here, while Minecraft also escapes backslashes.
     */
    @Override public String toString() { return '"' + value.replace("\"", "\\\"") + '"'; }
}
