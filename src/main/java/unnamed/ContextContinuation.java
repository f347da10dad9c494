/*
 * Base continuation that runs one step, invokeSuspend, between a resumption and its completion.
 */
package unnamed;

/**
 * Runs invokeSuspend on each resumption and resumes the completion with its value, or with a
 * FailureResult of what it threw.
 */
public abstract class ContextContinuation implements Continuation {
    public final Continuation completion;

    public ContextContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        // Any Throwable, Errors included, becomes a FailureResult, so the completion is resumed
        // exactly once per call whether the step returns or throws.
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable e) {
            outcome = new FailureResult(e);
        }
        this.completion.resumeWith(outcome);
    }

    /**
     * A fresh instance bound to the completion and receiver; blocks that can be started override
     * it.
     */
    public Continuation create(Continuation completion, Object receiver) {
        // ContextBoundContinuation and RestrictedContinuation do not override this, so create on
        // them throws.
        throw new UnsupportedOperationException("create(Continuation, Object) has not been overridden");
    }
}
