/*
 * Presents one key slot of an ArrayMap as a map entry that survives table changes: it keeps the
 * key and its last known position, rechecks that position before each array access, and uses the
 * table's backing Map instead whenever getMap returns one.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry extends BaseMapEntry {
    public int index;
    public final ArrayMap table;
    public final Object key;

    public ArrayMapEntry(ArrayMap arrayMap, int position) {
        super(0);
        this.table = arrayMap;
        this.key = arrayMap.keys()[position];
        this.index = position;
    }

    public final void updateIndex() {
        int i = this.index;
        Object key = this.key;
        ArrayMap arrayMap = this.table;
        // The position is looked up again by key when it is -1, past size, or now holds another
        // key; a -1 result means the key is absent.
        if (i == -1 || i >= arrayMap.size() || !HashUtils.equal(key, arrayMap.keys()[this.index])) {
            this.index = arrayMap.indexOf(key);
        }
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        ArrayMap arrayMap = this.table;
        Map<Object, Object> map = arrayMap.getMap();
        if (map != null) {
            return map.get(this.key);
        }
        updateIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return arrayMap.values()[i];
    }

    @Override
    public Object setValue(Object value) {
        ArrayMap arrayMap = this.table;
        Map<Object, Object> map = arrayMap.getMap();
        Object key = this.key;
        if (map != null) {
            return map.put(key, value);
        }
        updateIndex();
        int i = this.index;
        if (i == -1) {
            // A key no longer present is added back through put, and null is returned as the old
            // value.
            arrayMap.put(key, value);
            return null;
        }
        Object oldValue = arrayMap.values()[i];
        arrayMap.values()[this.index] = value;
        return oldValue;
    }
}
