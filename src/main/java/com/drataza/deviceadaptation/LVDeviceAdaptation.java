/*
 * Picks a recommended maximum bitrate for the running device. computeDeviceScore turns CPU
 * frequency, core count, NEON support and OS level into a score from 0 to 7. resolveBitrate then
 * searches the profile in turn for a device or model override, a default override, an extended
 * bitrate and finally the score-indexed bitrate table. Both getRecommendedMaxBitrate overloads
 * fetch a profile from DeviceProfileSource, by Context or by name, and swap any non-positive
 * result for the profile's fallback bitrate.
 */
package com.drataza.deviceadaptation;

import android.content.Context;
import android.os.Build;

import com.drataza.LVPlatformAnalyzer;

import java.util.Map;

public class LVDeviceAdaptation {
    /**
     * Multiplier for the CPU score indexed by core count; counts above 8 use the last entry.
     */
    private static final double[] CPU_SCALE_FACTORS = {
        1.0, // 0 cores
        1.0, // 1 core
        1.5, // 2 cores
        1.8, // 3 cores
        2.0, // 4 cores
        2.3, // 5 cores
        2.6, // 6 cores
        2.8, // 7 cores
        3.0  // 8 cores
    };

    private static final double[] SCORE_BITRATE_THRESHOLDS = {
        18,
        26,
        29,
        34,
        40
    };

    // exceeding the threshold at index i gives a device score of i + 1
    private static final double[] DEVICE_SCORE_THRESHOLDS = {
        11,
        14,
        22,
        26,
        32,
        48,
        60
    };

    protected LVDeviceAdaptation() {

    }

    /**
     * Returns -1 when there is no profile or the score table lacks a key from 0 to size-1, -2 for
     * a negative score, and otherwise the first positive value found.
     */
    private static int resolveBitrate(int deviceScore,
                                      DeviceProfileSource.DeviceProfile deviceProfile,
                                      boolean onlyMediaOptimization) {
        if (null == deviceProfile) {
            return -1;
        }

        int bitrate = 0;
        // The flag picks the map searched: device overrides when true, model overrides when false.
        Map<String, Integer> deviceOverrideBitrates =
        	(true == onlyMediaOptimization) ?
            deviceProfile.getDeviceOverrides() :
            deviceProfile.getModelOverrides();
        bitrate = findDeviceValue(deviceOverrideBitrates, ";");

        if (bitrate <= 0) {
            bitrate = findDeviceValue(deviceProfile.getDefaultOverrides(), ";");
        }

        // no override found: fall back to the bitrate table indexed by device score
        if (bitrate <= 0) {
            // The extended bitrate is consulted only when onlyMediaOptimization is true.
            bitrate = (true == onlyMediaOptimization) ?
                      deviceProfile.getExtendedBitrate() :
                      0;
            if (bitrate <= 0) {
                boolean bitratesDefinedForAllScores = true;

                Map<Integer, Integer> bitratesByScore = deviceProfile.getBitratesByScore();
                // Keys must run without gaps from 0, since the score is used directly as a key
                // below.
                for (int i = 0; i < bitratesByScore.size(); i++) {
                    if (!bitratesByScore.containsKey(i)) {
                        bitratesDefinedForAllScores = false;
                    }
                }

                if (!bitratesDefinedForAllScores) {
                    return -1;
                }

                if (deviceScore < 0) {
                    return -2;
                }

                bitratesByScore = deviceProfile.getBitratesByScore();
                // Scores beyond the table clamp to its last key; e.g. score 7 with five entries
                // reads key 4.
                int bitrateScoreIndex = deviceScore < bitratesByScore.size() ?
                                        deviceScore :
                                        bitratesByScore.size() - 1;
                bitrate = bitratesByScore.get(bitrateScoreIndex);
            }
        }

        return bitrate;
    }

    /**
     * Tries keys in this order: device name, device name plus separator and API level (such as
     * x;28 for device x), model name, then model plus API level; returns -1 if none match.
     */
    private static int findDeviceValue(Map<String, Integer> map, String separator) {
        String key = "";

        if (map.containsKey(Build.DEVICE)) {
            key = Build.DEVICE;
        } else {
            if (map.containsKey(Build.DEVICE + separator + Build.VERSION.SDK_INT)) {
                key = Build.DEVICE + separator + Build.VERSION.SDK_INT;
            } else {
                if (map.containsKey(Build.MODEL)) {
                    key = Build.MODEL;
                } else {
                    if (map.containsKey(Build.MODEL + separator + Build.VERSION.SDK_INT)) {
                        key = Build.MODEL + separator + Build.VERSION.SDK_INT;
                    } else {
                        return -1;
                    }
                }
            }
        }

        return map.get(key);
    }

