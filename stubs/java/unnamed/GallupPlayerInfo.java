/*
 * STAND-IN for the player description of the TV-audience measurement SDK (see GallupTracker):
 * what the SDK samples of the player during a session.
 */
package unnamed;

public interface GallupPlayerInfo {
    int getHeight();

    int getWidth();

    /** The position in seconds (live: the time). */
    int getPosition();

    /** The duration in seconds (live: 0). */
    int getDuration();

    DeviceInfo getDeviceInfo();

    interface DeviceInfo {
        int getScreenWidth();

        int getScreenHeight();

        String getAppVersion();

        String getPlayerVersion();
    }
}
