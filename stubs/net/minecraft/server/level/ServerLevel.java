package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's ServerLevel, so the mod's code can run here; not the real one.
 * Particles are recorded, not sent.
 */
public class ServerLevel extends Level {
    public final List<String> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Returns the number of players the particles would be sent to.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        this.particles.add(particle.id() + " x" + count);
        // Counts all players; the game skips distant ones.
        int players = 0;
        for (Entity entity : entities()) {
            if (entity instanceof ServerPlayer) {
                players++;
            }
        }
        return players;
    }
}
