/*
 * A minimal data binding that tracks dirty bits but applies nothing to views. A field change on
 * slot 0 sets bit 0x1, requestRebind sets 0x2 and schedules a pass, and executeBindingsInternal
 * only clears the bits.
 */
package unnamed;

import android.view.View;

public final class DataBindingImpl extends BaseBinding2 {
    public long dirtyFlags;
    
    @Override
    public final void executeBindingsInternal() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings returns false after each pass.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns instead of ORing, so any pending 0x1 bit is dropped before the rebind is
            // scheduled.
            this.dirtyFlags = 0x2L;
        }
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(int index, int flag, Object param) {
        // Only slot 0 with flag 0 counts as a change and returns true; every other combination
        // returns false.
        switch (index) {
            case 0:
                // Field change handler for ContentPresenter
                ContentPresenter content = (ContentPresenter)param;
                switch (flag) {
                    case 0: // Field changed
                        synchronized (this) {
                            this.dirtyFlags |= 0x1L;
                            return true;
                        }
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean result = false;
        // Only variable id 14 is accepted and reported as handled; any other id returns false.
        if (14 == variableId) {
            result = true;
            ContentPresenter presenter = (ContentPresenter)value;
        }
        return result;
    }
    
    public DataBindingImpl(int contentId, View containerView, Object parameter) {
        super(contentId, containerView, parameter);
    }
}
