/*
 * Registers three boolean measurement flags, all defaulting to true, against the measurement
 * content URI when the class loads. Only the first flag is kept in a field, and isEnabled reports
 * its current value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements FlagProvider {
    public static final BooleanFlag checkOnResetAndEnable2Flag;

    static {
        Uri uri = MeasurementUris.contentUri();
        FlagFactory factory = new FlagFactory(uri, false, true);
        checkOnResetAndEnable2Flag = factory.booleanFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.booleanFlag("measurement.client.sessions.check_on_startup", true);
        factory.booleanFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) checkOnResetAndEnable2Flag.get()).booleanValue();
    }
}
