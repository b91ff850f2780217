/*
 * Adapts a FlowEventListener to a ResultCallback5 by handing every event unchanged to the
 * delegate's onResult.
 */
package unnamed;

public final class DelegatingListener extends FlowEventListener {
    public final ResultCallback5 delegate;

    public DelegatingListener(ResultCallback5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(FlowEvent event) {
        this.delegate.onResult(event);
    }
}
