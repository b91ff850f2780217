/*
 * Writes content.value as UTF-8 text to the app-private file named in storage.config, replacing
 * earlier contents, and returns null.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {
  public final LazyTaskHolder storage;
  public final ContentWrapper content;

  public FileWriteTask(final LazyTaskHolder storage, final ContentWrapper content) {
    this.storage = storage;
    this.content = content;
  }

  @Override
  public final Object call() throws IOException {
    final LazyTaskHolder storage = this.storage;
    final ContentWrapper content = this.content;
    final FileConfig config = storage.config;
    // Locking on the shared config makes tasks that use the same config write one at a time.
    synchronized (config) {
      final FileOutputStream openFileOutput = config.context.openFileOutput(config.fileName, 0);
      try {
        openFileOutput.write(content.value.toString().getBytes("UTF-8"));
      }
      finally {
        // Closing in finally releases the stream even when write throws; the IOException still
        // reaches the caller.
        openFileOutput.close();
      }
    }
    return null;
  }
}
