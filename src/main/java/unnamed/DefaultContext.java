/*
 * Interceptor that runs each resumption on the common ForkJoinPool.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;

/**
 * The default context: resumptions run on a shared background pool.
 */
public final class DefaultContext implements ContinuationInterceptor {
    public static final DefaultContext INSTANCE = new DefaultContext();

    private DefaultContext() {
    }

    @Override
    public void dispatch(Runnable resumption) {
        // Returns at once; the resumption runs later on a pool thread.
        ForkJoinPool.commonPool().execute(resumption);
    }
}
