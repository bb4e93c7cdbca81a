package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's AttributeInstance, so the mod's code can run here; not the real one.
 * getModifier must stay its only public one-UUID method returning AttributeModifier: the mod
 * finds it by that.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.defaultValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22125_(AttributeModifier modifier) {
        if (this.modifiers.containsKey(modifier.id)) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.modifiers.put(modifier.id, modifier);
    }

    public void m_22120_(UUID id) {
        this.modifiers.remove(id);
    }

    public List<AttributeModifier> m_22104_(AttributeModifier.Operation operation) {
        return this.modifiers.values().stream().filter(modifier -> modifier.operation == operation).toList();
    }

    public AttributeModifier getModifier(UUID id) {
        return this.modifiers.get(id);
    }

    /**
     * Base plus additions, plus base times each multiply-base, times one plus each
     * multiply-total, clamped to the attribute's range.
     */
    public double getValue() {
        // Recomputed on each call here; the game caches the value until the base or a modifier
        // changes.
        double base = this.baseValue;
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.ADDITION)) {
            base += modifier.m_22218_();
        }
        double value = base;
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) {
            value += base * modifier.m_22218_();
        }
        for (AttributeModifier modifier : m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            value *= 1.0D + modifier.m_22218_();
        }
        return Math.max(this.attribute.min, Math.min(this.attribute.max, value));
    }
}
