/*
 * Data-binding holder that tracks a pending-rebind flag in a long, guarded by the object's lock.
 * markPending sets the flag and then requests a rebind, isPending reports whether it is nonzero,
 * and clearPending resets it. Events are never handled, and responses are handled only for id 6.
 */
package unnamed;

import android.view.View;

public final class ViewStateHolder extends BindingBase {
    public long pendingState;

    public ViewStateHolder(int i, View view, Object obj) {
        super(i, view, obj);
    }

    @Override // unnamed.BindingBase
    public final void clearPending() {
        synchronized (this) {
            this.pendingState = 0L;
        }
    }

    @Override // unnamed.BindingBase
    public final boolean isPending() {
        synchronized (this) {
            if (this.pendingState == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // unnamed.BindingBase
    public final void markPending() {
        synchronized (this) {
            this.pendingState = 2L;
        }
        // Called outside the synchronized block, so the lock is not held during the rebind
        // request.
        requestRebind();
    }

    @Override // unnamed.BindingBase
    public final boolean handleEvent(int i, int i2, Object obj) {
        return false;
    }

    @Override // unnamed.BindingBase
    public final boolean handleResponse(int i, Object obj) {
        boolean z;
        if (6 != i) {
            return false;
        }
        z = true;
        // The object must be a Message2 or null; any other type throws ClassCastException.
        Message2 message2 = (Message2) obj;
        return true;
    }
}
