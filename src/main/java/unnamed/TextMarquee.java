/*
 * Switches a TextView between a marquee and end ellipsis; start and enable only call apply.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/** Lets a one-line text that does not fit scroll by (marquee). */
public final class TextMarquee {
    private TextMarquee() {
    }

    public static void apply(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        view.setMarqueeRepeatLimit(-1);
        // A marquee runs only while the view is selected or focused, so selecting it starts the
        // scroll without focus.
        view.setSelected(true);
    }

    public static void start(TextView view) {
        apply(view);
    }

    public static void enable(TextView view) {
        apply(view);
    }

    public static void disable(TextView view) {
        view.setSelected(false);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
