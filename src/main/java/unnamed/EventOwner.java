/*
 * Pairs a listener with a Handler; the event runnables reach the listener through a dispatcher's
 * owner.
 */
package unnamed;

import android.os.Handler;

public final class EventOwner {
    public final Handler handler;
    public final MediaSourceEventListener listener;

    public EventOwner(Handler handler, MediaSourceEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
