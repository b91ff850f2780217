package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/** Lets a one-line text that doesn't fit scroll (marquee) in the older screens' titles. */
public final class TextMarquee {
    private TextMarquee() {
    }

    public static void start(TextView view) {
        enable(view);
    }

    public static void enable(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        // A marquee runs only in a selected view.
        view.setSelected(true);
    }

    public static void disable(TextView view) {
        view.setSelected(false);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
