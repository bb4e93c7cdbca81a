/*
 * Adds an upgrades side tab and one hidden button per UpgradeType to the maid container screen, on
 * the client only. The tab shows or hides all of these buttons together, and pressing one sends
 * the maid's entity id and the upgrade type through ModNetwork. On each render the buttons are
 * relabelled with the current visible level and cap, read from the attack marker for ATTACK and
 * from MaidUpgradeService for the other types.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maid_upgrades", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MaidGuiEvents {
    private static final String OPEN_BUTTON_ID = "maid_upgrades:open";
    private static final int SIDE_TAB_INDEX_OFFSET = 50;

    private MaidGuiEvents() {
    }

    @SubscribeEvent
    public static void onInit(MaidContainerGuiEvent.Init event) {
        EntityMaid maid = event.getGui().getMaid();
        if (maid == null) {
            return;
        }

        // The tab sits 251 pixels right of the container's left edge and 37 + 50 pixels down. The
        // popup buttons sit 28 pixels further right, stacked every 22 pixels by ordinal.
        int left = event.getLeftPos() + 251;
        int top = event.getTopPos() + 37 + SIDE_TAB_INDEX_OFFSET;
        int popupLeft = left + 28;
        Button[] buttons = new Button[UpgradeType.values().length];
        for (UpgradeType type : UpgradeType.values()) {
            Button button = Button.m_253074_(optionLabel(maid, type), pressed -> ModNetwork.send(maid.m_19879_(), type))
                    .m_252794_(popupLeft, top + type.ordinal() * 22).m_253046_(116, 20).m_253136_();
            // The buttons start hidden until the tab is pressed.
            button.f_93624_ = false;
            buttons[type.ordinal()] = button;
            event.addButton(buttonId(type), button);
        }

        event.addButton(OPEN_BUTTON_ID, new MaidUpgradeSideTabButton(left, top, SIDE_TAB_INDEX_OFFSET, button -> {
            // The first button's state decides the new state for all of them, so they stay in
            // step; when there are no types, nothing is toggled.
            boolean visible = buttons.length > 0 && !buttons[0].f_93624_;
            for (Button child : buttons) {
                child.f_93624_ = visible;
            }
        }, List.of(Component.m_237115_("tooltip.maid_upgrades.button.title"), Component.m_237115_("tooltip.maid_upgrades.button.desc"))));
    }

    @SubscribeEvent
    public static void onRender(MaidContainerGuiEvent.Render event) {
        EntityMaid maid = event.getGui().getMaid();
        if (maid == null) {
            return;
        }

        for (UpgradeType type : UpgradeType.values()) {
            // The instanceof check skips ids that have no button or hold a widget that is not a
            // Button.
            if (event.getButton(buttonId(type)) instanceof Button button) {
                button.m_93666_(optionLabel(maid, type));
            }
        }
    }

    private static Component optionLabel(EntityMaid maid, UpgradeType type) {
        // ATTACK reads its level from the synced attribute marker, while the other types ask
        // MaidUpgradeService.
        int level = type == UpgradeType.ATTACK ? AttackLevelMarkers.getVisibleLevel(maid) : MaidUpgradeService.getVisibleLevel(maid, type);
        return Component.m_237110_("gui.maid_upgrades." + type.id, level, type.max);
    }

    private static String buttonId(UpgradeType type) {
        return "maid_upgrades:" + type.id;
    }
}
