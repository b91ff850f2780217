/*
 * Animation listener tied to one BaseCardView: when an animation ends and the card's o value is
 * exactly 0.0, every view in its e collection is set to GONE; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.leanback.widget.BaseCardView;

/**
 * 卡片视图动画结束时隐藏视图的监听器
 */
public final class CardViewAnimationListener implements Animation.AnimationListener {

    public final BaseCardView cardView;

    public CardViewAnimationListener(BaseCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseCardView cardView = this.cardView;
        if (cardView.o == 0.0) {
            for (int i = 0; i < cardView.e.size(); i++) {
                cardView.e.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
