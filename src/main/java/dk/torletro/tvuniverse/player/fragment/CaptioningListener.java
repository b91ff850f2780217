/*
 * Keeps the fragment's subtitle view in step with the user's system captioning settings by
 * reacting to each kind of change the CaptioningManager reports. It writes directly to the
 * fragment's subtitleView, so that view must exist before this listener is registered.
 */
package dk.torletro.tvuniverse.player.fragment;

import android.view.accessibility.CaptioningManager;

import java.util.Locale;

final class CaptioningListener extends CaptioningManager.CaptioningChangeListener {

    final MediaPlayerFragment fragment;

    CaptioningListener(MediaPlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        // Turning captions on re-applies the whole caption style. Turning them off only refreshes
        // the subtitle button.
        if (enabled) {
            fragment.applyCaptionStyle();
        } else {
            fragment.updateSubtitleButton();
        }
    }

    @Override
    public final void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
        fragment.subtitleView.setTextColor(userStyle.foregroundColor);
        fragment.subtitleView.setBackgroundColor(userStyle.backgroundColor);
        super.onUserStyleChanged(userStyle);
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        // A locale change is passed to the superclass only and leaves the subtitle view untouched.
        super.onLocaleChanged(locale);
    }

    @Override
    public final void onFontScaleChanged(float fontScale) {
        super.onFontScaleChanged(fontScale);
        // The raw font scale goes through the fragment's scaleSubtitleSize to produce the actual
        // text size.
        fragment.subtitleView.setTextSize(fragment.scaleSubtitleSize(fontScale));
    }
}
