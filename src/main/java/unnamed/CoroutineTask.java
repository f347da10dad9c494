/*
 * A Continuation subtype that declares nothing beyond it.
 */
package unnamed;

public interface CoroutineTask extends Continuation {
}
