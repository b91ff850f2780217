/*
 * Creates a new object each time it is invoked. Kind 0 yields a RecyclerView.r, and every other
 * kind yields a ViewStateHolder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewFactoryProvider implements ComposeNodeFactory {
    public final int kind;

    public ViewFactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new RecyclerView.r();
            default:
                return new ViewStateHolder();
        }
    }
}
