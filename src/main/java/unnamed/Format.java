/*
 * Holds one sample MIME type string, of the kind MimeTypeUtils classifies.
 */
package unnamed;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
