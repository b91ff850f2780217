/*
 * File helpers for fonts. createTempFontFile reserves a unique empty file in the cache directory.
 * copyResourceToFile and copyStreamToFile overwrite a file with a raw resource or a stream.
 * mapFontFile memory-maps the content behind a Uri read-only. Failures come back as null or false
 * instead of exceptions, and closeQuietly releases streams on both the success and failure paths.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceCompatUtil {

    /**
     * Returns a font file created on an app owned storage or null if it fails.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread IDs in the prefix keep names apart across processes and threads.
        // The loop tries up to 100 suffixes: for pid 1234 and tid 5678, it tries .font1234-5678-0,
        // then -1, and so on.
        String prefix = ".font" + android.os.Process.myPid() + "-"
                + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile creates the file only if it is absent, and that check and the
                // creation happen as one step, so true means this call owns the name. An
                // IOException moves on to the next name.
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
                // Try the next name.
            }
        }
        // If all 100 names are taken or fail, the result is null.
        return null;
    }

    /**
     * Returns {@code true} if the file contents were copied to the specified file.
     */
    public static boolean copyResourceToFile(File file, Resources res, int id) {
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            // The resource stream is closed in finally, whether the copy succeeds or throws.
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Returns {@code true} if the inputstream contents were copied to the specified file.
     */
    public static boolean copyStreamToFile(File file, InputStream is) {
        // Disk writes are allowed under StrictMode for this thread during the copy; the old policy
        // is put back in finally on every path.
        final StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // false opens for overwrite, truncating any existing content instead of appending.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen = 0;
            // read returns -1 at end of stream. Only readLen bytes are written, because the last
            // read can fill just part of the 1024-byte buffer.
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(prevPolicy);
        }
    }

    /**
     * Closes without raising even if an Exception is thrown. Does nothing if stream is
     * null.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // try-with-resources closes the descriptor and the stream. Per FileChannel.map, the
            // returned mapping stays valid after the channel is closed.
            try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r", null)) {
                if (fileDescriptor == null) {
                    return null;
                }
                try (FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                    FileChannel channel = inputStream.getChannel();
                    long size = channel.size();
                    // Maps the whole file, from offset 0 to its current size.
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                }
            }
        } catch (IOException e) {
            // Any IOException, including a missing file, gives null.
            return null;
        }
    }
}
