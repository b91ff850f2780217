/*
 * Holds the fields sent to the backend when a push token is registered or unregistered.
 * getFieldMap turns them into form fields for the request, and toString describes them for logs.
 * The isRegistration flag chooses the field set: unregistration sends only token and platform,
 * while registration adds app version, OS version and production. flavour appears only in
 * toString, never in the field map.
 */
package dk.torletro.tvuniverse.notifications;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceTokenRegistration {

    public String token = "";

    public String platform = "fcm";

    public String appVersion = "7.1.0 (build 6487)";

    public String osVersion = Build.VERSION.RELEASE;

    public String flavour = "Torletro";

    public String production = "1";

    /**
     * Set once by the constructor. When false, both the field map and toString stop after token
     * and platform.
     */
    private boolean isRegistration;

    public DeviceTokenRegistration(String token, boolean isRegistration) {
        this.token = token;
        this.isRegistration = isRegistration;
    }

    public Map<String, String> getFieldMap() {
        Map<String, String> map = new HashMap<>();

        map.put("token", token);
        map.put("platform", platform);

        if (isRegistration) {
            map.put("appversion", appVersion);
            map.put("osversion", osVersion);
            map.put("production", production);
        }

        return map;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceTokenRegistration{");
        sb.append("token='").append(token).append('\'');
        sb.append(", platform='").append(platform).append('\'');

        if (isRegistration) {
            sb.append(", appVersion='").append(appVersion).append('\'');
            sb.append(", osVersion='").append(osVersion).append('\'');
            sb.append(", flavour='").append(flavour).append('\'');
            sb.append(", production='").append(production).append('\'');
        }

        sb.append('}');
        return sb.toString();
    }
}
