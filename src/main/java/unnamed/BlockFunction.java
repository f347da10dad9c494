/*
 * Two-argument step function that contexts take as the fold step.
 */
package unnamed;

public interface BlockFunction {
    Object invoke(Object first, Object second);
}
