/*
 * Stores the arguments of a ContentComposable.Content call so the call can be replayed as a
 * two-argument function. invoke2 passes the stored list, style, booleans and callbacks, together
 * with the given composer, to Content and returns Unit. The second argument is never read; the
 * flags come only from the stored dirty value.
 */
package unnamed;

import java.util.List;

public final class ComposeContentFunction implements Function2Result {
    public final List items;
    public final int $imagesStyle;
    public final boolean isVisible;
    public final boolean $retryEnabled;
    public final ComposeNodeFactory $onItemSelected;
    public final ContentCallback $onDismiss;
    public final ComposeNodeFactory $onRetry;
    public final int $$dirty;

    public ComposeContentFunction(List list, int imagesStyle, boolean visible, boolean enabled, ComposeNodeFactory composeNodeFactory, ContentCallback contentCallback, ComposeNodeFactory composeNodeFactory2, int dirty) {
        this.items = list;
        this.$imagesStyle = imagesStyle;
        this.isVisible = visible;
        this.$retryEnabled = enabled;
        this.$onItemSelected = composeNodeFactory;
        this.$onDismiss = contentCallback;
        this.$onRetry = composeNodeFactory2;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke2(Object composer, Object changed) {

        int dirty, flags;
        dirty = this.$$dirty;
        // Bit 0 is forced on before the stored value goes through CommonUtils.interleaveBits, and
        // the result becomes the last argument to Content.
        flags = CommonUtils.interleaveBits(dirty | 1);
        final ContentCallback onDismiss = $onDismiss;
        ContentComposable.Content(this.items, this.$imagesStyle, this.isVisible, this.$retryEnabled, this.$onItemSelected, onDismiss, this.$onRetry, (androidx.compose.runtime.a) composer, flags);
        return Unit.INSTANCE;
    }
}
