package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the two row views so a row binds without looking them up again.
 */
public final class OptionViewHolder {
    public final RadioButton radioButton;
    public final TextView titleView;

    public OptionViewHolder(TextView textView, RadioButton radioButton) {
        this.titleView = textView;
        this.radioButton = radioButton;
    }
}
