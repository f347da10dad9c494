/*
 * Receives the outcome of a suspended step through resumeWith.
 */
package unnamed;

/**
 * A FailureResult as the result means failure, anything else success.
 */
public interface Continuation {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
