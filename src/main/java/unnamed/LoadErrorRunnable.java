/*
 * Delivers one onLoadError callback when run, passing the stored error and canceled flag along
 * with the window index and period id from the pair.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class LoadErrorRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final Pair<Integer, MediaPeriodId> pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorRunnable(EventDispatcher dispatcher, Pair<Integer, MediaPeriodId> pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        // The listener is looked up through dispatcher.owner when run; the error is handed over as
        // data, not thrown.
        this.dispatcher.owner.listener.onLoadError(this.pair.first, this.pair.second, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
