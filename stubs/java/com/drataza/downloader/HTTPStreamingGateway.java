/*
 * STAND-IN for the vendor media SDK's HLS download engine. The SDK's HTTPStreamingGateway in
 * src/main/java is a Java face over native methods whose libraries are served nowhere (see
 * LVLibraryLoader), so the build takes this copy: the same members that the app calls, doing the
 * work in Java. asyncPrepare() fetches the HLS playlist of the URI over OkHttp, start() downloads
 * (four at a time) every file it names (nested playlists, init sections, segments) into the
 * download root path, with the playlists rewritten to the local names, and reports progress
 * (percent) and completion through the info listener, failures through the error listener, on the
 * creating thread's looper.
 */
package com.drataza.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPStreamingGateway {
    public final static int DOWNLOADER_INFO_DOWNLOAD_PROGRESS = 103;
    public final static int DOWNLOADER_INFO_DOWNLOAD_COMPLETED = 104;
    public final static int DOWNLOADER_ERROR_NETWORK_BROKEN = 201;
    public final static int DOWNLOADER_ERROR_BAD_URL = 205;

    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]+)\"");
    private static final int PARALLEL_FETCHES = 4;
    private static final OkHttpClient client = new OkHttpClient();

    private final Handler handler;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private String downloadRootPath;
    private String uri;
    private volatile boolean stopped;
    /** Remote URL of each file to fetch, by its local name; the playlists are already written. */
    private final Map<String, HttpUrl> files = new LinkedHashMap<>();

    public HTTPStreamingGateway(Context context) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    /** An id of this installation, kept in the app's files. */
    public static synchronized String getUniqueIdentifier(Context context) {
        File file = new File(context.getFilesDir(), "gateway.uid");
        try {
            if (file.isFile()) {
                return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            String id = UUID.randomUUID().toString();
            java.nio.file.Files.write(file.toPath(), id.getBytes(StandardCharsets.UTF_8));
            return id;
        } catch (IOException e) {
            return "unknown";
        }
    }

    public void setDownloadRootPath(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        downloadRootPath = uri;
    }

    public void setUri(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        this.uri = uri;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void asyncPrepare() {
        if (preparedListener == null || infoListener == null || errorListener == null) {
            throw new IllegalStateException("listener had not set");
        }
        new Thread(() -> {
            HttpUrl url = uri == null ? null : HttpUrl.parse(uri);
            if (url == null) {
                error(DOWNLOADER_ERROR_BAD_URL);
                return;
            }
            try {
                new File(downloadRootPath).mkdirs();
                String last = url.pathSegments().get(url.pathSize() - 1);
                savePlaylist(url, last.isEmpty() ? "index.m3u8" : last);
                handler.post(() -> preparedListener.onPrepared(this));
            } catch (IOException e) {
                error(e instanceof BadPlaylist ? DOWNLOADER_ERROR_BAD_URL : DOWNLOADER_ERROR_NETWORK_BROKEN);
            }
        }, "HTTPStreamingGateway-prepare").start();
    }

    /** Downloads the queued files, a few at a time; a file already stored is kept. */
    public void start() {
        stopped = false;
        new Thread(() -> {
            ExecutorService pool = Executors.newFixedThreadPool(PARALLEL_FETCHES);
            AtomicInteger done = new AtomicInteger();
            AtomicInteger reported = new AtomicInteger(-1);
            List<Callable<Void>> tasks = new ArrayList<>();
            for (Map.Entry<String, HttpUrl> file : files.entrySet()) {
                tasks.add(() -> {
                    if (stopped) {
                        return null;
                    }
                    File target = new File(downloadRootPath, file.getKey());
                    if (!target.isFile()) {
                        File part = new File(downloadRootPath, file.getKey() + ".part");
                        try (Response response = fetch(file.getValue()); OutputStream out = new FileOutputStream(part)) {
                            out.write(response.body().bytes());
                        }
                        part.renameTo(target);
                    }
                    int percent = done.incrementAndGet() * 100 / files.size();
                    if (reported.getAndAccumulate(percent, Math::max) < percent) {
                        info(DOWNLOADER_INFO_DOWNLOAD_PROGRESS, percent);
                    }
                    return null;
                });
            }
            try {
                for (Future<Void> result : pool.invokeAll(tasks)) {
                    result.get();
                }
                if (!stopped) {
                    info(DOWNLOADER_INFO_DOWNLOAD_COMPLETED, 0);
                }
            } catch (ExecutionException | InterruptedException e) {
                stopped = true;
                error(DOWNLOADER_ERROR_NETWORK_BROKEN);
            } finally {
                pool.shutdownNow();
            }
        }, "HTTPStreamingGateway-download").start();
    }

    public void stop() {
        stopped = true;
    }

    /** Fetches a playlist, queues the files it names and writes it with their local names. */
    private void savePlaylist(HttpUrl url, String localName) throws IOException {
        String text;
        try (Response response = fetch(url)) {
            text = response.body().string();
        }
        if (!text.startsWith("#EXTM3U")) {
            throw new BadPlaylist();
        }
        StringBuilder local = new StringBuilder();
        List<String[]> nested = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                Matcher m = URI_ATTR.matcher(line);
                if (m.find()) {
                    String name = localName(url, m.group(1), nested);
                    line = line.substring(0, m.start(1)) + name + line.substring(m.end(1));
                }
            } else {
                line = localName(url, line.trim(), nested);
            }
            local.append(line).append('\n');
        }
        try (OutputStream out = new FileOutputStream(new File(downloadRootPath, localName))) {
            out.write(local.toString().getBytes(StandardCharsets.UTF_8));
        }
        for (String[] playlist : nested) {
            savePlaylist(HttpUrl.parse(playlist[0]), playlist[1]);
        }
    }

    /** A flat local name for a file the playlist names: its index and its own file name. */
    private String localName(HttpUrl playlist, String ref, List<String[]> nested) throws IOException {
        HttpUrl url = playlist.resolve(ref);
        if (url == null) {
            throw new BadPlaylist();
        }
        String name = url.pathSegments().get(url.pathSize() - 1);
        if (name.endsWith(".m3u8")) {
            name = "p" + nested.size() + "-" + name;
            nested.add(new String[] {url.toString(), name});
            return name;
        }
        for (Map.Entry<String, HttpUrl> file : files.entrySet()) {
            if (file.getValue().equals(url)) {
                return file.getKey();
            }
        }
        name = files.size() + "-" + name;
        files.put(name, url);
        return name;
    }

    private static Response fetch(HttpUrl url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new BadPlaylist();
        }
        return response;
    }

    private void info(int id, int param) {
        handler.post(() -> infoListener.onInfo(this, id, param));
    }

    private void error(int id) {
        handler.post(() -> errorListener.onError(this, id, 0));
    }

    private static final class BadPlaylist extends IOException {
    }

    public interface OnPreparedListener {
        void onPrepared(HTTPStreamingGateway h);
    }

    public interface OnInfoListener {
        boolean onInfo(HTTPStreamingGateway h, int Id, int Param);
    }

    public interface OnErrorListener {
        boolean onError(HTTPStreamingGateway h, int Id, int Param);
    }
}
