package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the game's ServerPlayer, so the mod's code can run here; not the real one.
 * System chat messages are recorded, not sent.
 */
public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void m_213846_(Component message) {
        this.messages.add(message);
    }
}
