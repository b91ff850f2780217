/*
 * applyCaptionStyle copies the system caption style onto the subtitle TextView. The listener calls
 * it again when the style or the font scale changes, but it only hears those changes once it is
 * registered with the CaptioningManager.
 */
package unnamed;

import android.util.TypedValue;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;

/**
 * Keeps the subtitle text in the user's caption style (colours, typeface, font scale) of the
 * system's captioning settings; captioningListener re-applies it when those settings change.
 */
public class CaptioningStyleObserver {
    /**
     * This is the base size in sp, multiplied by the font scale: a scale of 1.5 gives 27 sp.
     */
    private static final float TEXT_SIZE_SP = 18f;

    public final CaptioningManager captioningManager;
    public final CaptioningManager.CaptioningChangeListener captioningListener = new CaptioningManager.CaptioningChangeListener() {
        @Override
        public void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
            applyCaptionStyle();
        }

        @Override
        public void onFontScaleChanged(float fontScale) {
            applyCaptionStyle();
        }
    };
    private final TextView subtitleText;

    public CaptioningStyleObserver(TextView subtitleText, CaptioningManager captioningManager) {
        this.subtitleText = subtitleText;
        this.captioningManager = captioningManager;
    }

    public void applyCaptionStyle() {
        // A null manager leaves the text style untouched.
        if (captioningManager == null) {
            return;
        }
        CaptioningManager.CaptionStyle style = captioningManager.getUserStyle();
        // The colours and the typeface are applied only when the user has set them; otherwise the
        // TextView keeps its current values.
        if (style.hasForegroundColor()) {
            subtitleText.setTextColor(style.foregroundColor);
        }
        if (style.hasBackgroundColor()) {
            subtitleText.setBackgroundColor(style.backgroundColor);
        }
        if (style.getTypeface() != null) {
            subtitleText.setTypeface(style.getTypeface());
        }
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * captioningManager.getFontScale());
    }
}
