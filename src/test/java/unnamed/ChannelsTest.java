/*
 * Checks that the channel handlers PluginUtils registers each decode a message, call the ProxyApi
 * method named by the channel's last dot-separated part with the decoded arguments, and send back
 * that method's result. RecordingApi stands in for the API and keeps only the latest call.
 * argumentsFor makes one argument list per method from its parameter types, and sendOnEveryChannel
 * drives every registered handler and compares the call and the reply. Setting up with a null API
 * must replace every handler under the same names with null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;

public class ChannelsTest {

    /** Records the last call; a method with a reply answers with its own name, or canGoBack alone true. */
    static final class RecordingApi extends ProxyApi {
        /**
         * Overwritten on each call, so they describe only the most recent dispatch and must be
         * read right after it.
         */
        String name;
        List<Object> args;

        RecordingApi(ApiRegistrar registrar) {
            super(registrar);
        }

        private Object record(String name, Object... args) {
            this.name = name;
            this.args = Arrays.asList(args);
            // Returning the name gives every Object or String method a reply the test can predict,
            // and a non-null value for the boolean methods below.
            return name;
        }

        @Override public void cancel(Object r) { record("cancel", r); }
        @Override public void ignore(Object r) { record("ignore", r); }
        @Override public void proceed(Object r, Object key, List<Object> chain) { record("proceed", r, key, chain); }
        @Override public void pigeon_defaultConstructor(long id) { record("pigeon_defaultConstructor", id); }
        @Override public Object settings(Object w) { return record("settings", w); }
        @Override public void loadData(Object w, String d, String m, String e) { record("loadData", w, d, m, e); }
        @Override public void loadDataWithBaseUrl(Object w, String b, String d, String m, String e, String h) { record("loadDataWithBaseUrl", w, b, d, m, e, h); }
        @Override public void loadUrl(Object w, String u, Map<String, String> h) { record("loadUrl", w, u, h); }
        @Override public void postUrl(Object w, String u, byte[] d) { record("postUrl", w, u, d); }
        @Override public String getUrl(Object w) { return (String) record("getUrl", w); }
        /**
         * record never returns null, so canGoBack always answers true and canGoForward always
         * false; because the two differ, a reply swapped between them would fail.
         */
        @Override public boolean canGoBack(Object w) { return record("canGoBack", w) != null; }
        @Override public boolean canGoForward(Object w) { return record("canGoForward", w) == null; }
        @Override public void goBack(Object w) { record("goBack", w); }
        @Override public void goForward(Object w) { record("goForward", w); }
        @Override public void reload(Object w) { record("reload", w); }
        @Override public void clearCache(Object w, boolean disk) { record("clearCache", w, disk); }
        @Override public String evaluateJavascript(Object w, String js) { return (String) record("evaluateJavascript", w, js); }
        @Override public String getTitle(Object w) { return (String) record("getTitle", w); }
        @Override public void setWebContentsDebuggingEnabled(boolean on) { record("setWebContentsDebuggingEnabled", on); }
        @Override public void setWebViewClient(Object w, Object c) { record("setWebViewClient", w, c); }
        @Override public void addJavaScriptChannel(Object w, Object c) { record("addJavaScriptChannel", w, c); }
        @Override public void removeJavaScriptChannel(Object w, String n) { record("removeJavaScriptChannel", w, n); }
        @Override public void setDownloadListener(Object w, Object l) { record("setDownloadListener", w, l); }
        @Override public void setWebChromeClient(Object w, Object c) { record("setWebChromeClient", w, c); }
        @Override public void setBackgroundColor(Object w, long color) { record("setBackgroundColor", w, color); }
        @Override public void destroy(Object w) { record("destroy", w); }
    }

    /** The arguments a method takes, one made-up value of each parameter's type. */
    private static ArrayList<Object> argumentsFor(Method method) {
        ArrayList<Object> args = new ArrayList<>();
        for (Class<?> type : method.getParameterTypes()) {
            int i = args.size();
            // Values depend on the position i, so argument order is checked:
            // setBackgroundColor(Object, long) gets ["arg0", 8L] and
            // pigeon_defaultConstructor(long) gets [7L]. Every other parameter type, Object
            // included, gets the string "arg" + i.
            args.add(type == long.class ? 7L + i : type == boolean.class ? Boolean.TRUE : type == byte[].class ? new byte[]{1, 2}
                    : type == Map.class ? new HashMap<>(Collections.singletonMap("h", "v")) : type == List.class
                    ? new ArrayList<>(Arrays.asList("cert")) : "arg" + i);
        }
        return args;
    }

    /** Sends a message on every channel and checks that the method of the channel's name got it. */
    private static void sendOnEveryChannel(Map<String, Function<ByteBuffer, ByteBuffer>> handlers, RecordingApi api, ChannelCodec codec) {
        for (Map.Entry<String, Function<ByteBuffer, ByteBuffer>> channel : handlers.entrySet()) {
            // The method name is whatever follows the last '.', so
            // "dev.flutter.pigeon.webview_flutter_android.WebView.goForward" selects goForward; a
            // key without a dot is taken whole, since lastIndexOf gives -1.
            String name = channel.getKey().substring(channel.getKey().lastIndexOf('.') + 1);
            // Takes the first public ProxyApi method with that name and throws
            // NoSuchElementException when none exists, so every registered channel must match a
            // method.
            Method method = Arrays.stream(ProxyApi.class.getMethods()).filter(m -> m.getName().equals(name)).findFirst().get();
            ArrayList<Object> args = argumentsFor(method);
            // Encodes the argument list, runs the handler on the bytes and decodes the handler's
            // reply with the same codec kind.
            Object reply = codec.decodeMessage(channel.getValue().apply(codec.encodeMessage(args)));
            assertEquals(name, api.name);
            // assertArrayEquals descends into nested arrays, so the byte[] argument of postUrl is
            // compared element by element, not by identity.
            assertArrayEquals(name, args.toArray(), api.args.toArray());
            // Expected reply: null for void methods, true for canGoBack alone among the boolean
            // ones, and otherwise the method's name as record returns it.
            Object expected = method.getReturnType() == void.class ? null : method.getReturnType() == boolean.class ? name.equals("canGoBack") : name;
            assertEquals(name, expected, reply);
        }
    }

    /**
     * The registrar hands back a codec that counts what it encodes while delegating to a
     * DefaultChannelCodec(0), so messages made with a separate DefaultChannelCodec(0) still
     * decode. Three encodes after three sends show that the handlers encode their replies through
     * the registrar's codec.
     */
    @Test
    public void clientCertRequestChannelsReachTheApiThroughTheRegistrarsCodec() {
        Map<String, Function<ByteBuffer, ByteBuffer>> handlers = new HashMap<>();
        List<Object> encoded = new ArrayList<>();
        ChannelCodec codec = new ChannelCodec() {
            final DefaultChannelCodec inner = new DefaultChannelCodec(0);

            @Override
            public ByteBuffer encodeMessage(Object message) {
                encoded.add(message);
                return inner.encodeMessage(message);
            }

            @Override
            public Object decodeMessage(ByteBuffer message) {
                return inner.decodeMessage(message);
            }
        };
        RecordingApi api = new RecordingApi(() -> codec);
        PluginUtils.setUpClientCertRequestApi(handlers::put, api);
        assertEquals(3, handlers.size());
        sendOnEveryChannel(handlers, api, new DefaultChannelCodec(0));
        assertEquals(3, encoded.size());

        // Registering with a null API reuses the three channel names and overwrites their handlers
        // with null rather than adding entries, so the size stays 3.
        PluginUtils.setUpClientCertRequestApi(handlers::put, null);
        assertEquals(3, handlers.size());
        assertTrue(handlers.values().stream().allMatch(handler -> handler == null));
    }

    @Test
    public void webViewChannelsReachTheMethodsOfTheirNames() {
        Map<String, Function<ByteBuffer, ByteBuffer>> handlers = new HashMap<>();
        // The registrar is null, so every send below must finish without the handlers using it.
        RecordingApi api = new RecordingApi(null);
        PluginUtils.setUpWebViewApi(handlers::put, api);
        // 23 matches the WebView methods RecordingApi overrides, not counting cancel, ignore and
        // proceed.
        assertEquals(23, handlers.size());
        sendOnEveryChannel(handlers, api, new DefaultChannelCodec(0));

        PluginUtils.setUpWebViewApi(handlers::put, null);
        assertEquals(23, handlers.size());
        // get would also return null for an absent key, so this check relies on the unchanged size
        // and the allMatch check to mean anything.
        assertNull(handlers.get("dev.flutter.pigeon.webview_flutter_android.WebView.goForward"));
        assertTrue(handlers.values().stream().allMatch(handler -> handler == null));
    }
}
