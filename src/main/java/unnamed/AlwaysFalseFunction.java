/*
 * Holds one shared instance of a two-argument function that casts both arguments to StateSnapshot
 * and returns Boolean.FALSE whenever the casts succeed.
 */
package unnamed;

public final class AlwaysFalseFunction implements Function2Result {
    public static final AlwaysFalseFunction INSTANCE;

    static {
        INSTANCE = new AlwaysFalseFunction();
    }

    @Override
    public final Object invoke2(final Object obj, final Object obj2) {
        final StateSnapshot oldState = (StateSnapshot)obj;
        final StateSnapshot newState = (StateSnapshot)obj2;
        return Boolean.FALSE;
    }
}
