/*
 * Wraps a continuation so that it resumes wherever its interceptor chooses, while keeping the
 * wrapped context.
 */
package unnamed;

/**
 * Hands each resumption of the wrapped continuation to the interceptor.
 */
public final class DispatchedContinuation implements Continuation {
    public final ContinuationInterceptor interceptor;
    public final Continuation continuation;

    public DispatchedContinuation(ContinuationInterceptor interceptor, Continuation continuation) {
        this.interceptor = interceptor;
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // The result is captured in the lambda; with DefaultContext, resumeWith returns before the
        // wrapped continuation has run.
        this.interceptor.dispatch(() -> this.continuation.resumeWith(result));
    }
}
