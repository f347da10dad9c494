/*
 * Carries a method name with its arguments and reads one named argument from them when the
 * arguments are a Map or a JSONObject.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(Object arguments, String method) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object getArgument(String key) {
        Object obj = this.arguments;
        if (obj == null) {
            return null;
        }
        if (obj instanceof Map) {
            return ((Map) obj).get(key);
        }
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).opt(key);
        }
        // Any other non-null argument type is reported as unsupported and read as null.
        ErrorReporter.reportUnsupported();
        return null;
    }
}
