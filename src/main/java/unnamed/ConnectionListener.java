/*
 * Marker interface with no methods; implementers need supply nothing.
 */
package unnamed;

public interface ConnectionListener {
}
