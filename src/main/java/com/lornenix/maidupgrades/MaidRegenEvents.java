/*
 * Passes each server-side maid tick to MaidUpgradeService.serverTick and ignores other entities
 * and client-side copies.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maid_upgrades", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MaidRegenEvents {
    private MaidRegenEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid)) {
            return;
        }
        // Client-side copies are skipped, so serverTick only ever sees the server's copy of the
        // maid.
        if (maid.m_9236_().f_46443_) {
            return;
        }

        MaidUpgradeService.serverTick(maid);
    }
}
