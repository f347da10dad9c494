/*
 * Exercises hash-map building blocks: ArrayMapEntry views over an ArrayMap, the ReadOnlyMap
 * wrapper, and PluginUtils' packed hash tables. In those tables the bucket storage width follows
 * the table size, and each entry packs hash bits with a 1-based link to the next entry. The
 * chained-removal test builds a small table by hand, so its entries must follow that packing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void arrayMapEntryReadsAndWritesItsKeysValue() {
        ArrayMap map = new ArrayMap();
        map.put("a", 1);
        map.put("b", 2);
        ArrayMapEntry entry = new ArrayMapEntry(map, 1);
        assertEquals("b", entry.getKey());
        assertEquals(2, entry.getValue());
        assertEquals(2, entry.setValue(3));
        assertEquals(3, map.values()[1]);
        // A stale index does not misdirect the entry: getValue still reads "b"'s value 3 and
        // resets index to 1, so the entry finds its key again before reading.
        entry.index = 0;
        assertEquals(3, entry.getValue());
        assertEquals(1, entry.index);

        Map<Object, Object> backing = new HashMap<>();
        backing.put("k", "v");
        // An ArrayMap over a HashMap passes setValue through to the backing map, and once the key
        // is gone getValue gives null rather than throwing.
        ArrayMapEntry mapped = new ArrayMapEntry(new ArrayMap(backing), 0);
        assertEquals("v", mapped.setValue("w"));
        assertEquals("w", backing.get("k"));
        backing.remove("k");
        assertNull(mapped.getValue());
    }

    @Test
    public void readOnlyMapRejectsWritesAndShowsLaterChanges() {
        HashMap<String, Object> contents = new HashMap<>();
        ReadOnlyMap view = new ReadOnlyMap(contents);
        assertThrows(UnsupportedOperationException.class, () -> view.map.put("a", 1));
        // The view wraps the map it is given instead of copying it, so a put made afterwards shows
        // through view.map.
        contents.put("a", 1);
        assertEquals(1, view.map.get("a"));
        ReadOnlyMap copy = new ReadOnlyMap(new HashMap<>(contents));
        // Equality and hashCode compare contents, so a view over a copy equals the original view,
        // while a non-empty view differs from EMPTY.
        assertEquals(copy, view);
        assertEquals(copy.hashCode(), view.hashCode());
        assertNotEquals(ReadOnlyMap.EMPTY, view);
    }

    @Test
    public void hashStorageWidthFollowsSize() {
        // 256 gives byte[], 1024 gives short[], and 131072 gives an int[] of exactly that length.
        // 1, 70000 and Integer.MIN_VALUE all fail the power-of-two range check.
        assertTrue(PluginUtils.createHashStorage(256) instanceof byte[]);
        assertTrue(PluginUtils.createHashStorage(1024) instanceof short[]);
        assertEquals(131072, ((int[]) PluginUtils.createHashStorage(131072)).length);
        for (int bad : new int[]{1, 70000, Integer.MIN_VALUE}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> PluginUtils.createHashStorage(bad));
            assertEquals("must be power of 2 between 2^1 and 2^30: " + bad, e.getMessage());
        }
        Object[] tables = {new byte[2], new short[2], new int[2]};
        // 200 exceeds a byte's 127 and 60000 exceeds a short's 32767, so the reads must return
        // them unsigned to round-trip.
        int[] stored = {200, 60000, -5};
        for (int i = 0; i < tables.length; i++) {
            PluginUtils.writeUnsigned(1, stored[i], tables[i]);
            assertEquals(stored[i], PluginUtils.readUnsigned(1, tables[i]));
        }
        // Bits outside the mask come from the first value and bits inside it from the second:
        // 0xAB12 keeps 0xAB00, and adding 0x34 gives 0xAB34.
        assertEquals(0xAB34, PluginUtils.maskedMerge(0xAB12, 0x34, 0xFF));
    }

    @Test
    public void removeEntryUnlinksFromAnyPlaceInAChain() {
        int mask = 7;
        Object table = PluginUtils.createHashStorage(8);
        Object[] keys = {1, 9, 17};
        Object[] values = {"one", "nine", "seventeen"};
        int[] entries = new int[3];
        for (int i = 0; i < 3; i++) {
            // Keys 1, 9 and 17 all fall in bucket 1 under mask 7. Each entry stores its next entry
            // 1-based in the masked bits, so the chain is 1, 9, 17, and 0 ends it.
            entries[i] = PluginUtils.maskedMerge(keys[i].hashCode(), i < 2 ? i + 2 : 0, mask);
        }
        // Bucket 1 points at entry 0 in the same 1-based form; 0 in a bucket means empty.
        PluginUtils.writeUnsigned(1, 1, table);

        // 25 also lands in bucket 1 but is not in the chain, and bucket 2 is empty; both give -1.
        // Passing a values array makes the value part of the match, so 9 with "other" is not
        // removed.
        assertEquals(-1, PluginUtils.removeEntry(25, null, mask, table, entries, keys, null));
        assertEquals(-1, PluginUtils.removeEntry(2, null, mask, table, entries, keys, null));
        assertEquals(-1, PluginUtils.removeEntry(9, "other", mask, table, entries, keys, values));
        // Removing the middle entry returns its index 1 and relinks entry 0 straight to entry 2,
        // stored as 3.
        assertEquals(1, PluginUtils.removeEntry(9, "nine", mask, table, entries, keys, values));
        assertEquals(3, entries[0] & mask);
        // The tail comes out, then the head, and removing the head clears bucket 1 to 0.
        assertEquals(2, PluginUtils.removeEntry(17, null, mask, table, entries, keys, null));
        assertEquals(0, PluginUtils.removeEntry(1, null, mask, table, entries, keys, null));
        assertEquals(0, PluginUtils.readUnsigned(1, table));

        Object[] array = {"a", "b", "c", "d"};
        // The range is half-open: indices 1 and 2 are cleared and 3 is kept.
        PluginUtils.clearRange(array, 1, 3);
        assertArrayEquals(new Object[]{"a", null, null, "d"}, array);
    }

    @Test
    public void checkFromToIndexAcceptsOnlyOrderedRangesInBounds() {
        // toIndex may equal the size, and an empty range in an empty array passes. A negative
        // start or an end past the size throws IndexOutOfBoundsException, while a start after the
        // end throws IllegalArgumentException with both values in its message.
        PluginUtils.checkFromToIndex(0, 0, 0);
        PluginUtils.checkFromToIndex(1, 3, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> PluginUtils.checkFromToIndex(-1, 2, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> PluginUtils.checkFromToIndex(0, 4, 3));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> PluginUtils.checkFromToIndex(3, 2, 5));
        assertEquals("fromIndex: 3 > toIndex: 2", e.getMessage());
    }
}
