/*
 * Exercises the return amulet's bauble through the maid mod's bauble manager, where the extension
 * binds it. The tests call its put-on, tick and death hooks directly, with a maid whose owner
 * carries smart slabs. A slab and the amulet count as linked when both tags hold the same UUID
 * under LINK_KEY. In these tests, die() is true in the cases where a slab received the maid, and
 * each such save spends one of the amulet's three uses.
 */
package com.lornenix.maidupgrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReturnAmuletTest {
    @TempDir
    Path gameDir;
    TestHost host;
    IMaidBauble bauble;
    ItemStack amulet;

    @BeforeEach
    void load() {
        host = new TestHost(gameDir);
        // Each test gets a fresh manager. Binding through MaidUpgradesExtension is what maps the
        // amulet item to its bauble.
        BaubleManager baubles = new BaubleManager();
        new MaidUpgradesExtension().bindMaidBauble(baubles);
        bauble = baubles.get(ModItems.RETURN_AMULET.get());
        amulet = ModItems.RETURN_AMULET.get().m_7968_();
    }

    private ItemStack giveSlab(int slot) {
        ItemStack slab = InitItems.SMART_SLAB_EMPTY.get().m_7968_();
        host.owner.m_150109_().m_6836_(slot, slab);
        return slab;
    }

    private static UUID link(ItemStack stack) {
        // Returns null for a stack that has no tag at all.
        return stack.m_41783_() == null ? null : stack.m_41783_().m_128342_(ReturnAmuletBauble.LINK_KEY);
    }

    private List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        ModItems.RETURN_AMULET.get().m_7373_(amulet, host.level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    private boolean die() {
        return bauble.onDeath(host.maid, amulet, new DamageSource());
    }

    @Test
    void amuletShinesAndItsTooltipShowsUsesAndLink() {
        assertTrue(ModItems.RETURN_AMULET.get().m_5812_(amulet));
        // A new amulet has all 3 uses and no link. The third tooltip line changes once a slab is
        // linked.
        assertEquals(List.of("Saves the maid into a smart slab when she dies.", "Uses left: 3/3",
                "Not linked: keep an empty smart slab in the owner's inventory"), tooltip());

        giveSlab(4);
        bauble.onPutOn(host.maid, amulet);
        assertEquals("Linked to a smart slab", tooltip().get(2));
    }

    @Test
    void puttingItOnLinksAnEmptySlabAndTicksRecheckEveryTwenty() {
        ItemStack first = giveSlab(4);
        bauble.onPutOn(host.maid, amulet);
        assertEquals(link(amulet), link(first));

        // This first tick rechecks at once. After the slab moves to slot 7, the next 19 ticks
        // leave it unlinked, and the 20th tick after the first one relinks it.
        bauble.onTick(host.maid, amulet);
        host.owner.m_150109_().m_6836_(4, ItemStack.EMPTY);
        ItemStack second = giveSlab(7);
        for (int i = 0; i < 19; i++) {
            bauble.onTick(host.maid, amulet);
        }
        assertNull(link(second));
        bauble.onTick(host.maid, amulet);
        assertEquals(link(amulet), link(second));
    }

    @Test
    void dyingMaidIsHealedAndStoredIntoTheLinkedSlab() {
        giveSlab(4);
        bauble.onPutOn(host.maid, amulet);
        // Health is zero before death, yet the stored MaidData holds health 20, so the maid is
        // healed before she is written into the slab.
        host.maid.m_21153_(0.0F);

        assertTrue(die());
        ItemStack filled = host.owner.m_150109_().m_8020_(4);
        assertSame(InitItems.SMART_SLAB_HAS_MAID.get(), filled.m_41720_());
        assertEquals(host.maid.m_20148_(), filled.m_41783_().getCompound("MaidData").m_128342_("UUID"));
        assertEquals(20.0, filled.m_41783_().getCompound("MaidData").m_128459_("Health"), 1e-9);
        // Saving also turns home mode off, removes the maid and leaves 2 of the 3 uses.
        assertFalse(host.maid.isHomeModeEnable());
        assertTrue(host.maid.isRemoved());
        assertEquals(2, ReturnAmuletItem.getRemainingUses(amulet));
    }

    @Test
    void deathGoesOnWithoutAnEmptySlabOrAnOnlineOwner() {
        // With no slab, the death is not handled and the maid stays. With a slab but the owner
        // taken out, the slab is also left empty.
        assertFalse(die());
        assertFalse(host.maid.isRemoved());

        giveSlab(4);
        host.owner.m_146870_();
        assertFalse(die());
        assertFalse(host.maid.isRemoved());
        assertSame(InitItems.SMART_SLAB_EMPTY.get(), host.owner.m_150109_().m_8020_(4).m_41720_());
    }

    @Test
    void theLastUseConsumesTheAmulet() {
        giveSlab(4);
        // With one use left, a save uses the amulet up and its stack becomes empty.
        ReturnAmuletItem.setRemainingUses(amulet, 1);

        assertTrue(die());
        assertTrue(amulet.m_41619_());
    }

    @Test
    void aSlabLinkedToTheAmuletIsPreferredOverAnUnlinkedOne() {
        // The slab in slot 8, linked at put-on, wins over the later unlinked one in slot 2, even
        // though slot 2 comes first.
        giveSlab(8);
        bauble.onPutOn(host.maid, amulet);
        giveSlab(2);

        assertTrue(die());
        assertSame(InitItems.SMART_SLAB_HAS_MAID.get(), host.owner.m_150109_().m_8020_(8).m_41720_());
        assertSame(InitItems.SMART_SLAB_EMPTY.get(), host.owner.m_150109_().m_8020_(2).m_41720_());
    }

    @Test
    void rescueEffectsFollowTheConfigSwitches() {
        giveSlab(4);
        MaidUpgradesConfig.setRescueParticles(false);
        MaidUpgradesConfig.setRescueMessages(false);
        assertTrue(die());
        // With particles and messages off, the sounds still play twice.
        assertEquals(0, host.level.particles.size());
        assertEquals(2, host.level.sounds.size());
        assertEquals(0, host.owner.messages.size());

        // A second host in its own folder brings fresh default switches. The amulet stack carries
        // over, so its message shows 3 − 2 = 1 use left and names the maid Maid.
        host = new TestHost(gameDir.resolve("second"));
        giveSlab(4);
        MaidUpgradesConfig.setRescueSounds(false);
        assertTrue(die());
        assertFalse(host.level.particles.isEmpty());
        assertEquals(0, host.level.sounds.size());
        assertEquals(List.of("The Return Amulet saved Maid. Uses left: 1"), host.owner.messages.stream().map(Component::getString).toList());
    }
}
