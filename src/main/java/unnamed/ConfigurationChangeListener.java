/*
 * Reacts to each configuration change by calling a() on the held activity's u member.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class ConfigurationChangeListener implements hu0 {
    public final FragmentActivity activity;

    public ConfigurationChangeListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void accept(Object object) {
        // The Configuration is only cast and never read. A non-Configuration argument throws
        // ClassCastException.
        object = (Configuration) object;
        this.activity.u.a();
    }
}
