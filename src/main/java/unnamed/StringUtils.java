/*
 * Builds message text by joining a prefix or separator with int values.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * For example, 3, 2, "fromIndex: " and " > toIndex: " give "fromIndex: 3 > toIndex: 2".
     */
    public static String formatRange(int from, int to, String prefix, String separator) {
        return prefix + from + separator + to;
    }

    public static String concat(String prefix, int value) {
        // For example, "index: " and 4 give "index: 4".
        return prefix + value;
    }
}
