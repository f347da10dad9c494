/*
 * Lets a single element act as a whole context, matching keys by reference.
 */
package unnamed;

/**
 * A context of one element, its own key.
 */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        // Keys are compared with ==, so a lookup succeeds only with the very key instance getKey
        // returns, such as InterceptorKey.KEY.
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, BlockFunction blockFunction) {
        return blockFunction.invoke(initial, this);
    }

    @Override
    default ExecutionContext minusKey(ContextKey key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }

    @Override
    default ExecutionContext plus(ExecutionContext executionContext) {
        return CombinedContext.combine(this, executionContext);
    }
}
