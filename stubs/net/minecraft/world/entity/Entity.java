package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's Entity, so the mod's code can run here; not the real one.
 * A new entity joins its level at once and leaves it when discarded.
 */
public abstract class Entity {
    private static int nextId = 1;

    public final Level f_19853_;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level, String name) {
        this.f_19853_ = level;
        this.name = name;
        // The entity joins its level on construction in this stub; in Minecraft a new entity
        // enters a level only when it is added, as by addFreshEntity.
        if (level != null) {
            level.addEntity(this);
        }
    }

    public Level m_9236_() {
        return this.f_19853_;
    }

    public int m_19879_() {
        return this.id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public void m_146870_() {
        this.removed = true;
        if (this.f_19853_ != null) {
            this.f_19853_.removeEntity(this);
        }
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public Component m_5446_() {
        return Component.m_237113_(this.name);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }
}
