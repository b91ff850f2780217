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
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(true);
    }
}
