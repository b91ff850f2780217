package dk.torletro.hlsoffline;

import android.content.Context;

import com.google.gson.Gson;

import dk.torletro.hlsoffline.model.Download;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The offline downloads kept on the device: each download has its own folder under
 * files/downloads (its download root), holding the downloaded stream and the download's record,
 * download.json.
 */
public final class DownloadService {
    public static final String RECORD_FILE = "download.json";

    private DownloadService() {
    }

    public static File getDownloadRoot(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }

    /** The downloads whose records can be read, or null when the downloads folder can't be listed. */
    public static Collection<Download> getDownloads(Context context) {
        File[] folders = getDownloadRoot(context).listFiles();
        if (folders == null) {
            return null;
        }
        List<Download> downloads = new ArrayList<>();
        Gson gson = new Gson();
        for (File folder : folders) {
            File record = new File(folder, RECORD_FILE);
            if (!record.isFile()) {
                continue;
            }
            try (Reader reader = new FileReader(record)) {
                Download download = gson.fromJson(reader, Download.class);
                if (download != null && download.getMetadata() != null) {
                    download.setDownloadRootPath(folder.getAbsolutePath());
                    downloads.add(download);
                }
            } catch (IOException | RuntimeException e) {
                // An unreadable record is skipped; the other downloads are still listed.
            }
        }
        return downloads;
    }
}
