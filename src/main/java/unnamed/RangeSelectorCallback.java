/*
 * Callback subclass of com.google.android.material.datepicker.a tied to a RangeDateSelector. The
 * superclass receives the string, date format, first input layout and calendar constraints. This
 * class keeps the selector, the start and end layouts and a selection listener.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeSelectorCallback extends com.google.android.material.datepicker.a {
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final PickerHost.SelectionListener listener;

    public RangeSelectorCallback(RangeDateSelector rangeDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, PickerHost.SelectionListener selectionListener) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.selector = rangeDateSelector;
        this.startLayout = textInputLayout2;
        this.endLayout = textInputLayout3;
        this.listener = selectionListener;
    }

    @Override // com.google.android.material.datepicker.a
    public final void a() {
        // Both overrides first write the selector's e field and then call RangeDateSelector.c with
        // the same two layouts and the listener, so c runs after the new value is in place; a()
        // stores null.
        RangeDateSelector rangeDateSelector = this.selector;
        rangeDateSelector.e = null;
        TextInputLayout textInputLayout = this.startLayout;
        TextInputLayout textInputLayout2 = this.endLayout;
        RangeDateSelector.c(rangeDateSelector, textInputLayout, textInputLayout2, this.listener);
    }

    @Override // com.google.android.material.datepicker.a
    public final void b(Long l) {
        RangeDateSelector rangeDateSelector = this.selector;
        // The given Long is stored as is, so a null argument has the same effect as a().
        rangeDateSelector.e = l;
        TextInputLayout textInputLayout = this.startLayout;
        TextInputLayout textInputLayout2 = this.endLayout;
        RangeDateSelector.c(rangeDateSelector, textInputLayout, textInputLayout2, this.listener);
    }
}
