package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for the game's Level, so the mod's code can run here; not the real one.
 * It keeps its entities by id; sounds are recorded, not played.
 */
public class Level {
    public final boolean f_46443_;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public void addEntity(Entity entity) {
        this.entities.put(entity.m_19879_(), entity);
    }

    public void removeEntity(Entity entity) {
        this.entities.remove(entity.m_19879_());
    }

    public Iterable<Entity> entities() {
        return this.entities.values();
    }

    public Entity m_6815_(int id) {
        return this.entities.get(id);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        this.sounds.add(sound.id() + " " + source + " volume " + volume + " pitch " + pitch);
    }
}
