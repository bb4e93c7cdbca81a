package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Forge's NetworkEvent, so the mod's code can run here; not the real one.
 */
public final class NetworkEvent {
    private NetworkEvent() {
    }

    /**
     * What a handler is told of a packet: who sent it. Work queued for the server runs at once.
     */
    public static final class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return this.sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
