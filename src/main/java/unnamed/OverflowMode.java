/*
 * Three buffer overflow policies; CopyState stores one.
 */
package unnamed;

public enum OverflowMode {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
