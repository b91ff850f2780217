/*
 * Acts on animation end only, ignoring start and repeat: when the card's n equals 0f, it sets
 * every view in the card's e list to GONE, walking the list by index.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.leanback.widget.BaseCardView;

/*
 * Hides the card's child views once the animation ends with the card's value at zero.
 */
public final class CardHideListener implements Animation.AnimationListener {

    public final BaseCardView cardView;

    public CardHideListener(BaseCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Exact float match, so a value merely near zero leaves every view visible.
        if (cardView.n == 0f) {
            for (int i = 0; i < cardView.e.size(); i++) {
                cardView.e.get(i).setVisibility(View.GONE);
            }
        }
    }
}
