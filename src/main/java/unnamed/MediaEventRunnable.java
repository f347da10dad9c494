/*
 * Delivers a format-change or upstream-discard callback when run, with the window index and period
 * id from the pair.
 */
package unnamed;

import android.util.Pair;

/**
 * Kind 0 is onDownstreamFormatChanged, 1 onUpstreamDiscarded.
 */
public final class MediaEventRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Pair<Integer, MediaPeriodId> pair;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public MediaEventRunnable(EventDispatcher dispatcher, Pair<Integer, MediaPeriodId> pair, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read through dispatcher.owner when run, not when built.
        MediaSourceEventListener listener = this.dispatcher.owner.listener;
        // Only 0 selects onDownstreamFormatChanged; every other kind reports a discard.
        if (this.kind == 0) {
            listener.onDownstreamFormatChanged(this.pair.first, this.pair.second, this.mediaLoadData);
        } else {
            listener.onUpstreamDiscarded(this.pair.first, this.pair.second, this.mediaLoadData);
        }
    }
}
