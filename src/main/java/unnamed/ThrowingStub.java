/*
 * StatusProvider whose methods each throw NullPointerException, because throw null raises one.
 */
package unnamed;

public final class ThrowingStub implements StatusProvider {
    @Override
    public final boolean isReady() {
        throw null;
    }

    @Override
    public final int getStatusCode() {
        throw null;
    }

    @Override
    public final ResultHolder getResultHolder() {
        throw null;
    }
}
