/*
 * Delivers either the load-started or the load-canceled callback when run, choosing by the kind
 * fixed at construction.
 */
package unnamed;

import android.util.Pair;

/**
 * Kind 0 is onLoadStarted, 1 onLoadCanceled.
 */
public final class LoadStartedRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Pair<Integer, MediaPeriodId> pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadStartedRunnable(EventDispatcher dispatcher, Pair<Integer, MediaPeriodId> pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read at run time, so the listener is whatever the dispatcher's owner holds then.
        MediaSourceEventListener listener = this.dispatcher.owner.listener;
        // Only 0 means started; any other kind, not just 1, reports a cancel.
        if (this.kind == 0) {
            listener.onLoadStarted(this.pair.first, this.pair.second, this.loadEventInfo, this.mediaLoadData);
        } else {
            listener.onLoadCanceled(this.pair.first, this.pair.second, this.loadEventInfo, this.mediaLoadData);
        }
    }
}
