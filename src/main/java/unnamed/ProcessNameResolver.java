/*
 * Finds the current process name and caches it in a static field. From Android P on it asks
 * Application.getProcessName; on older versions it reads the first line of /proc/<pid>/cmdline. A
 * null result is stored as null, so the next call tries again.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Caches the name of this process.
 */
public final class ProcessNameResolver {
    @Nullable public static String cachedProcessName;

    public static int cachedPid;

    public static String getProcessName() {
        if (cachedProcessName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cachedProcessName = Application.getProcessName();
            } else {
                int pid = cachedPid;
                if (pid == 0) {
                    // The pid is looked up only while cachedPid is 0 and reused after that.
                    cachedPid = pid = android.os.Process.myPid();
                }
                String name = null;
                if (pid > 0) {
                    final BufferedReader cmdLineReader;
                    try {
                        String path = "/proc/" + pid + "/cmdline";
                        // Disk reads are allowed under StrictMode only while the file is opened;
                        // the saved policy is restored in finally even if opening fails.
                        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            cmdLineReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(savedPolicy);
                        }
                        try {
                            name = cmdLineReader.readLine();
                            com.google.android.gms.common.internal.Preconditions.checkNotNull(name);
                            // trim also strips the NUL characters that separate cmdline entries
                            // from the ends of the line.
                            name = name.trim();
                        } finally {
                            if (cmdLineReader != null) {
                                try {
                                    cmdLineReader.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    } catch (IOException e) {
                        // The process name stays unknown when the cmdline file can't be read.
                    }
                }
                cachedProcessName = name;
            }
        }
        return cachedProcessName;
    }
}
