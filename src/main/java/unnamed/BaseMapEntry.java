/*
 * Abstract base for Map.Entry implementations; subclasses supply the key, the value and setValue.
 */
package unnamed;

import java.util.Map;

public abstract class BaseMapEntry implements Map.Entry<Object, Object> {
    public BaseMapEntry(int unused) {
    }
}
