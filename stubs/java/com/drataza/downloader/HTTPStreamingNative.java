/*
 * STAND-IN for the native library of the vendor media SDK's HLS download engine (its libraries are
 * served nowhere, see LVLibraryLoader). The SDK's own HTTPStreamingGateway is built; the native
 * methods that the app's download reaches hand on to this class, which does their work in Java:
 * setup() makes an engine for a gateway and returns its context; prepare() fetches the HLS
 * playlist of the URI over OkHttp, start() downloads (four at a time) every file it names (nested
 * playlists, init sections, segments) into the download root path, with the playlists rewritten to
 * the local names. Like the native code it calls the gateway back through its postEventFromNative
 * (reached by reflection, as JNI reaches it): what 0 prepared, 100 info (progress in percent,
 * completion), 200 error. The gateway's native methods that only hand the library a setting that
 * this stand-in has no use for (license file, context, cache path, the listener notices) have empty
 * bodies; those that no download reaches stay native.
 */
package com.drataza.downloader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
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

public final class HTTPStreamingNative {
    private static final int EVENT_PREPARED = 0;
    private static final int EVENT_INFO = 100;
    private static final int EVENT_ERROR = 200;
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]+)\"");
    private static final int PARALLEL_FETCHES = 4;
    private static final OkHttpClient client = new OkHttpClient();
    private static final Method postEvent;
    private static final AtomicInteger nextContext = new AtomicInteger(1);
    /** The engines by the context that setup() gave their gateway. */
    private static final Map<Integer, HTTPStreamingNative> engines = new ConcurrentHashMap<>();

    static {
        try {
            postEvent = HTTPStreamingGateway.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, Object.class);
            postEvent.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The gateway's weak reference, handed back with each event. */
    private final Object weakSelf;
    private String downloadRootPath;
    private String uri;
    private volatile boolean stopped;
    /** Remote URL of each file to fetch, by its local name; the playlists are already written. */
    private final Map<String, HttpUrl> files = new LinkedHashMap<>();

    private HTTPStreamingNative(Object weakSelf) {
        this.weakSelf = weakSelf;
    }

    /** Makes the engine of a gateway; the context it returns names it in the other calls. */
    public static int setup(Object weakSelf, String cachePath) {
        int context = nextContext.getAndIncrement();
        engines.put(context, new HTTPStreamingNative(weakSelf));
        return context;
    }

    public static void release(int context) {
        HTTPStreamingNative engine = engines.remove(context);
        if (engine != null) {
            engine.stopped = true;
        }
    }

    /** An id of this installation, kept in the app's files. */
    public static synchronized String register(Context context, String licensePath) {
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

    public static void setDownloadRootPath(int context, String path) {
        engines.get(context).downloadRootPath = path;
    }

    public static void setUri(int context, String uri) {
        engines.get(context).uri = uri;
    }

    /** Fetches the playlists in the background and queues their files; then reports prepared. */
    public static void prepare(int context) {
        HTTPStreamingNative engine = engines.get(context);
        new Thread(engine::prepare, "HTTPStreamingGateway-prepare").start();
    }

    /** Downloads the queued files, a few at a time; a file already stored is kept. */
    public static void start(int context) {
        HTTPStreamingNative engine = engines.get(context);
        engine.stopped = false;
        new Thread(engine::download, "HTTPStreamingGateway-download").start();
    }

    private void prepare() {
        HttpUrl url = uri == null ? null : HttpUrl.parse(uri);
        if (url == null) {
            post(EVENT_ERROR, HTTPStreamingGateway.DOWNLOADER_ERROR_BAD_URL, 0);
            return;
        }
        try {
            new File(downloadRootPath).mkdirs();
            String last = url.pathSegments().get(url.pathSize() - 1);
            savePlaylist(url, last.isEmpty() ? "index.m3u8" : last);
            post(EVENT_PREPARED, 0, 0);
        } catch (IOException e) {
            post(EVENT_ERROR, e instanceof BadPlaylist ? HTTPStreamingGateway.DOWNLOADER_ERROR_BAD_URL
                    : HTTPStreamingGateway.DOWNLOADER_ERROR_NETWORK_BROKEN, 0);
        }
    }

    private void download() {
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
                    post(EVENT_INFO, HTTPStreamingGateway.DOWNLOADER_INFO_DOWNLOAD_PROGRESS, percent);
                }
                return null;
            });
        }
        try {
            for (Future<Void> result : pool.invokeAll(tasks)) {
                result.get();
            }
            if (!stopped) {
                post(EVENT_INFO, HTTPStreamingGateway.DOWNLOADER_INFO_DOWNLOAD_COMPLETED, 0);
            }
        } catch (ExecutionException | InterruptedException e) {
            stopped = true;
            post(EVENT_ERROR, HTTPStreamingGateway.DOWNLOADER_ERROR_NETWORK_BROKEN, 0);
        } finally {
            pool.shutdownNow();
        }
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

    /** Calls the gateway back on its looper, as the native library does; dropped once it is gone. */
    private void post(int what, int id, int param) {
        try {
            postEvent.invoke(null, weakSelf, what, id, param, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class BadPlaylist extends IOException {
    }
}
