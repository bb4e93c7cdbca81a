/*
 * Sets Forge's state up first, then drives each block in turn on one shared maid, owner and level,
 * so later blocks see the XP, health and inventory that earlier ones left.
 */
package host;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitCreativeTabs;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;
import com.lornenix.maidupgrades.MaidUpgrades;
import com.lornenix.maidupgrades.ModItems;
import com.lornenix.maidupgrades.ModNetwork;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Example start: plays the host's part (the game with Forge, and the maid mod) for the mod's real
 * classes on the stand-ins, and drives each job once, printing what comes back.
 */
public final class Example {
    private static final CreativeModeTab.TabVisibility SHOWN = CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;

    public static void main(String[] args) throws Exception {
        // Forge's part: the game folder, the client side, the mod's construction and its subscribers.
        FMLPaths.gameDir = Path.of("run");
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeBus = new IEventBus();
        new MaidUpgrades();
        InitItems.ITEMS.register(modBus);
        InitCreativeTabs.TABS.register(modBus);
        BaubleManager baubles = new BaubleManager();
        // Subscribers and maid extensions are found here by walking the mod's compiled class files
        // in sorted path order, whereas in the game they come from Forge's scan of the mod's
        // annotations.
        for (Class<?> type : modClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
            }
            // The maid mod's part: its extensions bind their baubles.
            if (type.isAnnotationPresent(LittleMaidExtension.class)) {
                ((ILittleMaid) type.getConstructor().newInstance()).bindMaidBauble(baubles);
            }
        }

        System.out.println("== J11 creative tabs");
        CreativeModeTab otherTab = new CreativeModeTab();
        for (CreativeModeTab tab : List.of(InitCreativeTabs.MAIN_TAB.get(), otherTab)) {
            // Both tabs get the same three maid items before the event is posted, so any
            // difference between the two printed lists comes from the mod's subscribers.
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            for (Item item : List.of(InitItems.SMART_SLAB_EMPTY.get(), InitItems.ULTRAMARINE_ORB_ELIXIR.get(), InitItems.SMART_SLAB_HAS_MAID.get())) {
                event.getEntries().put(item.m_7968_(), SHOWN);
            }
            modBus.post(event);
            System.out.println((tab == otherTab ? "other tab: " : "maid main tab: ") + event.getEntries().stacks().stream().map(stack -> name(stack.m_41720_())).toList());
        }

        ServerLevel level = new ServerLevel();
        ServerPlayer owner = new ServerPlayer(level, "Owner");
        EntityMaid maid = new EntityMaid(level);
        maid.setOwner(owner);
        maid.setExperience(500);
        ModNetwork.CHANNEL.connect(owner);

        System.out.println("== J2, J3, J6, J14 the maid's GUI, XP " + maid.getExperience());
        MaidContainerGuiEvent.Gui gui = new MaidContainerGuiEvent.Gui(maid);
        MaidContainerGuiEvent.Init init = new MaidContainerGuiEvent.Init(gui, 100, 40);
        forgeBus.post(init);
        press(init.getButton("maid_upgrades:open"));
        for (String id : List.of("attack", "health", "regen")) {
            press(init.getButton("maid_upgrades:" + id));
        }
        tick(forgeBus, maid);
        forgeBus.post(new MaidContainerGuiEvent.Render(gui));
        GuiGraphics graphics = new GuiGraphics();
        for (String id : List.of("attack", "speed", "armor", "health", "regen", "open")) {
            init.getButton("maid_upgrades:" + id).m_88315_(graphics, 0, 0, 0.0F);
        }
        System.out.println("drawn: " + graphics.drawn);
        System.out.println("XP " + maid.getExperience() + ", attack " + maid.m_21051_(Attributes.f_22281_).getValue()
                + ", max health " + maid.m_21233_() + ", health " + maid.m_21223_());

        System.out.println("== J4, J5, J7 regeneration");
        maid.m_21153_(10.0F);
        for (int tick = 1; tick <= 40; tick++) {
            tick(forgeBus, maid);
            // With 20 ticks per cycle, tick % 20 is 19 or 0 only at ticks 19, 20, 39 and 40, so
            // health prints just before and at each twentieth tick.
            if (tick % 20 == 19 || tick % 20 == 0) {
                System.out.println("tick " + tick + ": health " + maid.m_21223_());
            }
        }

        System.out.println("== J8, J9, J10 Return Amulet");
        // The empty smart slab put in the owner's slot 5 is read back below, after onDeath, to
        // show what the amulet left there.
        owner.m_150109_().m_6836_(5, InitItems.SMART_SLAB_EMPTY.get().m_7968_());
        Item amuletItem = ModItems.RETURN_AMULET.get();
        ItemStack amulet = amuletItem.m_7968_();
        IMaidBauble bauble = baubles.get(amuletItem);
        bauble.onPutOn(maid, amulet);
        bauble.onTick(maid, amulet);
        System.out.println("glint " + amuletItem.m_5812_(amulet) + ", tooltip " + tooltipOf(amuletItem, amulet));
        System.out.println("death handled: " + bauble.onDeath(maid, amulet, new DamageSource()));
        ItemStack slab = owner.m_150109_().m_8020_(5);
        CompoundTag stored = slab.m_41783_().getCompound("MaidData");
        System.out.println("slot 5: " + name(slab.m_41720_()) + " holding maid " + stored.m_128342_("UUID") + " (the maid is "
                + maid.m_20148_() + ") at health " + stored.m_128459_("Health") + "; maid removed " + maid.isRemoved()
                + ", home mode " + maid.isHomeModeEnable());
        System.out.println("amulet tooltip now: " + tooltipOf(amuletItem, amulet));
        System.out.println("owner's messages: " + owner.messages);
        System.out.println("sounds: " + level.sounds);
        System.out.println("particles: " + level.particles.size() + " bursts");

        System.out.println("== J12, J13 config screens");
        Minecraft minecraft = new Minecraft();
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, null));
        render(minecraft);
        press(minecraft.screen.m_6702_().get(0));
        render(minecraft);
        press(minecraft.screen.m_6702_().get(0));
        press(minecraft.screen.m_6702_().get(5));
        render(minecraft);
        press(minecraft.screen.m_6702_().get(1));
        render(minecraft);
        press(minecraft.screen.m_6702_().get(0));
        render(minecraft);
        System.out.println(Files.readString(FMLPaths.CONFIGDIR.get().resolve("maid_upgrades.properties")));
    }

    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(MaidUpgrades.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve("com/lornenix/maidupgrades"))) {
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length())));
            }
            return classes;
        }
    }

    private static void press(AbstractWidget widget) {
        ((Button) widget).m_5691_();
    }

    private static void tick(IEventBus forgeBus, EntityMaid maid) {
        forgeBus.post(new LivingEvent.LivingTickEvent(maid));
    }

    private static void render(Minecraft minecraft) {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, 0, 0, 0.0F);
        System.out.println(minecraft.screen.getClass().getSimpleName() + ": " + graphics.drawn);
    }

    private static List<Component> tooltipOf(Item item, ItemStack stack) {
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(stack, null, tooltip, TooltipFlag.NORMAL);
        return tooltip;
    }

    private static String name(Item item) {
        return ForgeRegistries.ITEMS.entrySet().stream().filter(entry -> entry.getValue() == item)
                .map(entry -> entry.getKey().toString()).findFirst().orElse("?");
    }
}
