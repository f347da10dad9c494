/*
 * Pass-through continuation with the empty context, so get finds no element, not even an
 * interceptor.
 */
package unnamed;

/**
 * Hands the block's result on to the wrapped continuation unchanged; its context is empty.
 */
public final class RestrictedContinuation extends ContextContinuation {
    public RestrictedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public ExecutionContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
