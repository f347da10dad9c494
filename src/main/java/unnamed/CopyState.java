/*
 * Immutable bundle of a buffer, a context, a capacity and an OverflowMode, kept together as one
 * CoroutineCopy.
 */
package unnamed;

public final class CopyState extends CoroutineCopy {
    public final Object buffer;
    public final ExecutionContext context;
    public final int capacity;
    public final OverflowMode overflow;

    public CopyState(Object buffer, ExecutionContext context, int capacity, OverflowMode overflow) {
        this.buffer = buffer;
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
    }
}
