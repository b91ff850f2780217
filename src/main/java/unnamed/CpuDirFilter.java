/*
 * A FileFilter, for example for File.listFiles, that accepts a file only when its whole name is
 * "cpu" followed by one or more digits.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** Accepts the CPU device folders of /sys/devices/system/cpu ("cpu0", "cpu1", ...). */
public final class CpuDirFilter implements FileFilter {
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU.matcher(file.getName()).matches();
    }
}
