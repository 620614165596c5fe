// Stand-in for NeoForge's PacketDistributor (NeoForge): encodes a payload, decodes it and runs the other side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import standin.Host;

public final class PacketDistributor {
    /**
     * enqueueWork runs the task at once on the calling thread here; NeoForge queues it for the
     * main thread.
     */
    record Context(Player player) implements IPayloadContext { public void enqueueWork(Runnable task) { task.run(); } }
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        deliver(PayloadRegistrar.TO_SERVER, Host.serverPlayer(), payload);
        for (CustomPacketPayload p : more) deliver(PayloadRegistrar.TO_SERVER, Host.serverPlayer(), p);
    }
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        if (player != Host.serverPlayer()) return; // only the host's own player has a client
        deliver(PayloadRegistrar.TO_CLIENT, Minecraft.getInstance().player, payload);
        for (CustomPacketPayload p : more) deliver(PayloadRegistrar.TO_CLIENT, Minecraft.getInstance().player, p);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<ResourceLocation, PayloadRegistrar.Entry<?>> side, Player receiver, CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        PayloadRegistrar.Entry e = side.get(id);
        if (e == null) throw new IllegalStateException("Unknown payload " + id + " for this direction");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.INSTANCE);
        e.codec().encode(buf, payload);
        Object decoded = e.codec().decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " unread bytes");
        e.handler().handle(decoded, new Context(receiver));
    }
}
