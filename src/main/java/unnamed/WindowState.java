/*
 * Plain holder for one child window of a concatenation; the uid and index offset are fixed at
 * construction, while the windows list starts empty and callers fill it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A child window of a concatenation: its uid, where its indices start in the parent, and the
 * periods it has active.
 */
public final class WindowState {
    public final Object periodUid;
    public final int windowIndexOffset;
    public final List<MediaPeriodId> windows = new ArrayList<>();

    public WindowState(Object periodUid, int windowIndexOffset) {
        this.periodUid = periodUid;
        this.windowIndexOffset = windowIndexOffset;
    }
}
