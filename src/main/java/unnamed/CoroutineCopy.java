/*
 * Abstract base with no members; CopyState is its subtype here.
 */
package unnamed;

public abstract class CoroutineCopy {
}
