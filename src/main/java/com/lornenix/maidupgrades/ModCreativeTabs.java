/*
 * Adds the return amulet to Touhou Little Maid's main creative tab, placed right after the
 * ultramarine orb elixir when the tab allows it. The tab's entries object is reached by
 * reflection, so the code adapts to whichever public putAfter or put signature that object offers
 * at run time. If no usable method is found, or a checked reflection exception is thrown, the
 * amulet is simply not added.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.init.InitCreativeTabs;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maid_upgrades", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModCreativeTabs {
    private ModCreativeTabs() {
    }

    @SubscribeEvent
    public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Every other tab returns here untouched, so the amulet appears only in the maid mod's
        // main tab.
        if (event.getTab() != InitCreativeTabs.MAIN_TAB.get()) {
            return;
        }

        ItemStack orbStack = InitItems.ULTRAMARINE_ORB_ELIXIR.get().m_7968_();
        ItemStack amuletStack = ModItems.RETURN_AMULET.get().m_7968_();
        CreativeModeTab.TabVisibility visibility = CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;

        // Insert after the elixir when a matching putAfter exists, otherwise append with put.
        try {
            // getMethod only sees public methods; a missing getEntries throws
            // NoSuchMethodException, which the catch below swallows.
            Object entries = event.getClass().getMethod("getEntries").invoke(event);
            if (entries == null) {
                return;
            }

            // The order of getMethods is not fixed, so the first compatible overload found wins. A
            // parameter declared as Object accepts any argument.
            for (Method method : entries.getClass().getMethods()) {
                if (!"putAfter".equals(method.getName()) || method.getParameterCount() != 3) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if ((types[0].isInstance(orbStack) || types[0] == Object.class)
                        && (types[1].isInstance(amuletStack) || types[1] == Object.class)
                        && (types[2].isInstance(visibility) || types[2] == Object.class)) {
                    method.invoke(entries, orbStack, amuletStack, visibility);
                    return;
                }
            }

            // This runs only when no three-argument putAfter matched, and it adds the amulet
            // without a position relative to the elixir.
            for (Method method : entries.getClass().getMethods()) {
                if (!"put".equals(method.getName()) || method.getParameterCount() != 2) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if ((types[0].isInstance(amuletStack) || types[0] == Object.class)
                        && (types[1].isInstance(visibility) || types[1] == Object.class)) {
                    method.invoke(entries, amuletStack, visibility);
                    return;
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
    }
}
