/*
 * Replants a mature plant in place on the server after a player breaks it. Three cases are
 * handled: CropBlock subclasses, nether wart, and BushBlock plants with an integer property named
 * "age". onBlockBreak only checks that the broken state is at its maximum age and picks an age-0
 * replant state. Placement happens in a task passed to the server's execute. That task first
 * requires the position to be air, then requires the right ground (farmland, soul sand, or a
 * canSurvive check) before setting the block. The handler does nothing while any of five listed
 * mod ids is loaded.
 */
package com.zenreren.event;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * 自动补种功能。
 * 当玩家收获成熟的作物（包括模组作物）时，自动在原位补种。
 *
 * <p>
 * 兼容性：如果检测到其他收割模组已加载，本功能自动禁用，
 * 以避免与其他模组的补种逻辑冲突。
 */
@EventBusSubscriber(modid = "zenreren")
public class AutoReplantEventHandler {

        /**
         * 检查是否有其他可能冲突的收割补种模组已加载。
         */
        private static boolean isAnotherReplantModLoaded() {
                // Any single one of these mod ids disables the whole feature. The check runs on
                // every block break.
                return ModList.get().isLoaded("simpleharvest") ||
                                ModList.get().isLoaded("replant") ||
                                ModList.get().isLoaded("autoreplant") ||
                                ModList.get().isLoaded("harvest") ||
                                ModList.get().isLoaded("rightclickharvest");
        }

        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event) {
                // 检测其他收割模组是否已加载，避免功能冲突
                if (isAnotherReplantModLoaded()) {
                        return;
                }

                // 在服务端处理
                if (event.getLevel().isClientSide()) {
                        return;
                }

                Player player = event.getPlayer();
                // Breaks reported without a player are ignored.
                if (player == null) {
                        return;
                }

                BlockPos pos = event.getPos();
                Level level = (Level) event.getLevel();
                BlockState state = event.getState();

                // === 1. 原版 CropBlock 及其子类 (小麦、胡萝卜、土豆、甜菜根等) ===
                if (state.getBlock() instanceof CropBlock cropBlock) {
                        // Immature crops fall through to the return below and are not replanted.
                        if (cropBlock.isMaxAge(state)) {
                                // 成熟，保留农作物，更换为最小年龄
                                scheduleReplant(level, pos, cropBlock.getStateForAge(0), true, false);
                        }
                        // Returning here keeps every CropBlock out of the generic age branch, even
                        // when it is immature.
                        return;
                }

                // === 2. 原版地狱疣 NetherWartBlock ===
                if (state.is(Blocks.NETHER_WART)) {
                        IntegerProperty ageProp = NetherWartBlock.AGE;
                        // The maximum age is read from the property's possible values; for nether
                        // wart's 0–3 range this gives 3. The orElse value applies only if the
                        // property had no values.
                        int maxAge = ageProp.getPossibleValues().stream()
                                        .mapToInt(i -> i)
                                        .max()
                                        .orElse(3);
                        if (state.getValue(ageProp) == maxAge) {
                                // 成熟，使用默认状态恢复至年龄 0
                                scheduleReplant(level, pos, Blocks.NETHER_WART.defaultBlockState(), false, true);
                        }
                        return;
                }

                // === 3. 泛型处理：兼容任意属性名称为 "age" 的方块（如部分模组植物） ===
                // Only plants (BushBlock) are reset: for cactus, sugar cane, bamboo or fire the age
                // is a growth timer, and restoring them would add a block to the drop.
                Optional<IntegerProperty> ageOpt = findAgeProperty(state);
                // Matches only plants that are BushBlocks and have an integer property called
                // exactly "age"; a growth property under any other name is not recognised.
                if (ageOpt.isPresent() && state.getBlock() instanceof BushBlock) {
                        IntegerProperty ageProp = ageOpt.get();
                        int maxAge = ageProp.getPossibleValues().stream()
                                        .mapToInt(i -> i)
                                        .max()
                                        .orElse(-1);

                        // A property whose highest value is 0, or which has no values, does not
                        // describe growth, so nothing is replanted.
                        if (maxAge <= 0) {
                                return;
                        }

                        // Only the highest age counts as mature. For example, with ages 0–7,
                        // breaking at 7 replants at 0, while breaking at 6 does nothing.
                        if (state.getValue(ageProp) == maxAge) {
                                // 将该方块年龄重置为 0，然后进行 CanSurvive 检测防止在不合法的地面（如沙子）生长
                                BlockState replantState = state.setValue(ageProp, 0);
                                // Modded plants may need any kind of ground, so survival is
                                // checked with the plant's own canSurvive rule instead of a fixed
                                // soil block.
                                scheduleReplantWithSurvivalCheck(level, pos, replantState);
                        }
                }
        }

        private static Optional<IntegerProperty> findAgeProperty(BlockState state) {
                // Returns the first integer property named "age". When none exists the result is
                // empty and the generic branch is skipped.
                return state.getProperties().stream()
                                .filter(p -> p instanceof IntegerProperty && p.getName().equals("age"))
                                .map(p -> (IntegerProperty) p)
                                .findFirst();
        }

        private static void scheduleReplant(Level level, BlockPos pos, BlockState replantState, boolean needsFarmland,
                        boolean needsSoulSand) {
                ((ServerLevel) level).getServer().execute(() -> {
                        // Requiring air means nothing is placed if the broken block is still there
                        // or something else now occupies the spot. It also stops a second replant
                        // from landing on the first.
                        if (!level.getBlockState(pos).isAir()) {
                                return;
                        }

                        // The ground is read when the task runs, not when the break happened, so
                        // farmland that has since changed blocks the replant.
                        BlockState below = level.getBlockState(pos.below());
                        if (needsFarmland && !below.is(Blocks.FARMLAND)) {
                                return;
                        }
                        if (needsSoulSand && !below.is(Blocks.SOUL_SAND)) {
                                return;
                        }

                        // UPDATE_ALL updates neighbours and sends the change to clients.
                        level.setBlock(pos, replantState, Block.UPDATE_ALL);
                });
        }

        private static void scheduleReplantWithSurvivalCheck(Level level, BlockPos pos, BlockState replantState) {
                ((ServerLevel) level).getServer().execute(() -> {
                        if (!level.getBlockState(pos).isAir()) {
                                return;
                        }
                        // canSurvive is evaluated against the world as it stands when the task
                        // runs. A plant that could not stay there is simply not placed.
                        if (replantState.canSurvive(level, pos)) {
                                level.setBlock(pos, replantState, Block.UPDATE_ALL);
                        }
                });
        }
}