    /**
     * Computes the device score based on the hardware and OS.
     *
     * @return The computed device score.
     */
    public static int computeDeviceScore() {
        double cpuScore = 0.;

        int cpuFreq = LVPlatformAnalyzer.getCpuMaxFrequency();
        if (-1 == cpuFreq) {
            cpuFreq = 800 * 1000; // default frequency when unknown
        }

        int cpuCores = LVPlatformAnalyzer.getCpuCoreCount();
        if (-1 == cpuCores) {
            cpuCores = 1; // Set at 1 core by default
        }

        boolean isCpuNeon = LVPlatformAnalyzer.isNeonCpu();

        // Frequency is divided by 100000, so the 800000 default contributes 8 points before
        // scaling.
        cpuScore  += (((double) cpuFreq) / 1000) / 100;
        cpuScore *= cpuCores <= 8 ? CPU_SCALE_FACTORS[cpuCores] : CPU_SCALE_FACTORS[8];

        if (isCpuNeon) {
            cpuScore *= 1.2;
        }

        double osBaseScore = 0;

        // API 14 and above all score 3.0; levels below FROYO match no case and keep 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            osBaseScore = 3.0;
        }
        else {
            switch(Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.FROYO:
                    osBaseScore = 1.0;
                    break;
                case Build.VERSION_CODES.GINGERBREAD:
                case Build.VERSION_CODES.GINGERBREAD_MR1:
                    osBaseScore = 2.0;
                    break;
                case Build.VERSION_CODES.HONEYCOMB:
                case Build.VERSION_CODES.HONEYCOMB_MR1:
                    osBaseScore = 2.1;
                    break;
                case Build.VERSION_CODES.HONEYCOMB_MR2:
                    osBaseScore = 2.5;
                    break;
            }
        }

        final double recommendedScore = cpuScore * 1.0 + osBaseScore;

        // Thresholds are tested from the highest down. Example: frequency 2000000, 4 cores and
        // NEON give 20 × 2.0 × 1.2 = 48, plus 3.0 for the OS is 51, which exceeds 48 at index 5
        // and returns 6; the unknown-hardware defaults give 8 + 3 = 11, which exceeds nothing and
        // returns 0.
        for (int i = DEVICE_SCORE_THRESHOLDS.length - 1; i >= 0; i--) {
            if (recommendedScore > DEVICE_SCORE_THRESHOLDS[i]) {
                return i + 1;
            }
        }

        return 0;
    }

    public static int getRecommendedMaxBitrate(Context context, boolean onlyMediaOptimization) {
        DeviceProfileSource deviceProfileSource = new DeviceProfileSource();
        DeviceProfileSource.DeviceProfile deviceProfile =
        	deviceProfileSource.forContext(context);
        if (null == deviceProfile) {
            return -1;
        }

        int deviceScore = computeDeviceScore();
        int ret =
        	resolveBitrate(deviceScore, deviceProfile, onlyMediaOptimization);

        // Any non-positive result, including the -1 and -2 codes from resolveBitrate, is replaced
        // by the profile's fallback bitrate.
        if (ret <= 0) {
            ret = deviceProfile.getFallbackBitrate();
        }

        return ret;
    }

    public static int getRecommendedMaxBitrate(String deviceProfileName,
                                               boolean onlyMediaOptimization) {
        DeviceProfileSource deviceProfileSource = new DeviceProfileSource();
        // Same flow as the Context overload, with the profile looked up by name; -1 when no
        // profile is found.
        DeviceProfileSource.DeviceProfile deviceProfile =
        	deviceProfileSource.forDevice(deviceProfileName);
        if (null == deviceProfile) {
            return -1;
        }

        int deviceScore = computeDeviceScore();
        int ret =
        	resolveBitrate(deviceScore, deviceProfile, onlyMediaOptimization);

        if (ret <= 0) {
            ret = deviceProfile.getFallbackBitrate();
        }

        return ret;
    }
}
