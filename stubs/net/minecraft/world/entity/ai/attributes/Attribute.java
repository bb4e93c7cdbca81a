package net.minecraft.world.entity.ai.attributes;

/**
 * Stand-in for the game's Attribute, so the mod's code can run here; not the real one.
 * A default value and the range every value is clamped to.
 */
public class Attribute {
    final double defaultValue;
    final double min;
    final double max;

    Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }
}
