// Stand-in for ServerPlayer (Minecraft/NeoForge): the server's player; opens menus on both sides, changes dimension.
package net.minecraft.server.level;
import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final MinecraftServer server;
    private int containerCounter;
    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level, null); this.server = server; level.addFreshEntity(this); }
    public ServerLevel serverLevel() { return (ServerLevel) level; }
    public void tick() { super.tick(); containerMenu.broadcastChanges(); if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer(); }
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level.registryAccess());
        extraData.accept(buf);
        // Builds the client menu right here, where NeoForge sends the id, type, title and extra
        // data to the client in a packet.
        LocalPlayer client = Minecraft.getInstance().player;
        if (client != null) {
            AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, client.getInventory(), buf);
            client.containerMenu = clientMenu;
            menu.remote = clientMenu;
            MenuScreens.open(menu.getType(), clientMenu, provider.getDisplayName());
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }
    public void closeContainer() {
        super.closeContainer();
        LocalPlayer client = Minecraft.getInstance().player;
        if (client != null && client.containerMenu != client.inventoryMenu) { client.containerMenu.removed(client); client.containerMenu = client.inventoryMenu; Minecraft.getInstance().setScreen(null); }
    }
    /**
     * Only shifts the player between entity lists and posts the event, where Minecraft also sends
     * the client the new level.
     */
    public ServerPlayer changeDimension(ResourceKey<Level> to) {
        ResourceKey<Level> from = level.dimension();
        if (from == to) return this;
        level.entities.remove(this);
        server.getLevel(to).addFreshEntity(this);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, to));
        return this;
    }
}
