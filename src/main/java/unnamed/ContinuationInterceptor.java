/*
 * Because every interceptor shares InterceptorKey.KEY, combining contexts keeps at most one
 * interceptor, the later one.
 */
package unnamed;

public interface ContinuationInterceptor extends ContextElement {
    @Override
    default ContextKey getKey() {
        return InterceptorKey.KEY;
    }

    /**
     * Runs a resumption where the interceptor decides.
     */
    void dispatch(Runnable resumption);
}
