/*
 * Manages offline HLS downloads through static methods and one static map of running engines.
 * startDownload chains two backend calls, movie info and then stream URL, each wrapped in a Step
 * that fails the download on any error, and only then does runEngine create and start the engine.
 * Every state change goes through changed, which rewrites the download's record file and notifies
 * DownloadRegistry, and getDownloads rebuilds the list by reading those records back.
 */
package dk.torletro.hlsoffline;

import android.content.Context;

import android.net.Uri;

import com.drataza.downloader.HTTPStreamingGateway;
import com.google.gson.Gson;

import dk.torletro.hlsoffline.http.ODPGateway;
import dk.torletro.hlsoffline.model.Download;
import dk.torletro.hlsoffline.model.DownloadStatus;
import dk.torletro.hlsoffline.model.Metadata;
import dk.torletro.hlsoffline.model.StreamUrl;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.DownloadRegistry;

/**
 * The offline downloads kept on the device: each download has its own folder under
 * files/downloads (its download root), holding the downloaded stream and the download's record,
 * download.json. A download fetches the movie's info and its HLS stream URL from the backend
 * (ODPGateway) and lets the HTTPStreamingGateway engine store the stream; each change is saved
 * and reported to DownloadRegistry. A finished download is served from its folder on the local
 * port that the offline player opens.
 */
public final class DownloadService {
    /**
     * Each download folder holds its record under this name, and getDownloads lists only the
     * folders that have it.
     */
    public static final String RECORD_FILE = "download.json";
    /**
     * The port placed in every finished download's local stream URL.
     */
    public static final int LOCAL_PORT = 1515;
    /** The running engines by movie, kept until their download ends. */
    private static final Map<String, HTTPStreamingGateway> running = new HashMap<>();

    /**
     * Holds only static members, so it is never instantiated.
     */
    private DownloadService() {
    }

    public static File getDownloadRoot(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }

    /** The downloads whose records can be read, or null when the downloads folder can't be listed. */
    public static Collection<Download> getDownloads(Context context) {
        // listFiles gives null when the folder does not exist or cannot be read, and that null
        // goes to the caller unchanged.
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
                // The stored root path is replaced by the folder's actual path, so the path value
                // inside the record is never used here.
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

    /** Starts downloading the movie; its progress reaches DownloadRegistry's listeners. */
    public static void startDownload(Context context, String vodkaId) {
        // The Retrofit instance comes from Koin, so Koin must be started before any download.
        ODPGateway gateway = KoinJavaComponent.<Retrofit>get(Retrofit.class).create(ODPGateway.class);
        Download download = new Download();
        download.setVodkaId(vodkaId);
        download.setDownloadRootPath(new File(getDownloadRoot(context), vodkaId).getAbsolutePath());
        // Marked in progress at once, but nothing is saved until the movie info arrives.
        download.setDownloadStatus(DownloadStatus.IN_PROGRESS);
        gateway.getMovieInfo(vodkaId).enqueue(new Step<Metadata>(download) {
            @Override
            void onAnswer(Metadata metadata) {
                download.setMetadata(metadata);
                // The first save; from here on the download shows in getDownloads.
                save(download);
                // The stream URL request carries the identifier that HTTPStreamingGateway gives
                // for this context.
                gateway.getStreamUrl(HTTPStreamingGateway.getUniqueIdentifier(context), vodkaId).enqueue(new Step<StreamUrl>(download) {
                    @Override
                    void onAnswer(StreamUrl streamUrl) {
                        download.setManifestUrl(streamUrl.getUrl());
                        download.setEntitlementExpiryDate(streamUrl.getEntitlementExpirationDate());
                        runEngine(context, download);
                    }
                });
            }
        });
    }

    private static void runEngine(Context context, Download download) {
        HTTPStreamingGateway engine = new HTTPStreamingGateway(context);
        // The engine is kept under the movie id until it completes or fails; a second start for
        // the same movie replaces the earlier entry.
        running.put(download.getVodkaId(), engine);
        engine.setDownloadRootPath(download.getDownloadRootPath());
        engine.setUri(download.getManifestUrl());
        // Downloading begins only once asyncPrepare has finished preparing.
        engine.setOnPreparedListener(h -> h.start());
        engine.setOnInfoListener((h, id, param) -> {
            if (id == HTTPStreamingGateway.DOWNLOADER_INFO_DOWNLOAD_PROGRESS) {
                download.setDownloadProgress(param);
            } else if (id == HTTPStreamingGateway.DOWNLOADER_INFO_DOWNLOAD_COMPLETED) {
                running.remove(download.getVodkaId());
                download.setDownloadProgress(100);
                // Example: a manifest whose last path segment is index.m3u8 is served locally
                // under that same segment, on the loopback host at LOCAL_PORT.
                download.setLocalStreamUrl("http://127.0.0.1:" + LOCAL_PORT + "/" + Uri.parse(download.getManifestUrl()).getLastPathSegment());
                download.setDownloadStatus(DownloadStatus.DOWNLOADED);
            } else {
                // Any other info id is left unhandled and triggers no save.
                return false;
            }
            changed(download);
            return true;
        });
        engine.setOnErrorListener((h, id, param) -> {
            // Any engine error fails the download and drops its engine.
            running.remove(download.getVodkaId());
            download.setDownloadStatus(DownloadStatus.FAILED);
            changed(download);
            return true;
        });
        // Saves and announces the manifest URL before preparing starts.
        changed(download);
        engine.asyncPrepare();
    }

    private static void changed(Download download) {
        // The record is written before listeners hear of the change, so when the write succeeds a
        // listener that calls getDownloads already sees it.
        save(download);
        DownloadRegistry.onDownloadChanged(download);
    }

    private static void save(Download download) {
        File folder = new File(download.getDownloadRootPath());
        // Creates the download folder, and the downloads root with it, on the first save.
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, RECORD_FILE))) {
            // The whole record is rewritten on each change.
            new Gson().toJson(download, writer);
        } catch (IOException e) {
            // The download goes on; the list shows it once a later change is saved.
        }
    }

    /** One backend call of a download; a failed call fails the download. */
    private abstract static class Step<T> implements Callback<T> {
        private final Download download;

        Step(Download download) {
            this.download = download;
        }

        abstract void onAnswer(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A successful response with an empty body is also treated as a failure.
            if (response.isSuccessful() && response.body() != null) {
                onAnswer(response.body());
            } else {
                // Error responses take the same path as transport failures.
                onFailure(call, new IOException("HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Without the movie's info nothing was saved or listed yet.
            download.setDownloadStatus(DownloadStatus.FAILED);
            if (download.getMetadata() != null) {
                changed(download);
            }
        }
    }
}
