/*
 * A small insertion-ordered map kept in two arrays and searched linearly, or a view that writes
 * through to a backing Map. put updates a matching key in place and otherwise appends, doubling
 * both arrays when they are full.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Keys and values in two parallel arrays, or, when built on a Map, that map in place of the value
 * array. keys() then holds the map's keys as they were at construction.
 */
public final class ArrayMap {
    private final Map<Object, Object> map;
    private Object[] keys;
    private Object[] values;
    /**
     * Number of live entries; slots from size up to the array length are spare capacity.
     */
    private int size;

    public ArrayMap() {
        this.map = null;
        this.keys = new Object[4];
        this.values = new Object[4];
    }

    public ArrayMap(Map<Object, Object> map) {
        this.map = map;
        this.keys = map.keySet().toArray();
        this.values = map.values().toArray();
        this.size = this.keys.length;
    }

    public Object[] keys() {
        return this.keys;
    }

    public Object[] values() {
        return this.values;
    }

    public int size() {
        return this.size;
    }

    public Map<Object, Object> getMap() {
        return this.map;
    }

    /**
     * A linear scan with null-safe equality, so a null key matches a stored null key; returns -1
     * when the key is absent.
     */
    public int indexOf(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (HashUtils.equal(key, this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public void put(Object key, Object value) {
        if (this.map != null) {
            this.map.put(key, value);
            return;
        }
        int i = indexOf(key);
        if (i != -1) {
            this.values[i] = value;
            return;
        }
        // Full arrays double: a fifth key on the default capacity of 4 grows both arrays to 8, so
        // they stay the same length.
        if (this.size == this.keys.length) {
            this.keys = Arrays.copyOf(this.keys, this.size * 2);
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        this.keys[this.size] = key;
        this.values[this.size++] = value;
    }
}
