/*
 * Builds one host per test. The constructor points FML at the given folder, constructs the mod and
 * registers the maid mod's items and tabs, plus the mod's tab and Forge subscribers. It then
 * connects the owner to the network channel. Tests drive the maid through openGui, which posts a
 * GUI init, through tick, which posts living ticks, and through level helpers that read and write
 * her persistent NBT.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitCreativeTabs;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;

import java.nio.file.Path;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The host's part for the tests: loads the mod on the client side with its game folder in a
 * temporary directory, and a server level with an online owner and her maid.
 */
final class TestHost {
    /**
     * This Forge bus belongs to the host alone and is fed by openGui and tick. The mod bus comes
     * from FMLJavaModLoadingContext.
     */
    final IEventBus forgeBus = new IEventBus();
    final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    final ServerLevel level = new ServerLevel();
    final ServerPlayer owner = new ServerPlayer(level, "Owner");
    final EntityMaid maid = new EntityMaid(level);

    TestHost(Path gameDir) {
        // Both values must be set before the mod is constructed, because construction writes the
        // config file under this folder and registers the client config screen.
        FMLPaths.gameDir = gameDir;
        FMLEnvironment.dist = Dist.CLIENT;
        new MaidUpgrades();
        InitItems.ITEMS.register(modBus);
        InitCreativeTabs.TABS.register(modBus);
        modBus.register(ModCreativeTabs.class);
        for (Class<?> subscriber : new Class<?>[]{MaidRegenEvents.class, AttackLevelMarkerEvents.class, MaidConfigSyncEvents.class, MaidGuiEvents.class}) {
            forgeBus.register(subscriber);
        }
        // Packets that the buttons send are handled as coming from this player. Tests connect
        // another player to act as a stranger.
        ModNetwork.CHANNEL.connect(owner);
        maid.setOwner(owner);
    }

    MaidContainerGuiEvent.Init openGui() {
        // Each call builds a new GUI with an empty button map, so buttons from earlier calls are
        // not reused.
        MaidContainerGuiEvent.Init init = new MaidContainerGuiEvent.Init(new MaidContainerGuiEvent.Gui(maid), 0, 0);
        forgeBus.post(init);
        return init;
    }

    static void press(AbstractWidget widget) {
        ((Button) widget).m_5691_();
    }

    int level(UpgradeType type) {
        // Levels are stored under keys like MaidUpgrades_attack_level.
        return maid.getPersistentData().m_128451_("MaidUpgrades_" + type.id + "_level");
    }

    void setLevel(UpgradeType type, int level) {
        maid.getPersistentData().m_128405_("MaidUpgrades_" + type.id + "_level", level);
    }

    double value(UpgradeType type) {
        return maid.m_21051_(type.attribute).getValue();
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            forgeBus.post(new LivingEvent.LivingTickEvent(maid));
        }
    }
}
