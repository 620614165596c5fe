// Stand-in for Level (Minecraft): a world of blocks in a map, block entities, entities and their tickers.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.*;
public abstract class Level implements BlockAndTintGetter {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    public Map<BlockPos, BlockState> blocks = new HashMap<>();
    public Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<TickingBlockEntity> tickers = new ArrayList<>();
    public final Map<BlockPos, Integer> destroyProgress = new HashMap<>();
    public final boolean isClientSide;
    public final Random random = new Random();
    protected final ResourceKey<Level> dimension;
    protected GameRules gameRules = new GameRules();
    protected long gameTime;
    protected Level source;
    private RecipeManager recipes;
    protected Level(ResourceKey<Level> dimension, boolean isClientSide) { this.dimension = dimension; this.isClientSide = isClientSide; }
    protected Level(Level shared, boolean isClientSide) {
        this(shared.dimension, isClientSide); source = shared;
        blocks = shared.blocks; blockEntities = shared.blockEntities; gameRules = shared.gameRules;
    }
    private static ResourceKey<Level> key(String id) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(id)); }
    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public GameRules getGameRules() { return gameRules; }
    public long getGameTime() { return source != null ? source.getGameTime() : gameTime; }
    public MinecraftServer getServer() { return source != null ? source.getServer() : null; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
    public RecipeManager getRecipeManager() { if (recipes == null) recipes = source != null ? source.getRecipeManager() : new RecipeManager(); return recipes; }
    public BlockState getBlockState(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : Blocks.AIR.defaultBlockState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    /**
     * The height range is fixed for every dimension, unlike Minecraft, which takes it from the
     * dimension type.
     */
    public boolean isInWorldBounds(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30000000 && Math.abs(pos.getZ()) < 30000000; }
    /**
     * Only the bounds are checked here, whereas Minecraft also checks spawn protection and the
     * world border.
     */
    public boolean mayInteract(Player player, BlockPos pos) { return isInWorldBounds(pos); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * Always sets air and ignores moving, whereas Minecraft leaves the block's fluid in place,
     * such as water.
     */
    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    // Flag 1 updates the neighbours: a neighbour that can no longer survive there turns to air.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) return false;
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() == state.getBlock()) be.setBlockState(state);
        else {
            if (be != null) { be.setRemoved(); blockEntities.remove(pos); }
            BlockEntity nb = state.getBlock().newBlockEntity(pos, state);
            if (nb != null) {
                nb.setLevel(this); blockEntities.put(pos, nb);
                BlockEntityTicker<BlockEntity> t = state.getBlock().getTicker(this, state);
                if (t != null) tickers.add(new BoundTicker(this, nb, t));
            }
            // Skipped when the same block keeps its block entity, whereas Minecraft's server calls
            // onPlace on every state change.
            state.getBlock().onPlace(state, this, pos, old);
        }
        // Only bit 1 is read, and it runs the survival check that Minecraft performs as a shape
        // update, which Minecraft skips only with flag 16.
        if ((flags & 1) != 0) for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d); BlockState ns = getBlockState(n);
            if (!ns.isAir() && !ns.canSurvive(this, n)) setBlock(n, Blocks.AIR.defaultBlockState(), flags);
        }
        return true;
    }
    private record BoundTicker(Level level, BlockEntity be, BlockEntityTicker<BlockEntity> ticker) implements TickingBlockEntity {
        public void tick() { if (!isRemoved()) ticker.tick(level, be.getBlockPos(), be.getBlockState(), be); }
        public boolean isRemoved() { return be.isRemoved(); }
        public BlockPos getPos() { return be.getBlockPos(); }
        public String getType() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(be.getBlockState().getBlock())); }
    }
    public void tickBlockEntities() {
        tickers.removeIf(TickingBlockEntity::isRemoved);
        for (TickingBlockEntity ticker : new ArrayList<>(tickers)) ticker.tick();
    }
    public <T extends Entity> void guardEntityTick(Consumer<T> consumer, T entity) {
        // Minecraft builds a crash report and throws ReportedException, whereas this throws a
        // plain RuntimeException.
        try { consumer.accept(entity); } catch (Throwable t) { throw new RuntimeException("Ticking entity", t); }
    }
    public boolean addFreshEntity(Entity entity) { if (entities.contains(entity)) return false; entity.setLevel(this); entities.add(entity); return true; }
    public <T extends Entity> List<T> getEntities(Class<T> type) { List<T> r = new ArrayList<>(); for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved()) r.add(type.cast(e)); return r; }
    public List<Player> players() { return getEntities(Player.class); }
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context); }
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) { if (progress >= 0 && progress < 10) destroyProgress.put(pos, progress); else destroyProgress.remove(pos); }
    // Sky light: 15 unless a solid block is above; block light: the brightest emitter less its block distance.
    public int getBrightness(LightLayer layer, BlockPos pos) {
        int best = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (layer == LightLayer.SKY) { if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY() && e.getValue().isSolid()) return 0; }
            else best = Math.max(best, e.getValue().getLightEmission() - Math.abs(p.getX() - pos.getX()) - Math.abs(p.getY() - pos.getY()) - Math.abs(p.getZ() - pos.getZ()));
        }
        return layer == LightLayer.SKY ? 15 : best;
    }
}
