/*
 * Local is the only kind of profile source, and it adds nothing to its base.
 */
package unnamed;

/** Where the player's device profile comes from: the one built into the app (Local). */
public abstract class DeviceProfileSource {

    public static final class Local extends DeviceProfileSource {
    }
}
