/*
 * Checks what constructing the mod through TestHost leaves behind: the registered return amulet, a
 * defaults file in the temporary game folder and the client config screen factory.
 */
package com.lornenix.maidupgrades;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaidUpgradesTest {
    @TempDir
    Path gameDir;

    @Test
    void loadingRegistersTheAmuletWritesDefaultsAndTheConfigScreen() throws Exception {
        new TestHost(gameDir);

        assertInstanceOf(ReturnAmuletItem.class, ModItems.RETURN_AMULET.get());
        // The registry entry under maid_upgrades:return_amulet is the very item that ModItems
        // holds.
        assertSame(ModItems.RETURN_AMULET.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("maid_upgrades", "return_amulet")));
        String written = Files.readString(gameDir.resolve("config/maid_upgrades.properties"));
        // Two sample defaults are checked, attack max 20 and intensity 2, and the file text serves
        // as the failure message.
        assertTrue(written.contains("stat.attack.max=20") && written.contains("rescueIntensity=2"), written);
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        // With a null parent, the factory still builds the main config screen.
        assertInstanceOf(MaidUpgradesConfigScreen.class, factory.screenFunction().apply(new Minecraft(), null));
    }
}
