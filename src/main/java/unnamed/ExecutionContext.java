/*
 * Keyed context of elements supporting lookup, removal by key, combination with another context,
 * and folding.
 */
package unnamed;

public interface ExecutionContext {

    ExecutionContext minusKey(ContextKey key);

    ExecutionContext plus(ExecutionContext executionContext);

    Object fold(Object initial, BlockFunction blockFunction);

    ContextElement get(ContextKey key);
}
