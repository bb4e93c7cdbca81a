package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the game's player Inventory, so the mod's code can run here; not the real one.
 * 41 slots, each holding a stack; an empty slot holds an empty stack.
 */
public class Inventory {
    private final ItemStack[] items = new ItemStack[41];

    Inventory() {
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    public int m_6643_() {
        return this.items.length;
    }

    public ItemStack m_8020_(int slot) {
        return this.items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }

    public void m_6596_() {
        // Marks the inventory for saving and syncing; nothing is saved or synced here.
    }
}
