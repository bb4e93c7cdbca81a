package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's Player, so the mod's code can run here; not the real one.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name) {
        super(level, name);
    }

    public Inventory m_150109_() {
        return this.inventory;
    }
}
