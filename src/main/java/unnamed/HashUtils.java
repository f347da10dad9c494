/*
 * Null-safe equality and hashing helpers, plus a direct resume of a continuation.
 */
package unnamed;

import java.util.Objects;

public final class HashUtils {
    private HashUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object key) {
        // A null key hashes to 0.
        return Objects.hashCode(key);
    }

    public static void resumeCancellable(Continuation continuation, Object value) {
        continuation.resumeWith(value);
    }
}
