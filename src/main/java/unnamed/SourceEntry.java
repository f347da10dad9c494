/*
 * Holds one source path string, stored as given.
 */
package unnamed;

public final class SourceEntry {
    public final String path;

    public SourceEntry(String path) {
        this.path = path;
    }
}
