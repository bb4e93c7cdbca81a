package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Stand-in for the game's ItemStack, so the mod's code can run here; not the real one.
 * An item, a count and an optional tag.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count = 1;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return this.item;
    }

    public boolean m_41619_() {
        return this.item == null || this.count <= 0;
    }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }
}
