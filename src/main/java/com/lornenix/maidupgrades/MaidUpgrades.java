/*
 * Mod entry point: it registers items on the mod event bus, sets up networking and loads the
 * properties config. It registers the config screen only on the client dist, so client-only
 * classes are not loaded on a dedicated server.
 */
package com.lornenix.maidupgrades;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(MaidUpgrades.MOD_ID)
public final class MaidUpgrades {
    public static final String MOD_ID = "maid_upgrades";

    public MaidUpgrades() {
        ModItems.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModNetwork.register();
        // Loading the config also pushes the stat values into UpgradeType.
        MaidUpgradesConfig.load();

        if (FMLEnvironment.dist == Dist.CLIENT) {
            MaidUpgradesClient.registerConfigScreen();
        }
    }
}
