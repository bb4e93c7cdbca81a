package com.github.tartaricacid.touhoulittlemaid.init;

import java.util.LinkedHashMap;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Stand-in for the maid mod's creative tab registrations, so the mod's code can run here; not the
 * real one.
 */
public final class InitCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(new LinkedHashMap<>(), "touhou_little_maid");
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = TABS.register("main", CreativeModeTab::new);

    private InitCreativeTabs() {
    }
}
