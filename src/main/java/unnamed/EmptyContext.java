/*
 * The context with no elements: plus yields the other context, minusKey yields itself, get finds
 * nothing, and fold returns the initial value without calling the step.
 */
package unnamed;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ExecutionContext plus(ExecutionContext executionContext) {
        return executionContext;
    }

    @Override
    public Object fold(Object initial, BlockFunction blockFunction) {
        return initial;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }
}
