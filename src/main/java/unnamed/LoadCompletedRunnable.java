/*
 * Delivers one onLoadCompleted callback when run, with the window index and period id taken from
 * the pair.
 */
package unnamed;

import android.util.Pair;

public final class LoadCompletedRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Pair<Integer, MediaPeriodId> pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int retryCount;

    public LoadCompletedRunnable(EventDispatcher dispatcher, Pair<Integer, MediaPeriodId> pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // The listener is read through dispatcher.owner at run time, not at construction; a null
        // pair.first fails when unboxed to int.
        this.dispatcher.owner.listener.onLoadCompleted(this.pair.first, this.pair.second, this.loadEventInfo, this.mediaLoadData, this.retryCount);
    }
}
