/*
 * The constructor starts a daemon thread that downloads the whole file into memory and parses its
 * index. loadFrame reads the resulting fields without locks and returns null until they are set. A
 * failed download or parse is only logged, and the loader then stays empty for good.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The older player's seek previews: the stream's BIF file (an index of JPEG frames, one every few
 * seconds) is fetched once in the background; loadFrame gives the frame at a position, or null while
 * the file is not loaded (or has no frame there).
 */
public final class PreviewLoader {
    private static final String TAG = "PreviewLoader";
    /**
     * The eight bytes that the file must open with; parse rejects anything else.
     */
    private static final byte[] MAGIC = {(byte) 0x89, 'B', 'I', 'F', 0x0d, 0x0a, 0x1a, 0x0a};
    /**
     * Byte offset where the index entries start; each entry is eight bytes long.
     */
    private static final int INDEX_START = 64;

    private volatile byte[] bif;
    private volatile int[] timestamps;
    private volatile int[] offsets;
    private volatile int separationMs;

    public PreviewLoader(final String url) {
        if (url == null || url.isEmpty()) {
            // A missing URL fails in the caller's thread, while every later failure is only
            // logged.
            throw new IllegalArgumentException("No BIF file");
        }
        final Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    parse(fetch(url));
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "BIF file not loaded: " + url, e);
                }
            }
        }, TAG);
        loader.setDaemon(true);
        loader.start();
    }

    private static byte[] fetch(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Reads the whole body into memory in 16 KiB chunks; getInputStream throws IOException on
        // an HTTP error status.
        try (InputStream in = connection.getInputStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private void parse(byte[] data) {
        final ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < MAGIC.length; i++) {
            if (data[i] != MAGIC[i]) {
                throw new IllegalArgumentException("Not a BIF file");
            }
        }
        // The frame count and the gap between frames, read as little-endian ints at bytes 12 and
        // 16.
        final int count = buffer.getInt(12);
        final int separation = buffer.getInt(16);
        final int[] stamps = new int[count];
        final int[] starts = new int[count + 1];
        // count entries and the end marker, each a timestamp (in frame units) and an offset.
        for (int i = 0; i <= count; i++) {
            if (i < count) {
                stamps[i] = buffer.getInt(INDEX_START + i * 8);
            }
            // The end marker's offset is kept so that the last frame's length is offsets[count]
            // minus offsets[count - 1].
            starts[i] = buffer.getInt(INDEX_START + i * 8 + 4);
        }
        // A zero gap falls back to 1000 ms, which also keeps loadFrame from dividing by zero.
        separationMs = separation == 0 ? 1000 : separation;
        timestamps = stamps;
        offsets = starts;
        // Set last: loadFrame tests bif first, and since all four fields are volatile, seeing it
        // set means the arrays are visible too.
        bif = data;
    }

    /** The frame shown at seconds into the stream; reuse may be the last frame (its memory is used again when it fits). */
    public Bitmap loadFrame(int seconds, Bitmap reuse) {
        final byte[] data = bif;
        if (data == null || timestamps.length == 0) {
            return null;
        }
        // Converts the position to frame units; for example, 25 s with a 10000 ms gap gives 2.
        final long frame = seconds * 1000L / separationMs;
        int index = -1;
        // Picks the last frame not after that position and stops at the first later one, so the
        // timestamps must ascend. With stamps 0, 1, 2, 3 and frame 2, the index is 2, and the
        // bytes from offsets[2] to offsets[3] are decoded.
        for (int i = 0; i < timestamps.length && timestamps[i] <= frame; i++) {
            index = i;
        }
        // A position before the first frame has no frame.
        if (index < 0) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Mutable so that the returned bitmap can itself be passed back as reuse next time.
        options.inMutable = true;
        if (reuse != null && reuse.isMutable()) {
            options.inBitmap = reuse;
        }
        try {
            return BitmapFactory.decodeByteArray(data, offsets[index], offsets[index + 1] - offsets[index], options);
        } catch (IllegalArgumentException e) {
            // The frame does not fit the reused bitmap: a new one.
            options.inBitmap = null;
            return BitmapFactory.decodeByteArray(data, offsets[index], offsets[index + 1] - offsets[index], options);
        }
    }
}
