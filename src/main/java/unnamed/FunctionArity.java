/*
 * Arity check for objects used as functions.
 */
package unnamed;

public final class FunctionArity {
    private FunctionArity() {
    }

    /**
     * A BlockFunction takes two arguments; anything else cannot be invoked with that arity.
     */
    public static void check(int arity, Object function) {
        // Only arity 2 passes, so check(1, f) throws even when f is a BlockFunction.
        if (!(function instanceof BlockFunction) || arity != 2) {
            throw new ClassCastException(function + " cannot be cast to a function of arity " + arity);
        }
    }
}
