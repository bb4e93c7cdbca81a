package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Stand-in for Forge's SimpleChannel, so the mod's code can run here; not the real one.
 * Client and server share this process: a message sent to the server is encoded into a buffer,
 * decoded from it and handled as sent by the player the client is connected as.
 */
public final class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private ServerPlayer connectedPlayer;

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The id and direction are ignored; Forge writes the id as the packet discriminator.
        this.messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /**
     * The host's part: the player whose client sends on this channel.
     */
    public void connect(ServerPlayer player) {
        this.connectedPlayer = player;
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registered = (Message<M>) this.messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.encoder.accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(this.connectedPlayer);
        registered.handler.accept(registered.decoder.apply(buf), () -> context);
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
