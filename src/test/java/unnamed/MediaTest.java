/*
 * Tests media helpers: an EventDispatcher that reposts a child window's load and format events to
 * a listener through a Handler, in parent indices. It also covers the PluginUtils builders for
 * data requests, container MIME types and RTP items, and its parser argument check.
 * RecordingListener flattens each callback into a list of its name, window index, period uid and
 * remaining arguments, so a whole sequence can be compared with one assertEquals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** Records each callback as its name, window index, period uid and the rest of its arguments. */
    static final class RecordingListener implements MediaSourceEventListener {
        final List<List<Object>> calls = new ArrayList<>();

        void record(String name, int windowIndex, MediaPeriodId id, Object... rest) {
            // Only the period uid of an id is kept, since that is the part the dispatcher
            // rewrites; a null id stays null.
            List<Object> call = new ArrayList<>(Arrays.asList(name, windowIndex, id == null ? null : id.periodUid));
            call.addAll(Arrays.asList(rest));
            calls.add(call);
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId id, MediaLoadData data) {
            record("downstreamFormatChanged", windowIndex, id, data);
        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaPeriodId id, MediaLoadData data) {
            record("upstreamDiscarded", windowIndex, id, data);
        }

        @Override
        public void onLoadCanceled(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
            record("loadCanceled", windowIndex, id, info, data);
        }

        @Override
        public void onLoadCompleted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, int retryCount) {
            record("loadCompleted", windowIndex, id, info, data, retryCount);
        }

        @Override
        public void onLoadError(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
            record("loadError", windowIndex, id, info, data, error, wasCanceled);
        }

        @Override
        public void onLoadStarted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
            record("loadStarted", windowIndex, id, info, data);
        }
    }

    @Test
    public void eventDispatcherRepostsTrackedEventsInParentIndices() {
        RecordingListener listener = new RecordingListener();
        // This child's window indices start at 10 in the parent, and only period ("period", 7) is
        // active in it.
        WindowState state = new WindowState("window", 10);
        state.windows.add(new MediaPeriodId("period", 7));
        EventDispatcher dispatcher = new EventDispatcher(new EventOwner(new Handler(Looper.getMainLooper()), listener), state);
        MediaPeriodId id = new MediaPeriodId("period", 7);
        LoadEventInfo info = new LoadEventInfo();
        MediaLoadData data = new MediaLoadData();
        IOException error = new IOException("lost");

        dispatcher.onDownstreamFormatChanged(1, id, data);
        dispatcher.onUpstreamDiscarded(1, id, data);
        dispatcher.onLoadStarted(1, id, info, data);
        dispatcher.onLoadCanceled(1, id, info, data);
        dispatcher.onLoadCompleted(1, id, info, data, 3);
        dispatcher.onLoadError(1, id, info, data, error, true);
        // A period id that is not among the window's active ones is dropped, while an event with
        // no period id is passed on.
        dispatcher.onLoadStarted(2, new MediaPeriodId("period", 8), info, data);
        dispatcher.onLoadStarted(3, null, info, data);
        // Nothing arrives until the main looper runs, because each event is posted to the handler.
        assertTrue(listener.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Delivered uids pair the window's uid with the child's period uid, and window indices
        // gain the offset: 1 + 10 = 11 and 3 + 10 = 13. Order follows the calls, and the dropped
        // event leaves no entry.
        Object uid = Pair.create("window", "period");
        assertEquals(Arrays.asList(
                Arrays.asList("downstreamFormatChanged", 11, uid, data),
                Arrays.asList("upstreamDiscarded", 11, uid, data),
                Arrays.asList("loadStarted", 11, uid, info, data),
                Arrays.asList("loadCanceled", 11, uid, info, data),
                Arrays.asList("loadCompleted", 11, uid, info, data, 3),
                Arrays.asList("loadError", 11, uid, info, data, error, true),
                Arrays.asList("loadStarted", 13, null, info, data)), listener.calls);
    }

    @Test
    public void buildDataRequestTakesTheTitleOrTheFirstItemsPathAsKey() {
        MediaRequestParams params = new MediaRequestParams("clip.mp4", 10, 20);
        List<SourceEntry> items = Collections.singletonList(new SourceEntry("http://cdn/items/first.mp4"));
        DataRequest titled = PluginUtils.buildDataRequest(new MediaSourceInfo("Title", items), "http://host/dir/", params, 4);
        assertEquals("http://host/dir/clip.mp4", titled.uri.toString());
        assertEquals("Title", titled.key);
        assertEquals(10, titled.position);
        assertEquals(20, titled.length);
        assertEquals(4, titled.flags);
        assertTrue(titled.httpRequestHeaders.isEmpty());

        DataRequest untitled = PluginUtils.buildDataRequest(new MediaSourceInfo(null, items), "http://host/dir/", params, 0);
        assertEquals("http://cdn/items/clip.mp4", untitled.key);
    }

    @Test
    public void checkArgumentThrowsAMalformedParserException() throws Exception {
        PluginUtils.checkArgument("unused", true);
        // A false condition throws ParserException with the given message and no cause; a true one
        // returns and ignores the message.
        ParserException e = assertThrows(ParserException.class, () -> PluginUtils.checkArgument("bad header", false));
        assertEquals("bad header", e.getMessage());
        assertNull(e.getCause());
    }

    private static String containerOf(String... mimeTypes) {
        ArrayList<TrackEntry> entries = new ArrayList<>();
        for (String mimeType : mimeTypes) {
            // Each MIME type becomes one track entry, and a null type is passed on as it is.
            entries.add(new TrackEntry(new Track(new Format(mimeType))));
        }
        return PluginUtils.getContainerMimeType(entries);
    }

    @Test
    public void getContainerMimeTypePrefersVideoThenAudioThenHeifOrAvif() {
        // Any video track picks video/mp4, and otherwise any audio track picks audio/mp4. AVIF
        // then HEIC gives image/heif, while HEIC, AVIF, PNG gives image/avif. A PNG with a null
        // type, or no tracks at all, gives application/mp4.
        assertEquals("video/mp4", containerOf("audio/mp4a-latm", "video/avc"));
        assertEquals("audio/mp4", containerOf("image/heic", "audio/opus"));
        assertEquals("image/heif", containerOf("image/avif", "image/heic"));
        assertEquals("image/avif", containerOf("image/heic", "image/avif", "image/png"));
        assertEquals("application/mp4", containerOf("image/png", null));
        assertEquals("application/mp4", containerOf());
    }

    @Test
    public void createRtpItemListensOnThePort() {
        DataRequest request = PluginUtils.createRtpItem(5004);
        // The item listens on all interfaces at the given port, with length -1, no key and
        // position 0.
        assertEquals("rtp://0.0.0.0:5004", request.uri.toString());
        assertEquals(-1, request.length);
        assertNull(request.key);
        assertEquals(0, request.position);
    }
}
