// Stand-in for StreamCodec (Minecraft): writes a value to a buffer and reads it back.
package net.minecraft.network.codec;
public interface StreamCodec<B, V> {
    V decode(B buf);
    void encode(B buf, V value);
    interface Encoder<B, V> { void encode(B buf, V value); }
    interface Decoder<B, V> { V decode(B buf); }
    static <B, V> StreamCodec<B, V> of(Encoder<B, V> encoder, Decoder<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buf) { return decoder.decode(buf); }
            public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }
    static <B, V> StreamCodec<B, V> unit(V instance) {
        return of((buf, v) -> { if (!v.equals(instance)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + instance + "'"); }, buf -> instance);
    }
}
