/*
 * Tests the coroutine plumbing in PluginUtils: how ExecutionContext elements combine and come
 * apart, how copyWith merges a CopyState's capacity, when intercepted wraps a continuation, and
 * how startCancellable and createCoroutineUnintercepted start a block and pass results to a
 * completion. Completion collects its single resume value in a CompletableFuture, so a test can
 * wait for a block started on another thread. Block reports through its result whether it began
 * with UnitValue on a fork-join worker thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CoroutinesTest {
    /**
     * An anonymous key has no equals of its own, so a fresh anonymous key is a different key; the
     * minusKey test with an unknown key relies on this.
     */
    static final ContextKey NAME = new ContextKey() {
    };

    static final class Name implements ContextElement {
        final String value;

        Name(String value) {
            this.value = value;
        }

        @Override
        public ContextKey getKey() {
            return NAME;
        }
    }

    /** A completion that keeps what it is resumed with. */
    static final class Completion implements CoroutineTask {
        /**
         * Block takes its context from here when it is built with this completion.
         */
        final ExecutionContext context;
        final CompletableFuture<Object> result = new CompletableFuture<>();

        Completion(ExecutionContext context) {
            this.context = context;
        }

        @Override
        public ExecutionContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object value) {
            result.complete(value);
        }
    }

    /** A block of the caller's: it tells whether it ran on the shared pool. */
    static final class Block extends ContinuationImpl implements BlockFunction {
        Block(Continuation completion) {
            // Without a completion, as for the template given to startCancellable, the block gets
            // EmptyContext.
            super(completion, completion == null ? EmptyContext.INSTANCE : completion.getContext());
        }

        @Override
        public Continuation create(Continuation completion, Object receiver) {
            // The new Block is bound to the given completion and so takes its context; the
            // receiver is not used.
            return new Block(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // True only when started with UnitValue on a fork-join worker, so one boolean checks
            // both the start value and the thread.
            return result == UnitValue.INSTANCE && Thread.currentThread() instanceof ForkJoinWorkerThread;
        }

        @Override
        public Object invoke(Object receiver, Object completion) {
            return null;
        }
    }

    /**
     * Unlike Block, it has no create override; starting it through startCancellable is expected to
     * throw UnsupportedOperationException.
     */
    static final class UnstartableBlock extends ContinuationImpl implements BlockFunction {
        UnstartableBlock() {
            super(null, EmptyContext.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            return result;
        }

        @Override
        public Object invoke(Object receiver, Object completion) {
            return null;
        }
    }

    @Test
    public void contextsLookUpCombineRemoveAndFold() {
        EmptyContext empty = EmptyContext.INSTANCE;
        Name a = new Name("a");
        // The empty context finds nothing, adding an element yields that element itself, and
        // folding returns the initial value untouched.
        assertNull(empty.get(NAME));
        assertSame(a, empty.plus(a));
        assertSame(empty, empty.minusKey(NAME));
        assertEquals("initial", empty.fold("initial", (acc, element) -> acc + "!"));

        DefaultContext dispatcher = DefaultContext.INSTANCE;
        // DefaultContext is its own interceptor entry, so removing the interceptor key leaves the
        // empty context.
        assertSame(dispatcher, dispatcher.get(InterceptorKey.KEY));
        assertNull(dispatcher.get(NAME));
        assertSame(empty, dispatcher.minusKey(InterceptorKey.KEY));

        // Combining keeps both elements findable. Removing either key gives back the other alone,
        // and removing a key that is not present returns the same instance.
        ExecutionContext both = dispatcher.plus(a);
        assertSame(dispatcher, both.get(InterceptorKey.KEY));
        assertSame(a, both.get(NAME));
        assertSame(dispatcher, both.minusKey(NAME));
        assertSame(a, both.minusKey(InterceptorKey.KEY));
        assertSame(both, both.minusKey(new ContextKey() {
        }));
        Name b = new Name("b");
        // Adding an element whose key is already present replaces it: b takes a's place, the
        // interceptor stays, and fold sees exactly two elements, the dispatcher before b.
        ExecutionContext replaced = both.plus(b);
        assertSame(b, replaced.get(NAME));
        assertSame(dispatcher, replaced.get(InterceptorKey.KEY));
        List<Object> folded = new ArrayList<>();
        replaced.fold(folded, (acc, element) -> {
            folded.add(element);
            return acc;
        });
        assertEquals(Arrays.asList(dispatcher, b), folded);
    }

    @Test
    public void copyWithMergesCapacityOnlyWhenSuspending() {
        Object buffer = new Object();
        CopyState state = new CopyState(buffer, EmptyContext.INSTANCE, 5, OverflowMode.SUSPEND);
        // For these arguments copyWith returns the state itself rather than a copy.
        assertSame(state, PluginUtils.copyWith(state, DefaultContext.INSTANCE, 9, OverflowMode.DROP_OLDEST, 7));

        // Both SUSPEND: capacities add, 5 + 3 = 8, the buffer is shared, and the result's context
        // holds the given interceptor.
        CopyState merged = (CopyState) PluginUtils.copyWith(state, DefaultContext.INSTANCE, 3, OverflowMode.SUSPEND, 0);
        assertSame(buffer, merged.buffer);
        assertSame(DefaultContext.INSTANCE, merged.context.get(InterceptorKey.KEY));
        assertEquals(8, merged.capacity);
        assertEquals(OverflowMode.SUSPEND, merged.overflow);
        // A negative requested capacity keeps the state's 5.
        assertEquals(5, ((CopyState) PluginUtils.copyWith(state, DefaultContext.INSTANCE, -2, OverflowMode.SUSPEND, 1)).capacity);
        CopyState buffered = new CopyState(buffer, EmptyContext.INSTANCE, -2, OverflowMode.DROP_LATEST);
        // When the state's own capacity is negative it gives way to the requested 4, and the
        // state's DROP_LATEST overflow wins over the requested SUSPEND; a state at -3 likewise
        // takes 4.
        CopyState kept = (CopyState) PluginUtils.copyWith(buffered, DefaultContext.INSTANCE, 4, OverflowMode.SUSPEND, 1);
        assertEquals(4, kept.capacity);
        assertEquals(OverflowMode.DROP_LATEST, kept.overflow);
        CopyState optional = new CopyState(buffer, EmptyContext.INSTANCE, -3, OverflowMode.SUSPEND);
        assertEquals(4, ((CopyState) PluginUtils.copyWith(optional, DefaultContext.INSTANCE, 4, OverflowMode.SUSPEND, 1)).capacity);

        CopyState large = new CopyState(buffer, EmptyContext.INSTANCE, 1 << 30, OverflowMode.SUSPEND);
        // 2^30 + 2^30 overflows int, so the sum is capped at Integer.MAX_VALUE instead of wrapping
        // negative.
        assertEquals(Integer.MAX_VALUE, ((CopyState) PluginUtils.copyWith(large, DefaultContext.INSTANCE, 1 << 30, OverflowMode.SUSPEND, 1)).capacity);

        // Here the result is a new state carrying the requested capacity and overflow unchanged,
        // with no merging.
        CopyState replaced = (CopyState) PluginUtils.copyWith(state, DefaultContext.INSTANCE, 3, OverflowMode.DROP_LATEST, 1);
        assertNotSame(state, replaced);
        assertEquals(3, replaced.capacity);
        assertEquals(OverflowMode.DROP_LATEST, replaced.overflow);
    }

    @Test
    public void interceptedWrapsOnceWhenTheContextHasAnInterceptor() {
        Block dispatched = new Block(new Completion(DefaultContext.INSTANCE));
        // A ContinuationImpl whose context has an interceptor is wrapped in a
        // DispatchedContinuation, and the wrapper is kept, so a second call returns the same
        // object.
        Continuation wrapper = PluginUtils.intercepted(dispatched);
        assertTrue(wrapper instanceof DispatchedContinuation);
        assertSame(wrapper, PluginUtils.intercepted(dispatched));

        Block plain = new Block(new Completion(EmptyContext.INSTANCE));
        // Without an interceptor the continuation comes back as it is. The same holds for a
        // Completion, which is not a ContinuationImpl, even under DefaultContext.
        assertSame(plain, PluginUtils.intercepted(plain));
        Completion other = new Completion(DefaultContext.INSTANCE);
        assertSame(other, PluginUtils.intercepted(other));
    }

    @Test
    public void startCancellableRunsTheBlockOnTheDefaultContext() throws Exception {
        Completion completion = new Completion(DefaultContext.INSTANCE);
        // The completion must receive true, meaning the block started with UnitValue on a
        // fork-join worker. The wait is bounded because that run happens off this thread.
        PluginUtils.startCancellable(new Block(null), null, completion);
        assertEquals(true, completion.result.get(5, TimeUnit.SECONDS));

        Completion failed = new Completion(DefaultContext.INSTANCE);
        // The failure reaches both the caller and the completion: the thrown exception and the one
        // inside the FailureResult are the same object. getNow works because the completion is
        // already resumed by the time the call throws.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> PluginUtils.startCancellable(new UnstartableBlock(), null, failed));
        assertSame(e, ((FailureResult) failed.result.getNow(null)).exception);
    }

    @Test
    public void createCoroutineUninterceptedHandsResultsOnInTheCallersContext() throws Exception {
        // Runs with and without an interceptor. In both cases the block is called directly with
        // the receiver and a continuation carrying the completion's context, and resumes it before
        // returning, so the completion is done when getNow reads it.
        for (ExecutionContext context : new ExecutionContext[]{EmptyContext.INSTANCE, DefaultContext.INSTANCE}) {
            Completion completion = new Completion(context);
            BlockFunction block = (receiver, continuation) -> {
                assertSame(context, ((Continuation) continuation).getContext());
                ((Continuation) continuation).resumeWith("resumed " + receiver);
                return "returned";
            };
            // The block's own return value goes back to the caller, separate from what it resumed
            // the completion with.
            assertEquals("returned", PluginUtils.createCoroutineUnintercepted(block, "r", completion));
            assertEquals("resumed r", completion.result.getNow(null));
        }
    }
}
