/*
 * Builds immutable contexts as a left-leaning chain in which each key appears at most once.
 * combine removes any element with the same key before appending, and minusKey rebuilds only the
 * part that changes; an empty left side collapses to the bare element.
 */
package unnamed;

/**
 * A context of a left context and one element whose key the left one does not hold.
 */
public final class CombinedContext implements ExecutionContext {
    public final ExecutionContext left;
    public final ContextElement element;

    public CombinedContext(ExecutionContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    /**
     * Adds each element of the right context to the left one; an element of the right replaces
     * one of the left with the same key.
     */
    public static ExecutionContext combine(ExecutionContext left, ExecutionContext right) {
        return (ExecutionContext) right.fold(left, (acc, element) -> {
            ExecutionContext rest = ((ExecutionContext) acc).minusKey(((ContextElement) element).getKey());
            // Example: left A and right B with another key give CombinedContext(A, B); a right A2
            // with A's key leaves an empty rest, so the result is A2 alone.
            return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, (ContextElement) element);
        });
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        ExecutionContext newLeft = this.left.minusKey(key);
        // Returning this when the key was absent keeps the same instance, which the newLeft
        // identity check relies on.
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public ExecutionContext plus(ExecutionContext executionContext) {
        return combine(this, executionContext);
    }

    @Override
    public Object fold(Object initial, BlockFunction blockFunction) {
        // The left side folds first, so elements are visited in the order they were added.
        return blockFunction.invoke(this.left.fold(initial, blockFunction), this.element);
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }
}
