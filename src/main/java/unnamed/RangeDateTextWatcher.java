/*
 * Wires a date text field into a RangeDateSelector. The constructor passes the pattern, format,
 * input layout and calendar constraints to the superclass, and keeps the selector, two further
 * layouts and a listener. Both overrides write the selector's d field and then call
 * RangeDateSelector.c with that selector, the two stored layouts and the listener.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateTextWatcher extends com.google.android.material.datepicker.a {
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final SelectionChangeListener listener;

    public RangeDateTextWatcher(RangeDateSelector rangeDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, SelectionChangeListener selectionChangeListener) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.selector = rangeDateSelector;
        this.startLayout = textInputLayout2;
        this.endLayout = textInputLayout3;
        this.listener = selectionChangeListener;
    }

    /**
     * Clears the selector's field to null before the shared call.
     */
    @Override // com.google.android.material.datepicker.a
    public final void a() {
        RangeDateSelector rangeDateSelector = this.selector;
        rangeDateSelector.d = null;
        RangeDateSelector.c(rangeDateSelector, this.startLayout, this.endLayout, this.listener);
    }

    /**
     * Stores the given Long, which may be null, on the selector before the shared call.
     */
    @Override // com.google.android.material.datepicker.a
    public final void b(Long l) {
        RangeDateSelector rangeDateSelector = this.selector;
        // The write comes first so that the selector passed to RangeDateSelector.c already holds
        // the new value.
        rangeDateSelector.d = l;
        RangeDateSelector.c(rangeDateSelector, this.startLayout, this.endLayout, this.listener);
    }
}
