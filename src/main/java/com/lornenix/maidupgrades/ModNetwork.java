/*
 * Sets up the mod's network channel and its single client-to-server message, which carries a maid
 * entity id and an upgrade type.
 */
package com.lornenix.maidupgrades;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String VERSION = "1";
    /**
     * Both the client and the server accept only the exact string "1", so a peer with a different
     * VERSION is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("maid_upgrades", "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    private ModNetwork() {
    }

    /**
     * Message id 0 is tied to UpgradePacket and may only be sent toward the server.
     */
    public static void register() {
        CHANNEL.registerMessage(0, UpgradePacket.class, UpgradePacket::encode, UpgradePacket::decode, UpgradePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static void send(int maidId, UpgradeType type) {
        // The type travels as its ordinal, so both sides need the same UpgradeType constant order.
        CHANNEL.sendToServer(new UpgradePacket(maidId, type.ordinal()));
    }
}
