// Stand-in for FriendlyByteBuf (Minecraft): typed reads/writes over a netty ByteBuf.
package net.minecraft.network;
import java.io.*;
import java.nio.charset.StandardCharsets;
import io.netty.buffer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public int readableBytes() { return source.readableBytes(); }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public int readVarInt() {
        int v = 0, shift = 0; byte b;
        do { b = source.readByte(); v |= (b & 0x7F) << shift; shift += 7; if (shift > 35) throw new IllegalStateException("VarInt too big"); } while ((b & 0x80) != 0);
        return v;
    }
    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        source.writeByte(v); return this;
    }
    /**
     * No length cap here, unlike Minecraft, which rejects strings over 32767 characters.
     */
    public String readUtf() { byte[] b = new byte[readVarInt()]; source.readBytes(b); return new String(b, StandardCharsets.UTF_8); }
    public FriendlyByteBuf writeUtf(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(b.length); source.writeBytes(b); return this; }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public CompoundTag readNbt() {
        // A boolean flag marks null and no size limit applies, unlike Minecraft, which reads a
        // tag-type byte under a size cap.
        if (!readBoolean()) return null;
        try { return (CompoundTag) Tag.read(Tag.TAG_COMPOUND, new DataInputStream(new ByteBufInputStream(source))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) try { tag.write(new DataOutputStream(new ByteBufOutputStream(source))); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }
}
