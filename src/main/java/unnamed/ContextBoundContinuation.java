/*
 * Pass-through continuation with a fixed context.
 */
package unnamed;

/**
 * Hands the block's result on to the wrapped continuation unchanged, in the given context.
 */
public final class ContextBoundContinuation extends ContinuationImpl {
    public ContextBoundContinuation(Continuation continuation, ExecutionContext context) {
        super(continuation, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A FailureResult passed in goes on unchanged, so the completion sees the same failure.
        return result;
    }
}
