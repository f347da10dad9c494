/*
 * Wraps a Track; lists of these are passed to getContainerMimeType.
 */
package unnamed;

public final class TrackEntry {
    public final Track track;

    public TrackEntry(Track track) {
        this.track = track;
    }
}
