/*
 * Both paths parse the subtitle's HTML with Html.fromHtml into styled text. applyText puts it
 * straight on a caption TextView with a fixed look. toEntry wraps it for SubtitleView, which adds
 * its own colour and size.
 */
package com.drataza.lvmediaplayer.subtitle;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.drataza.lvmediaplayer.LVSubtitle;

/** Turns the player's subtitles into what the video view shows: a caption's text, or an entry of the subtitle layer. */
public final class SubtitleFormatter {
    private SubtitleFormatter() {
    }

    /** Shows a text caption (its line breaks kept) at the bottom of the view, white on the video. */
    public static void applyText(LVSubtitle subtitle, TextView view) {
        view.setText(Html.fromHtml(subtitle.getTextHtml()));
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static SubtitleEntry toEntry(LVSubtitle subtitle) {
        // No colour or size is set here; SubtitleView's style does that for each line.
        return new SubtitleEntry(Html.fromHtml(subtitle.getTextHtml()));
    }

    /** One subtitle of the layer: its styled text. */
    public static final class SubtitleEntry {
        public final CharSequence text;

        SubtitleEntry(CharSequence text) {
            this.text = text;
        }
    }
}
