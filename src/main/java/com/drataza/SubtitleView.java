/*
 * Keeps one TextView per subtitle id in a vertical layout, so a subtitle sent again under its id
 * has its text replaced in place. The CSS values are held in fields and applied by style, both to
 * new lines and, after setCustomCSSStyling, to every line already shown.
 */
package com.drataza;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drataza.lvmediaplayer.subtitle.SubtitleFormatter;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The video view's subtitle layer: the subtitles on screen, one line each by id, at the bottom of
 * the video or at its top. The app's custom CSS sets their color, background-color and font-size (px).
 */
final class SubtitleView extends LinearLayout {
    /**
     * Insertion-ordered, matching the order in which the lines were added as children.
     */
    private final Map<Integer, TextView> lines = new LinkedHashMap<>();
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * -1 until a font-size is read; style only sets positive sizes, so lines keep their default
     * size until then.
     */
    private float textSizePx = -1;

    SubtitleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setOnTop(false);
    }

    void addSubtitle(int id, SubtitleFormatter.SubtitleEntry entry) {
        TextView line = lines.get(id);
        if (line == null) {
            line = new TextView(getContext());
            line.setGravity(Gravity.CENTER_HORIZONTAL);
            line.setShadowLayer(2f, 0f, 0f, Color.BLACK);
            lines.put(id, line);
            // A new id goes below the lines already shown; a known id keeps its place.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        line.setText(entry.text);
        style(line);
    }

    /**
     * An unknown id changes nothing.
     */
    void removeSubtitle(int id) {
        TextView line = lines.remove(id);
        if (line != null) {
            removeView(line);
        }
    }

    void setOnTop(boolean onTop) {
        setGravity((onTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
    }

    /** Takes declarations such as "color: #ffff00; font-size: 24px"; others are left out. */
    void setCustomCSSStyling(String css) {
        // Example: "color: #ffff00; font-size: 24px" gives two declarations, setting textColor and
        // then textSizePx to 24; a trailing ';' yields a piece without a colon, which is skipped.
        for (String declaration : css.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            // Names match regardless of case; values are only trimmed, so Color.parseColor decides
            // which colour forms are accepted.
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = declaration.substring(colon + 1).trim();
            try {
                if (name.equals("color")) {
                    textColor = Color.parseColor(value);
                } else if (name.equals("background-color")) {
                    backgroundColor = Color.parseColor(value);
                } else if (name.equals("font-size") && value.endsWith("px")) {
                    // Only px sizes count, so "1.5em" is ignored; "0px" stores 0, which style then
                    // ignores.
                    textSizePx = Float.parseFloat(value.substring(0, value.length() - 2).trim());
                }
            } catch (IllegalArgumentException e) {
                // A value that can't be read keeps the earlier one.
            }
        }
        for (TextView line : lines.values()) {
            style(line);
        }
    }

    private void style(TextView line) {
        line.setTextColor(textColor);
        line.setBackgroundColor(backgroundColor);
        if (textSizePx > 0) {
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }
}
