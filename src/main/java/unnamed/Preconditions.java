/*
 * Argument and null checks that throw IllegalArgumentException or NullPointerException.
 */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * The message comes first here and second in checkNotNull, and the caller builds it even when
     * the check passes.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
