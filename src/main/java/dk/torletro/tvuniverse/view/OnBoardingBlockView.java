/*
 * A RelativeLayout with no behaviour of its own. Its three constructors pass straight to the
 * superclass, so it can be inflated from XML or built in code under its own type.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OnBoardingBlockView extends RelativeLayout {

  // region Constants

  private static final String TAG = OnBoardingBlockView.class.getSimpleName();

  // endregion

  public OnBoardingBlockView(Context context) {
    super(context);
  }

  public OnBoardingBlockView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OnBoardingBlockView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
