/*
 * A ContextContinuation whose context is fixed at construction and returned unchanged by
 * getContext, rather than supplied by each subclass.
 */
package unnamed;

public abstract class ContinuationImpl extends ContextContinuation {
    private final ExecutionContext context;
    public Continuation intercepted;

    public ContinuationImpl(Continuation completion, ExecutionContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return this.context;
    }
}
