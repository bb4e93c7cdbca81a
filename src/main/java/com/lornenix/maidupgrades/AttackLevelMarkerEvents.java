/*
 * Calls AttackLevelMarkers.syncServer on each living-entity tick of a maid, on the server side
 * only, so the maid's level marker follows its stored attack level.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maid_upgrades", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AttackLevelMarkerEvents {
    private AttackLevelMarkerEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid)) {
            return;
        }

        // Client-side copies are skipped, because the marker is only written on the server.
        if (maid.m_9236_().f_46443_) {
            return;
        }

        AttackLevelMarkers.syncServer(maid);
    }
}
