// Stand-in for EntityType (Minecraft): an entity kind with its id and factory, registered in BuiltInRegistries.ENTITY_TYPE.
package net.minecraft.world.entity;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.enderdragon.*;
import net.minecraft.world.entity.boss.wither.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;
public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static final EntityType<Cow> COW = register("cow", Cow::new);
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", EnderDragon::new);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new);
    public static final EntityType<ThrownEgg> EGG = register("egg", ThrownEgg::new);
    public static final EntityType<ThrownExperienceBottle> EXPERIENCE_BOTTLE = register("experience_bottle", ThrownExperienceBottle::new);
    public static final EntityType<FishingHook> FISHING_BOBBER = register("fishing_bobber", null);
    public static final EntityType<Player> PLAYER = register("player", null);
    private final EntityFactory<T> factory;
    public EntityType(EntityFactory<T> factory) { this.factory = factory; }
    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), new EntityType<>(factory)); }
    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
}
