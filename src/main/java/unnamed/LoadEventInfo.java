/*
 * Empty value type passed unchanged to the listener's load callbacks.
 */
package unnamed;

public final class LoadEventInfo {
}
