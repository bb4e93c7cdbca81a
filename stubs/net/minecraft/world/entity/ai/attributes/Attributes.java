package net.minecraft.world.entity.ai.attributes;

/**
 * Stand-in for the game's Attributes, so the mod's code can run here; not the real one.
 */
public final class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute(20.0D, 1.0D, 1024.0D);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute(0.7D, 0.0D, 1024.0D);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute(2.0D, 0.0D, 2048.0D);
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute(0.0D, 0.0D, 30.0D);

    private Attributes() {
    }
}
