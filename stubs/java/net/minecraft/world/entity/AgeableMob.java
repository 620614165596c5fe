// Stand-in for AgeableMob (Minecraft): a mob that is a baby while its age is below zero and grows one tick at a time.
package net.minecraft.world.entity;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
public abstract class AgeableMob extends LivingEntity {
    protected int age;
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public boolean isBaby() { return age < 0; }
    public void tick() { super.tick(); if (!level.isClientSide) { if (age < 0) age++; else if (age > 0) age--; } }
    protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Age", age); }
}
