/*
 * Exercises the upgrade side. The buttons the mod adds to the maid GUI send packets that spend the
 * maid's XP and raise a level stored in her persistent data. Living ticks turn those levels into
 * attribute modifiers, regenerate health and apply the config caps. Every test starts from a fresh
 * host whose maid holds 1000 XP.
 */
package com.lornenix.maidupgrades;

import static com.lornenix.maidupgrades.TestHost.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeTest {
    @TempDir
    Path gameDir;
    TestHost host;

    @BeforeEach
    void load() {
        host = new TestHost(gameDir);
        host.maid.setExperience(1000);
    }

    private AbstractWidget option(UpgradeType type) {
        // Each call opens a new GUI, so every press uses freshly built buttons.
        return host.openGui().getButton("maid_upgrades:" + type.id);
    }

    @Test
    void sideTabTogglesFiveHiddenOptionButtonsLabelledLevelOfMax() {
        MaidContainerGuiEvent.Init gui = host.openGui();
        List<AbstractWidget> options = Stream.of(UpgradeType.values()).map(type -> gui.getButton("maid_upgrades:" + type.id)).toList();
        // All five option buttons start with f_93624_ false. The open tab sets it on all of them,
        // and a second press clears it again.
        assertTrue(options.stream().noneMatch(button -> button.f_93624_));
        press(gui.getButton("maid_upgrades:open"));
        assertTrue(options.stream().allMatch(button -> button.f_93624_));

        press(options.get(UpgradeType.ATTACK.ordinal()));
        press(options.get(UpgradeType.REGEN.ordinal()));
        // Labels show level/max only after a tick and a render event. Speed's max is 10 and the
        // others are 20.
        host.tick(1);
        host.forgeBus.post(new MaidContainerGuiEvent.Render(gui.getGui()));
        assertEquals(List.of("Attack 1/20", "Speed 0/10", "Armor 0/20", "Health 0/20", "Regeneration 1/20"),
                options.stream().map(button -> button.getMessage().getString()).toList());

        press(gui.getButton("maid_upgrades:open"));
        assertTrue(options.stream().noneMatch(button -> button.f_93624_));
    }

    @Test
    void sideTabDrawsTheRoseIcon() {
        GuiGraphics graphics = new GuiGraphics();
        host.openGui().getButton("maid_upgrades:open").m_88315_(graphics, 0, 0, 0.0F);
        assertTrue(graphics.drawn.contains("texture maid_upgrades:textures/gui/rose_upgrade.png"), graphics.drawn.toString());
    }

    @Test
    void buyingAnUpgradeRaisesTheLevelSpendsXpAndAddsTheModifier() {
        press(option(UpgradeType.ATTACK));
        press(option(UpgradeType.ATTACK));

        assertEquals(2, host.level(UpgradeType.ATTACK));
        // Two attack buys cost 40 XP each, leaving 1000 − 80 = 920. Each adds 0.5 to a base of
        // 2.0, giving 3.0.
        assertEquals(1000 - 2 * 40, host.maid.getExperience());
        assertEquals(2.0 + 2 * 0.5, host.value(UpgradeType.ATTACK), 1e-9);
    }

    @Test
    void upgradeIsRefusedForAStrangerAtMaxLevelAndWithoutEnoughXp() {
        // Packets now come from a player who is not the owner, so the press changes nothing.
        ModNetwork.CHANNEL.connect(new ServerPlayer(host.level, "Stranger"));
        press(option(UpgradeType.ATTACK));
        assertEquals(0, host.level(UpgradeType.ATTACK));
        assertEquals(1000, host.maid.getExperience());
        assertEquals(2.0, host.value(UpgradeType.ATTACK), 1e-9);

        ModNetwork.CHANNEL.connect(host.owner);
        // changeStatMax takes a step, so 20 + (1 − 20) sets the cap to 1. The second buy is
        // therefore refused, and only 40 XP are spent.
        MaidUpgradesConfig.changeStatMax(UpgradeType.ATTACK, 1 - UpgradeType.ATTACK.max);
        press(option(UpgradeType.ATTACK));
        press(option(UpgradeType.ATTACK));
        assertEquals(1, host.level(UpgradeType.ATTACK));
        assertEquals(960, host.maid.getExperience());
        assertEquals(2.5, host.value(UpgradeType.ATTACK), 1e-9);

        // 49 XP is not enough for an armor level, so that buy is refused.
        host.maid.setExperience(49);
        press(option(UpgradeType.ARMOR));
        assertEquals(0, host.level(UpgradeType.ARMOR));
        assertEquals(49, host.maid.getExperience());
        assertEquals(0.0, host.value(UpgradeType.ARMOR), 1e-9);
    }

    @Test
    void healthUpgradeHealsByTheMaxHealthGained() {
        host.maid.m_21153_(15.0F);
        press(option(UpgradeType.HEALTH));

        // One health level adds 2 to max health (20 to 22) and heals by the same 2 (15 to 17).
        assertEquals(22.0F, host.maid.m_21233_());
        assertEquals(17.0F, host.maid.m_21223_());
    }

    @Test
    void packetWithAnOutOfRangeTypeOrAnIdThatIsNoMaidIsDropped() {
        // Both packets are ignored: one carries a type index one past the last, the other the
        // entity id of the owner, who is not a maid.
        ModNetwork.CHANNEL.sendToServer(new UpgradePacket(host.maid.m_19879_(), UpgradeType.values().length));
        ModNetwork.CHANNEL.sendToServer(new UpgradePacket(host.owner.m_19879_(), UpgradeType.ATTACK.ordinal()));

        for (UpgradeType type : UpgradeType.values()) {
            assertEquals(0, host.level(type));
        }
        assertEquals(1000, host.maid.getExperience());
    }

    @Test
    void regenerationHealsAmountTimesLevelOnTheTwentiethTick() {
        host.setLevel(UpgradeType.REGEN, 2);
        host.maid.m_21153_(10.0F);

        // Level 2 heals 0.2 all at once on the 20th tick, so nothing changes during the first 19.
        host.tick(19);
        assertEquals(10.0F, host.maid.m_21223_());
        host.tick(1);
        assertEquals(10.2F, host.maid.m_21223_(), 1e-4);
    }

    @Test
    void regenerationNeverHealsPastMaxAndRestartsItsCountAtFullHealth() {
        host.setLevel(UpgradeType.REGEN, 2);
        host.maid.m_21153_(19.9F);
        host.tick(20);
        assertEquals(20.0F, host.maid.m_21223_());

        host.maid.m_21153_(10.0F);
        host.tick(10);
        // Reaching full health restarts the count. That is why 10 ticks before it and 19 after it
        // still give no heal.
        host.maid.m_21153_(20.0F);
        host.tick(1);
        host.maid.m_21153_(10.0F);
        host.tick(19);
        assertEquals(10.0F, host.maid.m_21223_());
    }

    @Test
    void firstTickReappliesStoredLevelsAndMovesALegacyBaseBonusOutOnce() {
        CompoundTag data = host.maid.getPersistentData();
        host.setLevel(UpgradeType.HEALTH, 3);
        host.setLevel(UpgradeType.ATTACK, 4);
        // These entries mark a legacy init with a stored base of 2.0, which the first tick moves
        // out of the attack base.
        data.m_128405_("MaidUpgrades_attack_init", 1);
        data.putDouble("MaidUpgrades_attack_base", 2.0);
        AttributeInstance attack = host.maid.m_21051_(UpgradeType.ATTACK.attribute);
        attack.m_22100_(4.0);

        host.tick(1);
        // Max health is 20 + 3 × 2 = 26. For attack, m_22115_ reads 2.0 and the value is 2.0 + 4 ×
        // 0.5 = 4.0.
        assertEquals(26.0F, host.maid.m_21233_());
        assertEquals(2.0, attack.m_22115_(), 1e-9);
        assertEquals(4.0, attack.getValue(), 1e-9);

        attack.m_22100_(4.0);
        // A later sync leaves the 4.0 alone, so the legacy move happens only once.
        MaidUpgradeService.syncAllModifiers(host.maid, data);
        assertEquals(4.0, attack.m_22115_(), 1e-9);
    }

    @Test
    void attackLevelIsShownByOneZeroValuedMarkerOnMaxHealth() {
        host.setLevel(UpgradeType.ATTACK, 3);
        host.tick(1);
        // The level is read back from a marker on max health whose value is zero, so max health
        // stays 20. Lowering the level to 1 shows at the next tick.
        assertEquals(3, AttackLevelMarkers.getVisibleLevel(host.maid));
        assertEquals(20.0F, host.maid.m_21233_());

        host.setLevel(UpgradeType.ATTACK, 1);
        host.tick(1);
        assertEquals(1, AttackLevelMarkers.getVisibleLevel(host.maid));
    }

    @Test
    void loweredCapCutsTheLevelAndRaisingItRestoresTheLevelReached() {
        host.setLevel(UpgradeType.ATTACK, 8);
        host.tick(1);

        // The cap steps from 20 − 15 = 5, cutting level 8 to 5. Then 5 + 10 = 15 brings back the
        // level 8 that was reached.
        MaidUpgradesConfig.changeStatMax(UpgradeType.ATTACK, -15);
        host.tick(1);
        assertEquals(5, host.level(UpgradeType.ATTACK));
        assertEquals(2.0 + 5 * 0.5, host.value(UpgradeType.ATTACK), 1e-9);

        MaidUpgradesConfig.changeStatMax(UpgradeType.ATTACK, 10);
        host.tick(1);
        assertEquals(8, host.level(UpgradeType.ATTACK));
        assertEquals(2.0 + 8 * 0.5, host.value(UpgradeType.ATTACK), 1e-9);
    }

    @Test
    void capsAreAppliedOncePerConfigRevision() {
        host.tick(1);
        // The config has not changed since the first tick, so a level of 30 past the cap of 20 is
        // left as it is.
        host.setLevel(UpgradeType.ATTACK, 30);
        host.tick(1);
        assertEquals(30, host.level(UpgradeType.ATTACK));
    }
}
