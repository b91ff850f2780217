/*
 * Pairs a host with a replaceable progress callback that starts as the shared no-op EMPTY
 * instance, so the field is non-null until reassigned.
 */
package unnamed;

public final class CallbackHolder {
    public final CallbackHost host;
    public ProgressCallback callback = EMPTY;

    /**
     * Every method does nothing, and the label is null.
     */
    public static final class EmptyCallback implements ProgressCallback {

        @Override
        public final void reset() {
        }

        @Override
        public final String getLabel() {
            return null;
        }

        @Override
        public final void onProgress(long value, String label) {
        }
    }

    public static final EmptyCallback EMPTY = new EmptyCallback();

    public CallbackHolder(CallbackHost host) {
        super();
        this.host = host;
    }
}
