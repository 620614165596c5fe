/*
 * Places a torch for the player on request, even one that is not held in a hand. The handler looks
 * for a torch in a fixed order: the Curios lookup, the offhand, the main hand, then inventory
 * slots from 0. isTorch accepts torches, soul torches and redstone torches. The target is the
 * block the player looks at within interaction range, or else the floor at their feet, and
 * placement goes through ItemStack.useOn. A torch from Curios or the inventory is used by putting
 * a copy in the offhand for the call, writing the leftover back and restoring the original
 * offhand.
 */
package com.zenreren.network;

import com.zenreren.compat.CuriosCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundPlaceTorchPayload() implements CustomPacketPayload {
    public static final Type<ServerboundPlaceTorchPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "place_torch"));
    public static final StreamCodec<FriendlyByteBuf, ServerboundPlaceTorchPayload> STREAM_CODEC = StreamCodec.unit(new ServerboundPlaceTorchPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundPlaceTorchPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            ItemStack torchStack = ItemStack.EMPTY;
            boolean isCurios = false;
            InteractionHand hand = InteractionHand.MAIN_HAND;
            int inventorySlot = -1;

            // 1. Search in Curios
            ItemStack curiosTorch = CuriosCompat.getTorchFromCurios(player);
            // Curios comes first, and any non-empty stack it returns is used without the isTorch
            // check.
            if (!curiosTorch.isEmpty()) {
                torchStack = curiosTorch;
                isCurios = true;
            }

            // 2. Search in Offhand
            if (torchStack.isEmpty()) {
                ItemStack offhand = player.getOffhandItem();
                if (isTorch(offhand)) {
                    torchStack = offhand;
                    hand = InteractionHand.OFF_HAND;
                }
            }

            // 3. Search in Mainhand
            if (torchStack.isEmpty()) {
                ItemStack mainhand = player.getMainHandItem();
                if (isTorch(mainhand)) {
                    torchStack = mainhand;
                }
            }

            // 4. Search in Inventory
            if (torchStack.isEmpty()) {
                net.minecraft.world.entity.player.Inventory inv = player.getInventory();
                // Scans the inventory container in index order and stops at the first torch,
                // keeping its slot for the write-back after placement.
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    ItemStack stack = inv.getItem(i);
                    if (isTorch(stack)) {
                        torchStack = stack;
                        inventorySlot = i;
                        break;
                    }
                }
            }

            if (torchStack.isEmpty()) {
                return;
            }

            // Pick block
            double reach = player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.BLOCK_INTERACTION_RANGE);
            HitResult hitResult = player.pick(reach, 1.0F, false);
            net.minecraft.world.phys.BlockHitResult blockHit;

            if (hitResult.getType() == HitResult.Type.BLOCK) {
                blockHit = (net.minecraft.world.phys.BlockHitResult) hitResult;
            } else {
                // With no block in reach, the torch goes on the floor as a click on the top face
                // of the block below the feet. For example, feet at (10, 64, 5) target (10, 63, 5)
                // from above, so the torch lands at (10, 64, 5). Placement is skipped if the feet
                // block is not empty.
                BlockPos feetPos = player.blockPosition();
                if (!player.level().isEmptyBlock(feetPos)) {
                    return;
                }
                blockHit = new net.minecraft.world.phys.BlockHitResult(
                        new net.minecraft.world.phys.Vec3(feetPos.getX() + 0.5, feetPos.getY(), feetPos.getZ() + 0.5),
                        Direction.UP,
                        feetPos.below(),
                        false
                );
            }

            // mayInteract is checked on the targeted block, and a refusal stops before any item is
            // moved.
            if (!player.level().mayInteract(player, blockHit.getBlockPos())) {
                return;
            }

            // Swap offhand with torch
            ItemStack originalOffhand = player.getOffhandItem().copy();
            ItemStack activeTorchStack = torchStack.copy();

            // A torch already in a hand is used in place, so that stack shrinks directly and no
            // swap is needed; the result of useOn is not used.
            if (!isCurios && inventorySlot == -1 && hand == InteractionHand.MAIN_HAND) {
                // If already in mainhand, use directly
                net.minecraft.world.item.context.UseOnContext ctx = new net.minecraft.world.item.context.UseOnContext(player, InteractionHand.MAIN_HAND, blockHit);
                player.getMainHandItem().useOn(ctx).consumesAction();
            } else if (!isCurios && inventorySlot == -1 && hand == InteractionHand.OFF_HAND) {
                // If already in offhand, use directly
                net.minecraft.world.item.context.UseOnContext ctx = new net.minecraft.world.item.context.UseOnContext(player, InteractionHand.OFF_HAND, blockHit);
                player.getOffhandItem().useOn(ctx).consumesAction();
            } else {
                // The offhand gets a copy, so the Curios or inventory stack stays unchanged unless
                // placement succeeds.
                player.setItemInHand(InteractionHand.OFF_HAND, activeTorchStack);
                
                net.minecraft.world.item.context.UseOnContext ctx = new net.minecraft.world.item.context.UseOnContext(player, InteractionHand.OFF_HAND, blockHit);
                boolean placed = player.getOffhandItem().useOn(ctx).consumesAction();
                
                // Only on success is the offhand leftover written back to the source, e.g. 16
                // torches become 15 in that slot. On failure the source keeps its count.
                if (placed) {
                    ItemStack remaining = player.getOffhandItem();
                    if (isCurios) {
                        CuriosCompat.setCuriosTorch(player, remaining);
                    } else if (inventorySlot != -1) {
                        player.getInventory().setItem(inventorySlot, remaining);
                    }
                }

                // Restore original offhand item
                player.setItemInHand(InteractionHand.OFF_HAND, originalOffhand);
            }
        });
    }

    private static boolean isTorch(ItemStack stack) {
        return !stack.isEmpty() && (stack.is(Items.TORCH) || stack.is(Items.SOUL_TORCH) || stack.is(Items.REDSTONE_TORCH));
    }
}
