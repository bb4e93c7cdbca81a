package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's CompoundTag, so the mod's code can run here; not the real one.
 * Values by key: ints (type 3), doubles (6), compounds (10) and int arrays (11), a UUID being
 * stored as an int array of four.
 */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public void putDouble(String key, double value) {
        this.values.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        this.values.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        this.values.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public int m_128451_(String key) {
        return this.values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public double m_128459_(String key) {
        return this.values.get(key) instanceof Number number ? number.doubleValue() : 0.0D;
    }

    public CompoundTag getCompound(String key) {
        return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public UUID m_128342_(String key) {
        int[] parts = (int[]) this.values.get(key);
        return new UUID((long) parts[0] << 32 | parts[1] & 0xFFFFFFFFL, (long) parts[2] << 32 | parts[3] & 0xFFFFFFFFL);
    }

    /**
     * Only int, double, compound and int-array values are recognised here, so any other type id
     * gives false, while Minecraft's CompoundTag knows every tag type.
     */
    public boolean m_128425_(String key, int type) {
        Object value = this.values.get(key);
        int actual = value instanceof Integer ? 3 : value instanceof Double ? 6 : value instanceof CompoundTag ? 10 : value instanceof int[] ? 11 : 0;
        return actual != 0 && (actual == type || type == 99 && value instanceof Number);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        this.values.forEach((key, value) -> copy.values.put(key,
                value instanceof CompoundTag tag ? tag.m_6426_() : value instanceof int[] array ? array.clone() : value));
        return copy;
    }
}
