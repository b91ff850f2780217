/*
 * Downloads one APK per intent on the IntentService worker thread. The file is written to a fixed
 * name in the app's external files directory, and progress goes to the Messenger the caller
 * supplied. onHandleIntent sets progressCallback and fileSize before streaming, and updateProgress
 * reads both from inside the counting source. After the file is written, the service opens the
 * package installer view; any IOException sends MESSAGE_ERROR instead.
 */
package dk.torletro.tvuniverse.apkchooser;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Buffer;
import okio.ForwardingSource;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import okhttp3.OkHttpClient;
import unnamed.ScreenTracker;

public class DownloadApkIntentService extends IntentService {

    private File apkFile;

    /**
     * The message codes must match the cases in ApkChooserActivity's handler, which switches on
     * these values.
     */
    public static final String INTENT_EXTRA_DOWNLOAD_URL = "downloadUrl";
    public static final int MESSAGE_ERROR = 1;
    public static final int MESSAGE_UPDATE = 2;
    public static final int MESSAGE_DONE = 4;
    public static final String PROGRESS_CALLBACK = "progressCallback";
    private String downloadUrl;
    Messenger progressCallback;
    double fileSize;

    public DownloadApkIntentService() {
        super("DownloadApkIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing URL extra is treated as a caller error and throws, instead of being reported
        // through the Messenger.
        if (!intent.hasExtra(INTENT_EXTRA_DOWNLOAD_URL)) {
            throw new RuntimeException("Intent must contain INTENT_EXTRA_DOWNLOAD_URL extra!");
        }

        downloadUrl = intent.getStringExtra(INTENT_EXTRA_DOWNLOAD_URL);
        // The same file name is used every time, so each download overwrites the previous one.
        apkFile = new File(getExternalFilesDir(null), "torletro-debug.apk");
        progressCallback = intent.getParcelableExtra(PROGRESS_CALLBACK);

        try {
            // execute blocks until the response arrives, which the worker thread of onHandleIntent
            // allows.
            Response ret = new OkHttpClient().newCall(
                    new Request.Builder().url(downloadUrl).build()).execute();
            if (!ret.isSuccessful()) {
                ret.close();
                throw new IOException("Unexpected response code " + ret.code());
            }

            fileSize = ret.body().contentLength();

            BufferedSink sink = Okio.buffer(Okio.sink(apkFile));
            BufferedSource source = ret.body().source();
            // writeAll keeps reading until the source returns -1. Each read reports the running
            // total, and the final -1 read sends MESSAGE_DONE instead of a percentage.
            sink.writeAll(new ForwardingSource(source) {
                long bytesRead = 0;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadInCurrentCall = super.read(sink, byteCount);
                    bytesRead += bytesReadInCurrentCall != -1 ? bytesReadInCurrentCall : 0;
                    updateProgress(bytesRead, bytesReadInCurrentCall == -1);
                    return bytesReadInCurrentCall;
                }
            });
            // Closing the sink flushes the buffered bytes to disk before the installer is asked to
            // open the file.
            sink.close();

            Intent intentOpen = new Intent(Intent.ACTION_VIEW);
            intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When a content URI is required, the file is shared through FileProvider under the
            // package name plus ".provider" with a read grant; otherwise a plain file URI is used.
            // NEW_TASK is set because the activity is started from a non-activity context.
            if (ScreenTracker.requiresContentUri()) {
                Uri apkUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        apkFile);
                intentOpen.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intentOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intentOpen.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            this.getApplicationContext().startActivity(intentOpen);
        } catch (IOException e) {
            // This handles both the non-success status thrown above and stream or file errors, and
            // the caller is sent MESSAGE_ERROR.
            Log.e("DownloadApk", "Failed to download file");
            Message msg = Message.obtain();
            msg.what = DownloadApkIntentService.MESSAGE_ERROR;
            try {
                progressCallback.send(msg);
            } catch (RemoteException remoteErr){
                Log.e("DownloadApk", "Failed to send error to messenger ", remoteErr);
            }
        }
    }

    private void updateProgress(long bytesRead, boolean done) {
        Message msg = Message.obtain();
        if (done) {
            msg.what = DownloadApkIntentService.MESSAGE_DONE;
        } else {
            msg.what = DownloadApkIntentService.MESSAGE_UPDATE;
            // fileSize is a double, so the division keeps its fraction until the cast truncates
            // it. For example, 512000 bytes read of 1024000 gives 0.5, and arg1 becomes 50.
            msg.arg1 = (int) (100.0 * (bytesRead / fileSize));
        }

        try {
            progressCallback.send(msg);
        } catch (RemoteException e) {
            Log.e("DownloadApk", "Failed to send message to messenger ", e);
        }
    }
}
