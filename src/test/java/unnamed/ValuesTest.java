/*
 * Tests small value types and converters: LatLng range checks and equality, MethodCall argument
 * lookup, building an AudioAttributesConfig from call arguments, the reflective executor hook,
 * theme attribute lookup with a fallback, default bitrates and conversion to upper snake case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {

    @Test
    public void latLngAcceptsOnlyInclusiveRanges() {
        LatLng edge = new LatLng(90f, -180f);
        // Bounds are inclusive: 90 and -180 are accepted, and equal coordinates give equal objects
        // and hash codes.
        assertEquals(edge, new LatLng(90f, -180f));
        assertEquals(edge.hashCode(), new LatLng(90f, -180f).hashCode());
        assertNotEquals(edge, new LatLng(90f, 180f));
        assertEquals("xyz: latitude=1.5, longitude=2.5", new LatLng(1.5f, 2.5f).toString());
        // Values just past a bound are rejected, and so is NaN in either coordinate.
        float[][] invalid = {{90.5f, 0f}, {0f, -180.5f}, {Float.NaN, 0f}, {0f, Float.NaN}};
        for (float[] point : invalid) {
            assertThrows(IllegalArgumentException.class, () -> new LatLng(point[0], point[1]));
        }
    }

    @Test
    public void getArgumentReadsMapsAndJsonObjects() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("a", 1);
        // Lookup works on a Map and on a JSONObject; null arguments or any other type, such as a
        // string, give null rather than throwing.
        assertEquals(1, new MethodCall(map, "m").getArgument("a"));
        assertEquals("x", new MethodCall(new JSONObject().put("a", "x"), "m").getArgument("a"));
        assertNull(new MethodCall(null, "m").getArgument("a"));
        assertNull(new MethodCall("text", "m").getArgument("a"));
    }

    @Test
    public void toAudioAttributesReportsTheFirstMissingArgument() {
        Map<String, Object> args = new HashMap<>();
        args.put("isSpeakerphoneOn", true);
        args.put("stayAwake", false);
        args.put("contentType", 2);
        args.put("usageType", 1);
        args.put("audioFocus", 3);
        args.put("audioMode", 0);
        AudioAttributesConfig config = PluginUtils.toAudioAttributes(new MethodCall(args, "setAudio"));
        assertTrue(config.isSpeakerphoneOn && !config.stayAwake);
        assertEquals(2, config.contentType);
        assertEquals(1, config.usageType);
        assertEquals(3, config.audioFocus);
        assertEquals(0, config.audioMode);

        // With two arguments missing, the result is null and exactly one message is logged, naming
        // usageType, so checking stops at the first missing key in its order.
        args.remove("usageType");
        args.remove("audioMode");
        assertNull(PluginUtils.toAudioAttributes(new MethodCall(args, "setAudio")));
        assertEquals(1, ShadowLog.getLogsForTag("unnamed").size());
        assertEquals("usageType is required", ShadowLog.getLogsForTag("unnamed").get(0).msg);
    }

    @Test
    public void removeOnCancelMethodWorksOnAnExecutor() throws Exception {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // removeOnCancelMethod is a Method, so it is invoked reflectively with the executor as
        // target; passing true turns on the remove-on-cancel policy.
        ExecutorCompat.removeOnCancelMethod.invoke(executor, true);
        assertTrue(executor.getRemoveOnCancelPolicy());
        executor.shutdown();
    }

    @Test
    public void resolveThemeResourceFallsBackWhenTheThemeLacksTheAttribute() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(android.R.style.Theme_Material_Light);
        assertEquals(android.R.attr.windowBackground, PluginUtils.resolveThemeResource(context, android.R.attr.windowBackground, 42));
        // For an attribute the theme does not define, the given fallback 42 comes back.
        assertEquals(42, PluginUtils.resolveThemeResource(context, android.R.attr.layout_width, 42));
    }

    @Test
    public void getDefaultBitrateKnowsItsTypes() {
        // Known types map to fixed rates; a type without one, 13 here, gives Integer.MIN_VALUE +
        // 1.
        assertEquals(80000, PluginUtils.getDefaultBitrate(5));
        assertEquals(2250000, PluginUtils.getDefaultBitrate(30));
        assertEquals(Integer.MIN_VALUE + 1, PluginUtils.getDefaultBitrate(13));
    }

    @Test
    public void toScreamingSnakeCaseSplitsWordsAndCapitals() {
        // Each capital letter and each space start a new word joined by '_'. A capital at the very
        // start adds no leading underscore, so "Url" becomes "URL".
        assertEquals("FOO_BAR_BAZ", PluginUtils.toScreamingSnakeCase("fooBar baz"));
        assertEquals("URL", PluginUtils.toScreamingSnakeCase("Url"));
    }
}
