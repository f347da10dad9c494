/*
 * Turns one decoded web view channel message into a ProxyApi call: the operation fixed at
 * construction picks the method, the list elements are cast to its parameter types, and whatever
 * it returns becomes the reply.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The operation numbers are those that PluginUtils.setUpWebViewApi pairs with each channel name.
 * The message is the list of arguments, the web view first; the reply is the method's return
 * value, null where it returns nothing.
 */
public final class WebViewMessageHandler implements PigeonChannel.MessageHandler {
    public final ProxyApi api;
    public final int operation;

    public WebViewMessageHandler(ProxyApi api, int operation) {
        this.api = api;
        this.operation = operation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object onMessage(Object message) {
        // A message that is not a List, or has too few elements, fails here or at get with
        // ClassCastException or IndexOutOfBoundsException, which propagates to the channel.
        List<Object> args = (List<Object>) message;
        ProxyApi api = this.api;
        // Case numbers do not follow the ProxyApi declaration order; for example 11 is goForward
        // and 14 is goBack, so match by number, not by position.
        switch (this.operation) {
            case 0:
                // Numbers are read through Number.longValue, so an Integer and a Long argument
                // give the same identifier.
                api.pigeon_defaultConstructor(((Number) args.get(0)).longValue());
                return null;
            case 1:
                api.setDownloadListener(args.get(0), args.get(1));
                return null;
            case 2:
                return api.settings(args.get(0));
            case 3:
                api.setWebChromeClient(args.get(0), args.get(1));
                return null;
            case 4:
                api.setBackgroundColor(args.get(0), ((Number) args.get(1)).longValue());
                return null;
            case 5:
                api.destroy(args.get(0));
                return null;
            case 6:
                api.loadData(args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3));
                return null;
            case 7:
                api.loadDataWithBaseUrl(args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3), (String) args.get(4), (String) args.get(5));
                return null;
            case 8:
                // Only the Map itself is checked here; its key and value types are not.
                api.loadUrl(args.get(0), (String) args.get(1), (Map<String, String>) args.get(2));
                return null;
            case 9:
                api.postUrl(args.get(0), (String) args.get(1), (byte[]) args.get(2));
                return null;
            case 10:
                return api.getUrl(args.get(0));
            case 11:
                api.goForward(args.get(0));
                return null;
            case 12:
                // The boolean result is autoboxed, so this reply is a Boolean and never null.
                return api.canGoBack(args.get(0));
            case 13:
                return api.canGoForward(args.get(0));
            case 14:
                api.goBack(args.get(0));
                return null;
            case 15:
                api.reload(args.get(0));
                return null;
            case 16:
                // Unboxing a Boolean argument that is null throws NullPointerException.
                api.clearCache(args.get(0), (Boolean) args.get(1));
                return null;
            case 17:
                return api.evaluateJavascript(args.get(0), (String) args.get(1));
            case 18:
                return api.getTitle(args.get(0));
            case 19:
                api.setWebContentsDebuggingEnabled((Boolean) args.get(0));
                return null;
            case 20:
                api.setWebViewClient(args.get(0), args.get(1));
                return null;
            case 21:
                api.addJavaScriptChannel(args.get(0), args.get(1));
                return null;
            // Operation 22 and any number not listed above remove a JavaScript channel, so an
            // unexpected operation still calls removeJavaScriptChannel.
            default:
                api.removeJavaScriptChannel(args.get(0), (String) args.get(1));
                return null;
        }
    }
}
