/*
 * A zero-argument factory whose result depends on mode. Mode 0 returns a new DpUtils(48). Mode 1
 * always throws, reporting that LocalLifecycleOwner is not present. Any other mode returns a new
 * ContentPresenterAdapter with a fresh item callback.
 */
package unnamed;

public final class ProviderFactory implements ComposeNodeFactory {
    public final int mode;

    public ProviderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 :
                return new DpUtils(48);
            case 1 :
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default :
                final ContentPresenterAdapter.ItemCallback itemCallback = new ContentPresenterAdapter.ItemCallback();
                final ContentPresenterAdapter adapter = new ContentPresenterAdapter(itemCallback);
                return adapter;
        }
    }
}
