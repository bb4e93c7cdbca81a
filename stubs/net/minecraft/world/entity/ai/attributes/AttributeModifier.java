package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Stand-in for the game's AttributeModifier, so the mod's code can run here; not the real one.
 * m_22218_ must stay its only public no-argument method returning double: the mod finds it by that.
 */
public class AttributeModifier {
    final UUID id;
    final String name;
    private final double amount;
    final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public double m_22218_() {
        return this.amount;
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
