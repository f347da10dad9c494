/*
 * Wraps the Format of one track.
 */
package unnamed;

public final class Track {
    public final Format format;

    public Track(Format format) {
        this.format = format;
    }
}
