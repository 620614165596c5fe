// Stand-in for NeoForge's PayloadRegistrar (NeoForge): records each payload type with its codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Entry<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
    public static final Map<ResourceLocation, Entry<?>> TO_SERVER = new LinkedHashMap<>(), TO_CLIENT = new LinkedHashMap<>();
    /**
     * The version is ignored here; NeoForge uses it to match payload versions between client and
     * server.
     */
    public PayloadRegistrar(String version) {}
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(TO_SERVER, new Entry<>(type, codec, handler));
    }
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(TO_CLIENT, new Entry<>(type, codec, handler));
    }
    private PayloadRegistrar add(Map<ResourceLocation, Entry<?>> map, Entry<?> e) {
        if (map.putIfAbsent(e.type().id(), e) != null) throw new IllegalStateException("Payload " + e.type().id() + " registered twice");
        return this;
    }
}
