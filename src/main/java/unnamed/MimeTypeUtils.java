/*
 * Prefix tests on MIME strings.
 */
package unnamed;

/**
 * Tells a MIME type's top-level type; null is none of them.
 */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    public static boolean isVideo(String mimeType) {
        return hasTopLevelType(mimeType, "video");
    }

    public static boolean isAudio(String mimeType) {
        return hasTopLevelType(mimeType, "audio");
    }

    public static boolean isImage(String mimeType) {
        return hasTopLevelType(mimeType, "image");
    }

    private static boolean hasTopLevelType(String mimeType, String type) {
        // The test is case-sensitive and needs the slash: "audio/opus" is audio, but "Audio/opus"
        // and "audio" are not.
        return mimeType != null && mimeType.startsWith(type + "/");
    }
}
