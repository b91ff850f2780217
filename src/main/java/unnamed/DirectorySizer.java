/*
 * Sums the byte lengths of everything under a path, recursing depth-first through directories.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        this.context = context;
    }

    public static long directorySize(File file) {
        long accumulator = 0;

        // A path that is not a directory returns its own length, which File.length gives as 0 when
        // the path does not exist.
        if (!file.isDirectory()) return file.length();

        File[] listFiles = file.listFiles();

        // listFiles yields null when a directory cannot be listed, and such a directory counts as
        // 0 bytes.
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                accumulator += directorySize(listFiles[i]);
            }
        }

        return accumulator;
    }
}
