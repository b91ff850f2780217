/*
 * Static helpers that forward a CompoundButton's button tint list and tint mode straight to the
 * platform getters and setters, adding no checks or defaults of their own.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

public final class CompoundButtonTints {
  public static ColorStateList getButtonTintList(final CompoundButton compoundButton) {
    return compoundButton.getButtonTintList();
  }
  
  public static PorterDuff.Mode getButtonTintMode(final CompoundButton compoundButton) {
    return compoundButton.getButtonTintMode();
  }
  
  public static void setButtonTintList(final CompoundButton compoundButton, final ColorStateList buttonTintList) {
    // The list is handed over exactly as given, null included.
    compoundButton.setButtonTintList(buttonTintList);
  }
  
  public static void setButtonTintMode(final CompoundButton compoundButton, final PorterDuff.Mode buttonTintMode) {
    compoundButton.setButtonTintMode(buttonTintMode);
  }
}
