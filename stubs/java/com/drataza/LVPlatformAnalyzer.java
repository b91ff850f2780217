package com.drataza;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the vendor media SDK's platform analyzer, whose work is native (its library is
 * served nowhere). It reads the same facts from the platform: the CPU's maximum frequency (kHz)
 * and NEON support from sysfs/procfs, the core count, the ABI, the first AVC decoder and its first
 * colour format, and times small Java loops for the benchmark scores (iterations per millisecond).
 */
public final class LVPlatformAnalyzer {
    private static final String AVC = "video/avc";

    private LVPlatformAnalyzer() {
    }

    /** The highest maximum frequency of the CPUs in kHz, -1 when unknown. */
    public static int getCpuMaxFrequency() {
        int max = -1;
        for (int cpu = 0; cpu < Runtime.getRuntime().availableProcessors(); cpu++) {
            final String value = readLine("/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq");
            if (value != null) {
                try {
                    max = Math.max(max, Integer.parseInt(value.trim()));
                } catch (NumberFormatException ignored) {
                    // unreadable entry: skipped
                }
            }
        }
        return max;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isNeonCpu() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                final String lower = line.toLowerCase();
                if (lower.startsWith("features") && (lower.contains("neon") || lower.contains("asimd"))) {
                    return true;
                }
            }
        } catch (IOException ignored) {
            // no cpuinfo: not known to have NEON
        }
        return false;
    }

    public static String getLibraryArch() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static String getCodecName(Context context) {
        final MediaCodecInfo codec = avcDecoder();
        return codec != null ? codec.getName() : null;
    }

    public static int getCodecColorFormat(Context context) {
        final MediaCodecInfo codec = avcDecoder();
        if (codec == null) return 0;
        final int[] formats = codec.getCapabilitiesForType(AVC).colorFormats;
        return formats.length > 0 ? formats[0] : 0;
    }

    /** Integer arithmetic for about 50 ms. */
    public static int doCPUBenchmark() {
        final long start = System.nanoTime();
        long iterations = 0;
        int acc = 1;
        while (System.nanoTime() - start < 50_000_000L) {
            for (int i = 0; i < 1000; i++) acc = acc * 31 + i;
            iterations += 1000;
        }
        return score(iterations + (acc & 0), start);
    }

    /** Copies of a 1 MB buffer for about 20 ms. */
    public static int doCopyBenchmark() {
        final byte[] source = new byte[1 << 20];
        final byte[] target = new byte[source.length];
        final long start = System.nanoTime();
        long copies = 0;
        while (System.nanoTime() - start < 20_000_000L) {
            System.arraycopy(source, 0, target, 0, source.length);
            copies++;
        }
        return score(copies * 1000, start);
    }

    /** Fills of a 512x512 texture-sized pixel buffer for about 20 ms (no GPU is reached here). */
    public static int doGPUBenchmark() {
        final int[] pixels = new int[512 * 512];
        final long start = System.nanoTime();
        long fills = 0;
        while (System.nanoTime() - start < 20_000_000L) {
            java.util.Arrays.fill(pixels, (int) fills);
            fills++;
        }
        return score(fills * 1000, start);
    }

    private static int score(long work, long start) {
        final long elapsedMs = Math.max(1, (System.nanoTime() - start) / 1_000_000L);
        return (int) Math.min(Integer.MAX_VALUE, work / elapsedMs);
    }

    private static MediaCodecInfo avcDecoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (AVC.equalsIgnoreCase(type)) return info;
            }
        }
        return null;
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
