package com.drataza.deviceadaptation;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the vendor media SDK's source of device profiles (the bitrate tables and overrides
 * that it ships for known devices). That database is served nowhere, so it knows no profile:
 * LVDeviceAdaptation then recommends no maximum bitrate (-1).
 */
public class DeviceProfileSource {

    /** A device's bitrate table and overrides, as the SDK's database holds them. */
    public interface DeviceProfile {
        Map<String, Integer> getDeviceOverrides();

        Map<String, Integer> getModelOverrides();

        Map<String, Integer> getDefaultOverrides();

        int getExtendedBitrate();

        Map<Integer, Integer> getBitratesByScore();

        int getFallbackBitrate();
    }

    public DeviceProfile forContext(Context context) {
        return null;
    }

    public DeviceProfile forDevice(String deviceProfileName) {
        return null;
    }
}
