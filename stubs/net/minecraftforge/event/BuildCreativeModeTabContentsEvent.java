package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's BuildCreativeModeTabContentsEvent, so the mod's code can run here; not the
 * real one. The entries are the tab's stacks in order, matched by item.
 */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;
    private final Entries entries = new Entries();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {
        this.tab = tab;
    }

    public CreativeModeTab getTab() {
        return this.tab;
    }

    public Entries getEntries() {
        return this.entries;
    }

    public static final class Entries {
        private final List<ItemStack> stacks = new ArrayList<>();

        public List<ItemStack> stacks() {
            return this.stacks;
        }

        /**
         * Visibility is ignored; Forge uses it to choose between parent and search tabs.
         */
        public void put(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
            this.stacks.add(stack);
        }

        /**
         * Inserts the stack right after the existing one, or at the end when that is absent.
         */
        public void putAfter(ItemStack existing, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
            for (int i = 0; i < this.stacks.size(); i++) {
                if (this.stacks.get(i).m_41720_() == existing.m_41720_()) {
                    this.stacks.add(i + 1, stack);
                    return;
                }
            }
            put(stack, visibility);
        }
    }
}
