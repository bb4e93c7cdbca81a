package com.lornenix.maidupgrades;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Client-only setup, kept apart so a dedicated server never loads the screen classes.
 */
public final class MaidUpgradesClient {
    private MaidUpgradesClient() {
    }

    /**
     * Call only on the physical client: calling it on a dedicated server would load the screen
     * classes this class keeps apart.
     */
    public static void registerConfigScreen() {
        // The mods list's "Config" button opens this screen, with the mods list as its parent.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new MaidUpgradesConfigScreen(parent)));
    }
}
