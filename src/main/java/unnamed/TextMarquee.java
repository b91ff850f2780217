package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/** Lets a text view's text that doesn't fit scroll sideways (marquee) on one line. */
public final class TextMarquee {
    private TextMarquee() {
    }

    public static void apply(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(true);
    }
}
