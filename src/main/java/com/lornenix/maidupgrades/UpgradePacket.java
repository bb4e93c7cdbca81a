/*
 * Carries a request from a client to upgrade one stat of a maid: the maid's entity id and the
 * UpgradeType ordinal. The handler queues the work and drops requests that have no sender or an
 * ordinal outside UpgradeType.values(). It then looks the id up in the sender's f_19853_ and calls
 * MaidUpgradeService.tryUpgrade only when the entity found is an EntityMaid.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class UpgradePacket
{
	final int maidId;
	final int type;

	UpgradePacket(int maidId, int type)
	{
		this.maidId = maidId;
		this.type = type;
	}

	static void encode(UpgradePacket packet, FriendlyByteBuf buf)
	{
		buf.writeInt(packet.maidId);
		// Only the low 8 bits of the ordinal are written. decode reads them back unsigned, giving
		// 0 to 255, which covers the five constants.
		buf.writeByte(packet.type);
	}

	static UpgradePacket decode(FriendlyByteBuf buf)
	{
		return new UpgradePacket(buf.readInt(), buf.readUnsignedByte());
	}

	static void handle(UpgradePacket packet, Supplier<NetworkEvent.Context> supplier)
	{
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() ->
		{
			ServerPlayer player = context.getSender();
			if (player == null || packet.type < 0 || packet.type >= UpgradeType.values().length)
			{
				return;
			}
			// An id that matches no entity, or matches an entity that is not a maid, fails the
			// instanceof test, and the request is ignored.
			if (player.f_19853_.m_6815_(packet.maidId) instanceof EntityMaid maid)
			{
				MaidUpgradeService.tryUpgrade(player, maid, UpgradeType.values()[packet.type]);
			}
		});
		// The packet is marked handled at once; the queued lambda runs later through enqueueWork.
		context.setPacketHandled(true);
	}
}
