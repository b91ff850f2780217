/*
 * ContentObserver that, on any change notification, calls set(true) on cu7.d and does not look at
 * selfChange.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
    public SettingsChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        cu7.d.set(true);
    }
}
