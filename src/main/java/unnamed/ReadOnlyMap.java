/*
 * Read-only wrapper over a string-keyed map whose equality and hash follow the map's contents;
 * EMPTY is one shared empty instance.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReadOnlyMap {
    public static final ReadOnlyMap EMPTY = new ReadOnlyMap(new HashMap<>());
    public final Map<String, Object> map;

    public ReadOnlyMap(HashMap<String, Object> map) {
        // unmodifiableMap wraps without copying, so later changes to the passed HashMap show
        // through this view.
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyMap)) {
            return false;
        }
        return this.map.equals(((ReadOnlyMap) obj).map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }
}
