/*
 * A reference to resolve, plus the start offset and length of the range to request.
 */
package unnamed;

public final class MediaRequestParams {
    public final String reference;
    public final long start;
    public final long length;

    public MediaRequestParams(String reference, long start, long length) {
        this.reference = reference;
        this.start = start;
        this.length = length;
    }
}
