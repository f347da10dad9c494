/*
 * A source's optional title with its list of entries; the list is kept as passed, not copied.
 */
package unnamed;

import java.util.List;

public final class MediaSourceInfo {
    private final String title;
    public final List<SourceEntry> items;

    public MediaSourceInfo(String title, List<SourceEntry> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * May be null.
     */
    public String getTitle() {
        return this.title;
    }
}
