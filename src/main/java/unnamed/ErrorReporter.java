/*
 * Static helpers that log warnings under one tag and turn failures into IllegalArgumentException.
 */
package unnamed;

import android.util.Log;

/**
 * Reports problems: warnings go to the log and return, failures throw.
 */
public final class ErrorReporter {
    private static final String TAG = "unnamed";

    private ErrorReporter() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void reportUnsupported() {
        Log.w(TAG, "Arguments are neither a Map nor a JSONObject");
    }

    /**
     * Never returns normally, so code after a call to fail does not run.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
