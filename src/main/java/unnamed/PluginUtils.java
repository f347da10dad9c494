/*
 * Static helpers grouped by concern: building request and config objects from plugin arguments,
 * range and argument checks, primitives for a compact chained hash table, coroutine start-up and
 * interception, and registration of message-channel handlers. The hash-table helpers share one
 * layout: createHashStorage picks a byte, short or int bucket array by capacity, readUnsigned and
 * writeUnsigned hide that choice, and removeEntry walks bucket chains kept in an entries array,
 * using maskedMerge to patch links. The abstract methods leave string encoding, decoding and the
 * interactive flag to subclasses.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class PluginUtils {
    /**
     * One shared zero-length array, so callers can return an empty result without allocating.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Object lock = new Object();
    public static final byte[] asciiTag1 = {48, 49, 53, 0};
    public static final byte[] asciiTag2 = {48, 49, 48, 0};
    public static final byte[] asciiTag3 = {48, 48, 57, 0};
    public static final byte[] asciiTag4 = {48, 48, 53, 0};
    public static final byte[] asciiTag5 = {48, 48, 49, 0};
    public static final byte[] asciiTag6 = {48, 48, 49, 0};
    public static final byte[] asciiTag7 = {48, 48, 50, 0};
    public static Boolean cachedFlag;

    /**
     * Reads six required arguments in a fixed order and builds the config only when all are
     * present; the first missing one is warned about by name and null is returned, so later ones
     * are not checked. An argument of the wrong boxed type, such as a Long for contentType, fails
     * the cast with ClassCastException instead of producing a warning.
     */
    public static AudioAttributesConfig toAudioAttributes(MethodCall methodCall) {
        Boolean speakerphoneOn = (Boolean) methodCall.getArgument("isSpeakerphoneOn");
        if (speakerphoneOn != null) {
            Boolean stayAwake = (Boolean) methodCall.getArgument("stayAwake");
            if (stayAwake != null) {
                Integer contentType = (Integer) methodCall.getArgument("contentType");
                if (contentType != null) {
                    Integer usageType = (Integer) methodCall.getArgument("usageType");
                    if (usageType != null) {
                        Integer audioFocus = (Integer) methodCall.getArgument("audioFocus");
                        if (audioFocus != null) {
                            Integer audioMode = (Integer) methodCall.getArgument("audioMode");
                            if (audioMode != null) {
                                return new AudioAttributesConfig(speakerphoneOn.booleanValue(), stayAwake.booleanValue(), contentType.intValue(), usageType.intValue(), audioFocus.intValue(), audioMode.intValue());
                            }
                            ErrorReporter.warn("audioMode is required");
                            return null;
                        }
                        ErrorReporter.warn("audioFocus is required");
                        return null;
                    }
                    ErrorReporter.warn("usageType is required");
                    return null;
                }
                ErrorReporter.warn("contentType is required");
                return null;
            }
            ErrorReporter.warn("stayAwake is required");
            return null;
        }
        ErrorReporter.warn("isSpeakerphoneOn is required");
        return null;
    }

    /**
     * Resolves the request's reference against baseUri to get the uri; when the source has no
     * title, the title becomes that same reference resolved against the first item's path, which
     * needs items to be non-empty. Start and length are copied unchanged from the request params.
     */
    public static DataRequest buildDataRequest(MediaSourceInfo mediaSourceInfo, String baseUri, MediaRequestParams mediaRequestParams, int flags) {
        Uri uri = UriUtils.parse(baseUri, mediaRequestParams.reference);
        long start = mediaRequestParams.start;
        long length = mediaRequestParams.length;
        String title = mediaSourceInfo.getTitle();
        if (title == null) {
            title = UriUtils.parse(mediaSourceInfo.items.get(0).path, mediaRequestParams.reference).toString();
        }
        Preconditions.checkNotNull(uri, "The uri must be set.");
        return new DataRequest(uri, 1, null, SharedMaps.EMPTY, start, length, title, flags);
    }

    /**
     * Turns a false condition into a ParserException created as malformed, carrying msg.
     */
    public static final void checkArgument(String msg, boolean boolValue) throws ParserException {
        if (!boolValue) {
            throw ParserException.createForMalformed(null, msg);
        }
    }

    /**
     * Bounds are checked before order: fromIndex 0, toIndex 6, size 5 throws
     * IndexOutOfBoundsException, while fromIndex 3, toIndex 2, size 5 passes the bounds and is
     * reported through ErrorReporter.fail. Equal indexes, an empty range, are accepted.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex <= toIndex) {
        } else {
            ErrorReporter.fail(StringUtils.formatRange(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Capacity must be a power of two from 2 to 2^30, and the element type is the narrowest that
     * covers it: 256 gives byte[256], 512 gives short[512], 131072 gives int[131072]. Anything
     * else, such as 3 or 0, is reported through ErrorReporter.fail, and null is returned if that
     * call returns.
     */
    public static Object createHashStorage(int value) {
        if (value >= 2 && value <= 1073741824 && Integer.highestOneBit(value) == value) {
            return value <= 256 ? new byte[value] : value <= 65536 ? new short[value] : new int[value];
        }
        ErrorReporter.fail(StringUtils.concat("must be power of 2 between 2^1 and 2^30: ", value));
        return null;
    }

    /**
     * Merges requested settings into an existing CopyState. Bits of defaults replace omitted
     * arguments: 1 uses EmptyContext, 2 uses capacity -3, 4 uses SUSPEND. The requested context is
     * combined with the current one through plus. When the requested overflow is not SUSPEND, the
     * requested capacity and overflow are used as given. The same copyState object is returned
     * when context, capacity and overflow all end up unchanged.
     */
    public static CoroutineCopy copyWith(CopyState copyState, DefaultContext defaultContext, int capacity, OverflowMode overflowMode, int defaults) {
        ExecutionContext context = defaultContext;
        if ((defaults & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            capacity = -3;
        }
        if ((defaults & 4) != 0) {
            overflowMode = OverflowMode.SUSPEND;
        }
        OverflowMode currentOverflow = copyState.overflow;
        int currentCapacity = copyState.capacity;
        ExecutionContext currentContext = copyState.context;
        ExecutionContext combinedContext = context.plus(currentContext);
        // Under SUSPEND the current overflow mode is kept and capacities merge: -3 on either side
        // yields the other value, then -2 on either side yields the other, otherwise they add, so
        // current 4 and requested 8 give 12.
        if (overflowMode == OverflowMode.SUSPEND) {
            // -3 and -2 are the special "optional" and "buffered" capacities; other values are summed
            if (currentCapacity != -3) {
                if (capacity == -3) {
                    capacity = currentCapacity;
                } else if (currentCapacity != -2) {
                    if (capacity == -2) {
                        capacity = currentCapacity;
                    } else {
                        capacity += currentCapacity;
                        // A sum past the int range wraps negative and is clamped, so
                        // Integer.MAX_VALUE plus 1 becomes Integer.MAX_VALUE.
                        if (capacity < 0) {
                            capacity = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            overflowMode = currentOverflow;
        }
        return (HashUtils.equal(combinedContext, currentContext) && capacity == currentCapacity && overflowMode == currentOverflow) ? copyState : new CopyState(copyState.buffer, combinedContext, capacity, overflowMode);
    }

    /**
     * Returns attr itself when the theme resolves it to a nonzero resource id, and defaultValue
     * when it does not.
     */
    public static int resolveThemeResource(Context context, int attr, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId != 0 ? attr : defaultValue;
    }

    /**
     * Picks an MP4-family MIME type from the tracks' sample types in priority order: any video
     * track returns video/mp4 at once, else any audio gives audio/mp4, else the last HEIC or AVIF
     * image seen gives image/heif or image/avif, else application/mp4. For example audio plus HEIC
     * gives audio/mp4, and an empty list gives application/mp4. Other image types leave the image
     * choice unset. Elements must be TrackEntry instances.
     */
    public static String getContainerMimeType(ArrayList list) {
        int size = list.size();
        boolean hasAudio = false;
        String imageMimeType = null;
        for (int index = 0; index < size; index++) {
            String mimeType = ((TrackEntry) list.get(index)).track.format.sampleMimeType;
            if (MimeTypeUtils.isVideo(mimeType)) {
                return "video/mp4";
            }
            if (MimeTypeUtils.isAudio(mimeType)) {
                hasAudio = true;
            } else if (MimeTypeUtils.isImage(mimeType)) {
                if (Objects.equals(mimeType, "image/heic")) {
                    imageMimeType = "image/heif";
                } else if (Objects.equals(mimeType, "image/avif")) {
                    imageMimeType = "image/avif";
                }
            }
        }
        if (hasAudio) {
            return "audio/mp4";
        }
        if (imageMimeType != null) {
            return imageMimeType;
        }
        return "application/mp4";
    }

    public static DataRequest createRtpItem(int port) {
        return new DataRequest(Uri.parse("rtp://0.0.0.0:" + port), 1, null, Collections.emptyMap(), 0, -1, null, 0);
    }

    /**
     * Fixed bitrate per type code; any unlisted code, including 13 and 19, returns -2147483647,
     * which is Integer.MIN_VALUE + 1.
     */
    public static int getDefaultBitrate(int type) {
        switch (type) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 18:
                return 768000;
            case 20:
                return 63750;
            case 30:
                return 2250000;
            default:
                return -2147483647;
        }
    }

    /**
     * Returns anything that is not a ContinuationImpl unchanged. For a ContinuationImpl the
     * wrapped continuation is made once and cached in its intercepted field, so repeated calls
     * return the same object.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        // The assignment inside the condition makes an already cached value the result; only when
        // that field is still null is an interceptor looked up under InterceptorKey.KEY, and
        // without one the continuation itself is cached.
        if (!(continuationImpl == null || (continuation = continuationImpl.intercepted) != null)) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) continuationImpl.getContext().get(InterceptorKey.KEY);
            if (continuationInterceptor != null) {
                continuation = new DispatchedContinuation(continuationInterceptor, continuationImpl);
            } else {
                continuation = continuationImpl;
            }
            continuationImpl.intercepted = continuation;
        }
        return continuation;
    }

    /**
     * Keeps value's bits outside mask and takes the bits inside mask from bits: value 0xF0F3, bits
     * 0x5, mask 0xF gives 0xF0F5. removeEntry uses it to rewrite a chain link while keeping the
     * stored hash prefix.
     */
    public static int maskedMerge(int value, int bits, int mask) {
        return (~mask) & value | (bits & mask);
    }

    /**
     * Unlinks the first entry matching key, and value too when values is non-null, from its bucket
     * chain and returns its 0-based index, or -1 when none matches. Buckets hold a 1-based index
     * into entries, 0 meaning empty; each entry keeps the hash bits above mask and, under mask,
     * the 1-based index of the next entry, 0 ending the chain. For mask 7 and hash 0x2B the bucket
     * is 3 and the stored prefix is 0x28. Only links change; the arrays' slots stay as they were.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashUtils.hash(key);
        int tableIndex = hash & mask;
        int next = readUnsigned(tableIndex, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true) {
                // Links are stored 1-based, so this turns a link into an array index; that is also
                // why 0 can mark an empty bucket or a chain end.
                next--;
                int entry = entries[next];
                if ((entry & hashPrefixMask) == hashPrefix && HashUtils.equal(key, keys[next]) && (values == null || HashUtils.equal(value, values[next]))) {
                    int newNext = entry & mask;
                    // Removing the chain head rewrites the bucket; removing a later entry patches
                    // its predecessor's link and leaves that predecessor's hash prefix intact.
                    if (lastEntryIndex == -1) {
                        writeUnsigned(tableIndex, newNext, table);
                        return next;
                    }
                    entries[lastEntryIndex] = maskedMerge(entries[lastEntryIndex], newNext, mask);
                    return next;
                }
                int newNext = entry & mask;
                if (newNext == 0) {
                    return -1;
                }
                lastEntryIndex = next;
                next = newNext;
            }
        }
        return -1;
    }

    /**
     * Nulls the half-open range [fromIndex, toIndex); nothing happens when fromIndex is not below
     * toIndex.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        for (; fromIndex < toIndex; fromIndex++) {
            array[fromIndex] = null;
        }
    }

    /**
     * Registers handlers on three fixed channel names, each built with api and a selector 0, 1 or
     * 2. The codec comes from api's registrar when one exists, else a new DefaultChannelCodec(0).
     * A null api sets null handlers on the same names.
     */
    public static void setUpClientCertRequestApi(ChannelMessenger messenger, ProxyApi api) {
        ApiRegistrar registrar;
        ChannelCodec codec;
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new DefaultChannelCodec(0);
        }
        PigeonChannel channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new ClientCertRequestHandler(api, 0));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new ClientCertRequestHandler(api, 1));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new ClientCertRequestHandler(api, 2));
        } else {
            channel.setMessageHandler(null);
        }
    }

    /**
     * Same pattern for the web view channels: one handler per channel name, or null handlers when
     * api is null. The selector given to each WebViewMessageHandler does not follow channel order
     * (goForward uses 11, goBack 14, setDownloadListener 1), so the name-to-number pairs below are
     * the only mapping shown and have to be kept together when editing.
     */
    public static void setUpWebViewApi(ChannelMessenger messenger, ProxyApi api) {
        ApiRegistrar registrar;
        ChannelCodec codec;
        if (api != null && (registrar = api.registrar) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new DefaultChannelCodec(0);
        }
        PigeonChannel channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_defaultConstructor", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 0));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.settings", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 2));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.loadData", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 6));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.loadDataWithBaseUrl", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 7));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.loadUrl", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 8));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.postUrl", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 9));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.getUrl", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 10));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.canGoBack", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 12));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.canGoForward", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 13));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.goBack", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 14));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.goForward", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 11));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.reload", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 15));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.clearCache", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 16));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.evaluateJavascript", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 17));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.getTitle", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 18));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.setWebContentsDebuggingEnabled", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 19));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.setWebViewClient", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 20));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.addJavaScriptChannel", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 21));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.removeJavaScriptChannel", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 22));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.setDownloadListener", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 1));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.setWebChromeClient", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 3));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.setBackgroundColor", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 4));
        } else {
            channel.setMessageHandler(null);
        }
        channel = new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView.destroy", codec, null, 5);
        if (api != null) {
            channel.setMessageHandler(new WebViewMessageHandler(api, 5));
        } else {
            channel.setMessageHandler(null);
        }
    }

    /**
     * Creates the coroutine for block from completion and receiver, intercepts it and resumes it
     * with UnitValue.INSTANCE. Anything thrown while starting, including a failed cast of block to
     * ContextContinuation, is passed to completion as a FailureResult and then rethrown to the
     * caller.
     */
    public static void startCancellable(BlockFunction block, CoroutineTask receiver, CoroutineTask completion) {
        try {
            HashUtils.resumeCancellable(intercepted(((ContextContinuation) block).create(completion, receiver)), UnitValue.INSTANCE);
        } catch (Throwable e) {
            completion.resumeWith(new FailureResult(e));
            throw e;
        }
    }

    /**
     * Reads a bucket as unsigned: a byte -1 reads as 255 and a short -1 as 65535, while int tables
     * are read as stored.
     */
    public static int readUnsigned(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        return table instanceof short[] ? ((short[]) table)[index] & 65535 : ((int[]) table)[index];
    }

    /**
     * Narrowing casts keep the low bits, so writing 255 into a byte table stores -1, which
     * readUnsigned returns as 255.
     */
    public static void writeUnsigned(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    /**
     * Inserts an underscore before each uppercase letter that follows another character, turns a
     * space between two characters into an underscore, then uppercases with Locale.ROOT: fooBar
     * baz becomes FOO_BAR_BAZ. Matches do not overlap, so a run of capitals splits only before its
     * first letter: aBC becomes A_BC.
     */
    public static final String toScreamingSnakeCase(String value) {
        String snakeCase = Pattern.compile("(.)(\\p{Upper})").matcher(value).replaceAll("$1_$2");
        return Pattern.compile("(.) (.)").matcher(snakeCase).replaceAll("$1_$2").toUpperCase(Locale.ROOT);
    }

    /**
     * Wraps continuation by its context: a RestrictedContinuation when the context is
     * EmptyContext, otherwise a ContextBoundContinuation holding that context. The block must take
     * two arguments, checked by FunctionArity.check, and is invoked directly with receiver and the
     * wrapper, without interception.
     */
    public static Object createCoroutineUnintercepted(BlockFunction blockFunction, Object receiver, Continuation continuation) {
        ContextContinuation contextContinuation;
        ExecutionContext executionContext = continuation.getContext();
        if (executionContext == EmptyContext.INSTANCE) {
            contextContinuation = new RestrictedContinuation(continuation);
            if (continuation.getContext() != EmptyContext.INSTANCE) {
                ErrorReporter.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
                throw null;
            }
        } else {
            contextContinuation = new ContextBoundContinuation(continuation, executionContext);
        }
        FunctionArity.check(2, blockFunction);
        return blockFunction.invoke(receiver, contextContinuation);
    }

    /**
     * Default no-op; subclasses may override it to react to enabled changes.
     */
    public void onEnabledChanged(boolean enabled) {
    }

    /**
     * Subclasses supply the string codec; decodeString declares DecodingException for input it
     * cannot decode.
     */
    public abstract String decodeString(byte[] bytes, int offset, int length) throws DecodingException;

    public abstract int encodeString(String value, byte[] buffer, int offset, int length);

    public abstract void setInteractive(boolean interactive);
}
