/*
 * Config flag that supplies the namespace and key for the Firebase Performance sessions sampling
 * percentage. The static instance field is not assigned here.
 */
package unnamed;

public final class SessionSamplingPercentageFlag extends ConfigFlag {
    public static SessionSamplingPercentageFlag instance;

    @Override
    public final String getConfigNamespace() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getConfigKey() {
        return "sessions_sampling_percentage";
    }

    public SessionSamplingPercentageFlag(int i) {
        super(i);
    }
}
