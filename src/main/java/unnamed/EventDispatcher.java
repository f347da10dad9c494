/*
 * Relays media load and format events after rewriting their window index and period id, delivering
 * them by posting to owner.handler rather than running them in the caller. Each callback calls
 * resolveEventIds; a null result drops the event, otherwise a runnable carrying the resolved pair
 * and the event data is posted. MediaEventRunnable and LoadStartedRunnable each serve two
 * callbacks, told apart only by the trailing 0 or 1, so that number must stay paired with its
 * callback.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class EventDispatcher implements MediaSourceEventListener, ConnectionListener {
    public final WindowState state;
    public final EventOwner owner;

    public EventDispatcher(EventOwner eventOwner, WindowState windowState) {
        this.owner = eventOwner;
        this.state = windowState;
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new MediaEventRunnable(this, windowAndMediaPeriodId, mediaLoadData, 0));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new MediaEventRunnable(this, windowAndMediaPeriodId, mediaLoadData, 1));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new LoadStartedRunnable(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 1));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new LoadCompletedRunnable(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, retryCount));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new LoadErrorRunnable(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair<Integer, MediaPeriodId> windowAndMediaPeriodId = resolveEventIds(windowIndex, mediaPeriodId);
        if (windowAndMediaPeriodId != null) {
            this.owner.handler.post(new LoadStartedRunnable(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0));
        }
    }

    /**
     * Maps a window index and period id into the owner's numbering: the index is shifted by
     * windowIndexOffset, and the period id is copied with its uid replaced by the pair of
     * state.periodUid and the original uid. For example windowIndex 1 with offset 3 yields 4. The
     * search over state.windows is linear and stops at the first window whose sequence number
     * matches.
     */
    public final Pair<Integer, MediaPeriodId> resolveEventIds(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId resolvedPeriodId = null;
        WindowState windowState = this.state;
        if (mediaPeriodId != null) {
            int i = 0;
            while (true) {
                if (i < windowState.windows.size()) {
                    if (windowState.windows.get(i).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                        resolvedPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(windowState.periodUid, mediaPeriodId.periodUid));
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // A period whose window sequence number is not in state.windows yields null, so the
            // caller posts nothing.
            if (resolvedPeriodId == null) {
                return null;
            }
        }
        // A null period id is not dropped; it passes through as null beside the shifted index.
        return Pair.create(windowIndex + windowState.windowIndexOffset, resolvedPeriodId);
    }
}
