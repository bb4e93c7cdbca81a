/*
 * Drives the mod's config through its file, its setters and its screens. Each test gets a fresh
 * TestHost whose game folder is a temporary directory, so the properties file starts from the
 * defaults the mod writes on load. Values are checked in MaidUpgradesConfig, in UpgradeType, which
 * the config writes into, and in the file, which saved() reads back after each step. Screens are
 * shown on a local Minecraft and their widgets are pressed by list index.
 */
package com.lornenix.maidupgrades;

import static com.lornenix.maidupgrades.TestHost.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.init.InitCreativeTabs;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path gameDir;
    TestHost host;
    /**
     * TestHost does not create this instance. widget() reads the widget list of whatever screen it
     * currently shows.
     */
    Minecraft minecraft = new Minecraft();

    @BeforeEach
    void load() {
        host = new TestHost(gameDir);
    }

    private List<Item> buildTab(CreativeModeTab tab) {
        // The tab starts with the elixir and the empty slab. Posting on the mod bus lets the
        // subscriber that TestHost registered add the amulet, and the returned list keeps entry
        // order.
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
        event.getEntries().put(InitItems.ULTRAMARINE_ORB_ELIXIR.get().m_7968_(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        event.getEntries().put(InitItems.SMART_SLAB_EMPTY.get().m_7968_(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        host.modBus.post(event);
        return event.getEntries().stacks().stream().map(ItemStack::m_41720_).toList();
    }

    private Properties saved() throws Exception {
        Properties properties = new Properties();
        try (var stream = Files.newInputStream(gameDir.resolve("config/maid_upgrades.properties"))) {
            properties.load(stream);
        }
        return properties;
    }

    private AbstractWidget widget(int index) {
        return minecraft.screen.m_6702_().get(index);
    }

    @Test
    void amuletFollowsTheElixirInTheMaidTabOnly() {
        assertEquals(List.of(InitItems.ULTRAMARINE_ORB_ELIXIR.get(), ModItems.RETURN_AMULET.get(), InitItems.SMART_SLAB_EMPTY.get()),
                buildTab(InitCreativeTabs.MAIN_TAB.get()));
        // A new tab that is not the maid mod's main tab gets nothing added.
        assertEquals(List.of(InitItems.ULTRAMARINE_ORB_ELIXIR.get(), InitItems.SMART_SLAB_EMPTY.get()), buildTab(new CreativeModeTab()));
    }

    @Test
    void badNumbersFallBackAndOutOfRangeValuesAreClampedIntoUpgradeType() throws Exception {
        // Each line probes one rule. Intensity 9 clamps to 2, and unreadable numbers keep the
        // defaults 20 and 0.5. A health max of 500 clamps to 100, a cost of 0 rises to 1, and a
        // speed amount of 0.5 falls to 0.1. A regen cost of 75 stays as it is and is also the cost
        // at level 3.
        Files.writeString(gameDir.resolve("config/maid_upgrades.properties"), String.join("\n",
                "rescueIntensity=9", "rescueSounds=false", "stat.attack.max=zero", "stat.attack.amount=many",
                "stat.health.max=500", "stat.health.cost=0", "stat.speed.amount=0.5", "stat.regen.cost=75"));
        // The file is read only here, so it must be written first.
        MaidUpgradesConfig.load();

        assertEquals(2, MaidUpgradesConfig.rescueIntensity());
        assertFalse(MaidUpgradesConfig.rescueSounds());
        assertEquals(20, UpgradeType.ATTACK.max);
        assertEquals(0.5, UpgradeType.ATTACK.amount);
        assertEquals(100, UpgradeType.HEALTH.max);
        assertEquals(100, MaidUpgradesConfig.statMax(UpgradeType.HEALTH));
        assertEquals(1, UpgradeType.HEALTH.baseCost);
        assertEquals(0.1, UpgradeType.SPEED.amount);
        assertEquals(75, UpgradeType.REGEN.cost(3));
    }

    @Test
    void savedValuesAreReadBack() {
        MaidUpgradesConfig.changeStatAmount(UpgradeType.SPEED, 3);
        MaidUpgradesConfig.setRescueMessages(false);
        MaidUpgradesConfig.save();
        // The reset between save and load means the values read back can only come from the file.
        MaidUpgradesConfig.resetDefaults();

        MaidUpgradesConfig.load();
        // Three amount steps on speed give 0.007 after the round trip.
        assertEquals(0.007, UpgradeType.SPEED.amount, 1e-9);
        assertFalse(MaidUpgradesConfig.rescueMessages());
    }

    @Test
    void amuletOptionsToggleCycleResetAndSaveAtOnce() throws Exception {
        // The screen comes from the factory that MaidUpgradesClient registers, given a null
        // parent. Its first widget opens the amulet options.
        minecraft.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(minecraft, null));
        press(widget(0));
        assertInstanceOf(AmuletConfigScreen.class, minecraft.screen);

        // Particles start on, so one press turns them off and writes rescueParticles=false at
        // once.
        press(widget(0));
        assertEquals("Particles: Off", widget(0).getMessage().getString());
        assertEquals("false", saved().getProperty("rescueParticles"));
        // Intensity starts at 2 and wraps around. The presses give 0, 1, 2 and then 0, each saved
        // straight away, and 0 is labelled Reduced.
        for (int expected : new int[]{0, 1, 2, 0}) {
            press(widget(3));
            assertEquals(expected, MaidUpgradesConfig.rescueIntensity());
            assertEquals(Integer.toString(expected), saved().getProperty("rescueIntensity"));
        }
        assertEquals("Intensity: Reduced", widget(3).getMessage().getString());

        // Widget 4 turns particles back on and writes intensity 2 to the file. Widget 5 returns to
        // the main config screen.
        press(widget(4));
        assertTrue(MaidUpgradesConfig.rescueParticles());
        assertEquals("2", saved().getProperty("rescueIntensity"));
        press(widget(5));
        assertInstanceOf(MaidUpgradesConfigScreen.class, minecraft.screen);
    }

    @Test
    void statDetailStepsEachValueSavesAndResets() throws Exception {
        minecraft.m_91152_(new StatsConfigScreen(null));
        // The stats screen's buttons follow UpgradeType order, so the health button opens health's
        // detail screen.
        press(widget(UpgradeType.HEALTH.ordinal()));
        assertInstanceOf(StatDetailConfigScreen.class, minecraft.screen);

        // The detail widgets come in threes (minus, label, plus) for max level, amount and XP
        // cost. One plus on each turns 20, 2.0 and 70 into 21, 2.5 and 75.
        for (int plus : new int[]{2, 5, 8}) {
            press(widget(plus));
        }
        assertEquals("Max level: 21", widget(1).getMessage().getString());
        assertEquals("Amount per level: 2.5", widget(4).getMessage().getString());
        assertEquals("XP cost: 75", widget(7).getMessage().getString());
        assertEquals(21, UpgradeType.HEALTH.max);
        // Two minus presses on each then reach 19, 1.5 and 65, which are saved under the
        // stat.health keys.
        for (int minus : new int[]{0, 0, 3, 3, 6, 6}) {
            press(widget(minus));
        }
        assertEquals(List.of("19", "1.5", "65"), List.of(saved().getProperty("stat.health.max"),
                saved().getProperty("stat.health.amount"), saved().getProperty("stat.health.cost")));

        // Widget 9 resets health's max to 20 and its amount to 2.0.
        press(widget(9));
        assertEquals("20", saved().getProperty("stat.health.max"));
        assertEquals(2.0, UpgradeType.HEALTH.amount);

        // Widget 10 goes back to the stats screen. That screen's widget 5 puts the changed attack
        // cost back to 40, both in the file and in the attack label.
        MaidUpgradesConfig.changeStatCost(UpgradeType.ATTACK, 5);
        press(widget(10));
        press(widget(5));
        assertEquals("40", saved().getProperty("stat.attack.cost"));
        assertEquals("Attack: max 20, +0.5 per level, 40 XP", widget(0).getMessage().getString());
    }
}
