/*
 * Empty value type handed unchanged to listener callbacks.
 */
package unnamed;

public final class MediaLoadData {
}
