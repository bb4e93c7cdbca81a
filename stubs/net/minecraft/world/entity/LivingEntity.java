package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's LivingEntity, so the mod's code can run here; not the real one.
 * Every living entity has MAX_HEALTH at its default and starts at full health.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;

    protected LivingEntity(Level level, String name) {
        super(level, name);
        // Only MAX_HEALTH is added; the game gives every living entity more attributes.
        addAttribute(Attributes.f_22276_);
        this.health = m_21233_();
    }

    protected void addAttribute(Attribute attribute) {
        this.attributes.put(attribute, new AttributeInstance(attribute));
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }
}
