// Stand-in for Player (Minecraft/NeoForge): inventory, hands, menus, experience, looking and reaching, death drops.
package net.minecraft.world.entity.player;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public abstract class Player extends LivingEntity {
    protected final Inventory inventory;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public FishingHook fishing;
    private final CompoundTag persistentData = new CompoundTag();
    private final SimpleContainer enderChest = new SimpleContainer(27);
    public final List<Component> messages = new ArrayList<>();
    public final List<Entity> taken = new ArrayList<>();
    public int experienceLevel, totalExperience, takeXpDelay;
    public float experienceProgress;
    public boolean swinging;
    private final FoodData foodData = new FoodData();
    private boolean creative;
    protected Player(Level level, Inventory inventory) {
        super(EntityType.PLAYER, level);
        this.inventory = new Inventory(this, inventory);
        inventoryMenu = new InventoryMenu(this.inventory, !level.isClientSide, this);
        containerMenu = inventoryMenu;
    }
    public Inventory getInventory() { return inventory; }
    public SimpleContainer getEnderChestInventory() { return enderChest; }
    public CompoundTag getPersistentData() { return persistentData; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return creative; }
    // Stand-in for the game type: creative or survival.
    public float getEyeHeight() { return 1.62F; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else inventory.offhand.set(0, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    public void swing(InteractionHand hand) { swinging = true; }
    public boolean isCrouching() { return isShiftKeyDown(); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public boolean onClimbable() { return level.getBlockState(blockPosition()).isClimbable(); }
    public void sendSystemMessage(Component message) { messages.add(message); }
    /**
     * Only the held item's speed and the off-ground fifth count here; Minecraft also applies
     * mining enchantments and effects, being underwater and NeoForge's break-speed event.
     */
    public float getDigSpeed(BlockState state, BlockPos pos) { float f = getMainHandItem().getDestroySpeed(state); return onGround() ? f : f / 5.0F; }
    public void take(Entity entity, int amount) { taken.add(entity); }
    public OptionalInt openMenu(MenuProvider provider) { return openMenu(provider, buf -> {}); }
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) { return OptionalInt.empty(); }
    public void closeContainer() { containerMenu.removed(this); containerMenu = inventoryMenu; }
    public int getXpNeededForNextLevel() { return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2; }
    public void giveExperiencePoints(int xp) {
        totalExperience += xp; experienceProgress += (float) xp / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) { experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel(); experienceLevel++; experienceProgress /= getXpNeededForNextLevel(); }
    }
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity e = new ItemEntity(level, getX(), getEyePosition().y - 0.3, getZ(), stack);
        e.setPickUpDelay(40);
        if (throwRandomly) { double a = level.random.nextDouble() * Math.PI * 2, f = level.random.nextDouble() * 0.5; e.setDeltaMovement(-Math.sin(a) * f, 0.2, Math.cos(a) * f); }
        else e.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
        level.addFreshEntity(e);
        return e;
    }
    /**
     * Unlike Minecraft, Curse of Vanishing items are not destroyed before the inventory drops, and
     * no experience drops on death.
     */
    protected void dropAllDeathLoot() { if (!level.getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) inventory.dropAll(); }
    // Stand-in: back to life after a death, with full health, where it stands.
    public void respawn() { dead = false; setHealth(getMaxHealth()); }
    public void tick() {
        if (takeXpDelay > 0) takeXpDelay--;
        if (dead || level.isClientSide) return;
        for (Entity e : new ArrayList<>(level.entities)) {
            if (e == this || e.isRemoved() || Math.abs(e.getX() - getX()) > 1.3 || Math.abs(e.getZ() - getZ()) > 1.3 || e.getY() < getY() - 0.75 || e.getY() > getY() + 2.3) continue;
            if (e instanceof ItemEntity item) item.playerTouch(this); else if (e instanceof ExperienceOrb orb) orb.playerTouch(this);
        }
    }
    // Walks the look ray in small steps; the first block that is not air (nor water) is hit on the face the ray entered.
    public HitResult pick(double range, float partialTick, boolean fluids) {
        Vec3 from = getEyePosition(), dir = getLookAngle();
        BlockPos last = BlockPos.containing(from.x, from.y, from.z);
        for (double d = 0; d <= range; d += 0.02) {
            Vec3 p = from.add(dir.scale(d)); BlockPos bp = BlockPos.containing(p.x, p.y, p.z);
            BlockState s = level.getBlockState(bp);
            // Any other block stops the ray as a full cube, and water is the only fluid skipped;
            // Minecraft clips against each block's real shape and skips all fluids when asked.
            if (s.isAir() || !fluids && s.is(Blocks.WATER)) { last = bp; continue; }
            int dx = last.getX() - bp.getX(), dy = last.getY() - bp.getY(), dz = last.getZ() - bp.getZ();
            Direction face = dy > 0 ? Direction.UP : dy < 0 ? Direction.DOWN : dx > 0 ? Direction.EAST : dx < 0 ? Direction.WEST : dz > 0 ? Direction.SOUTH : dz < 0 ? Direction.NORTH : Direction.UP;
            return new BlockHitResult(p, face, bp, bp.equals(last));
        }
        Vec3 end = from.add(dir.scale(range));
        return BlockHitResult.miss(end, getDirection(), BlockPos.containing(end.x, end.y, end.z));
    }
}
