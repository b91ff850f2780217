/*
 * Runnable that animates a season selector item's scale over 150 ms. The target is the view's
 * textScale when enlarging and 1.0 otherwise.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewPropertyAnimator;

import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemView;

public final class SeasonItemScaleRunnable implements Runnable {
    public final boolean enlarge;
    public final SeasonSelectorItemView itemView;

    public SeasonItemScaleRunnable(boolean z, SeasonSelectorItemView seasonSelectorItemView) {
        this.enlarge = z;
        this.itemView = seasonSelectorItemView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = SeasonSelectorItemView.ZERO;
        SeasonSelectorItemView this$0 = this.itemView;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // With enlarge false the target is 1.0, which undoes an earlier enlargement. For example,
        // with textScale 1.2 the item animates from 1.2 back to 1.0.
        float f = this.enlarge ? this$0.textScale : 1.0f;
        ViewPropertyAnimator animate = this$0.animate();
        animate.scaleX(f);
        animate.scaleY(f);
        // No start call is needed, because a ViewPropertyAnimator begins on its own.
        animate.setDuration(150L);
    }
}
