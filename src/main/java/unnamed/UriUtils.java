/*
 * Resolves a reference against a base into an android Uri.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * Resolves the reference against the base as RFC 3986 resolves a relative reference.
     */
    public static Uri parse(String base, String reference) {
        // A base path ending /streams/ with part1.mp4 gives /streams/part1.mp4, and without the
        // trailing slash gives /part1.mp4; a malformed base makes URI.create throw.
        return Uri.parse(URI.create(base).resolve(reference).toString());
    }
}
