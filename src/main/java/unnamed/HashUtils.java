package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object key) {
        return key == null ? 0 : key.hashCode();
    }

    public static void resumeCancellable(Continuation continuation, Object value) {
        continuation.resumeWith(value);
    }
}
