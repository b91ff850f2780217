/*
 * Hands every caller the same Local source, made once when the class loads; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

/** The player's device profile: this app has only the built-in one, as the older helpers ask of it. */
public final class DeviceProfile {
    private static final DeviceProfileSource SOURCE = new DeviceProfileSource.Local();

    private DeviceProfile() {
    }

    public static DeviceProfileSource getSource() {
        return SOURCE;
    }
}
