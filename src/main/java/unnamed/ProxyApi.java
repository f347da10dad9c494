/*
 * Abstract receiver for decoded channel calls: WebViewMessageHandler and ClientCertRequestHandler
 * unpack argument lists, call one of these methods and return its result as the reply. Subclasses
 * act on the real objects; the registrar passed in stays fixed.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The caller's implementation of the channels' methods, one a channel, named after the channel's
 * last segment. The instance comes first where a method has one.
 */
public abstract class ProxyApi {
    public final ApiRegistrar registrar;

    public ProxyApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    /**
     * cancel, ignore and proceed are reached from ClientCertRequestHandler operations 0, 1 and any
     * other number.
     */
    public abstract void cancel(Object request);

    public abstract void ignore(Object request);

    public abstract void proceed(Object request, Object privateKey, List<Object> chain);

    /**
     * The identifier arrives as any Number and is widened with longValue, so Integer and Long both
     * work.
     */
    public abstract void pigeon_defaultConstructor(long identifier);

    /**
     * The returned object becomes the channel reply.
     */
    public abstract Object settings(Object webView);

    public abstract void loadData(Object webView, String data, String mimeType, String encoding);

    public abstract void loadDataWithBaseUrl(Object webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadUrl(Object webView, String url, Map<String, String> headers);

    public abstract void postUrl(Object webView, String url, byte[] data);

    public abstract String getUrl(Object webView);

    /**
     * The handler boxes boolean results into the reply.
     */
    public abstract boolean canGoBack(Object webView);

    public abstract boolean canGoForward(Object webView);

    public abstract void goBack(Object webView);

    public abstract void goForward(Object webView);

    public abstract void reload(Object webView);

    public abstract void clearCache(Object webView, boolean includeDiskFiles);

    /**
     * The returned string is sent back as the reply, null included.
     */
    public abstract String evaluateJavascript(Object webView, String javascriptString);

    public abstract String getTitle(Object webView);

    public abstract void setWebContentsDebuggingEnabled(boolean enabled);

    public abstract void setWebViewClient(Object webView, Object client);

    public abstract void addJavaScriptChannel(Object webView, Object channel);

    public abstract void removeJavaScriptChannel(Object webView, String name);

    public abstract void setDownloadListener(Object webView, Object listener);

    public abstract void setWebChromeClient(Object webView, Object client);

    /**
     * The color also arrives as a Number and is converted with longValue.
     */
    public abstract void setBackgroundColor(Object webView, long color);

    public abstract void destroy(Object webView);
}
