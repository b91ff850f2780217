/*
 * Holds two untyped fields whose meaning depends on the constructor used: a context and URL for
 * writing Lottie cache files, a list with a MotionEvent, or a value factory with a
 * ConcurrentHashMap for per-class values. writeToCache copies a stream into a temporary-named file
 * in the app cache directory, and getOrCreate builds and memoizes one value per Class. Each method
 * casts first and second to the types its constructor stored, so it only works on an instance
 * built by that constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MotionEvent;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCache {
    public final Object first;
    public final Object second;

    public FileCache(Context context, String url) {
        // Storing the application context avoids holding a shorter-lived context for as long as
        // the cache lives.
        this.first = context.getApplicationContext();
        this.second = url;
    }

    public static String buildCacheFileName(String url, FileExtension fileExtension, boolean isTemp) {
        StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(url.replaceAll("\\W+", ""));
        sb.append(isTemp ? fileExtension.tempExtension() : fileExtension.extension);
        return sb.toString();
    }

    public File writeToCache(InputStream inputStream, FileExtension fileExtension) throws IOException {
        // The file is always written under the temporary extension, and the returned File keeps
        // that name.
        String strBuildCacheFileName = buildCacheFileName((String) this.second, fileExtension, true);
        File file = new File(((Context) this.first).getCacheDir(), strBuildCacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1; an IOException from reading or
                // writing propagates after the nested finally blocks close the output and then the
                // input.
                byte[] bArr = new byte[1024];
                while (true) {
                    int i = inputStream.read(bArr);
                    if (i == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, i);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    public FileCache(ArrayList arrayList, MotionEvent motionEvent) {
        this.first = arrayList;
        this.second = motionEvent;
    }

    public FileCache(Function1 contentCallback) {
        this.first = contentCallback;
        this.second = new ConcurrentHashMap();
    }

    /**
     * Two threads missing the same key may both run the factory; putIfAbsent keeps whichever value
     * was stored first and both callers get it, so the factory must allow extra calls whose result
     * is dropped. The factory must not return null, since ConcurrentHashMap rejects null values.
     */
    public Object getOrCreate(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "key");
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.second;
        Object objInvoke = concurrentHashMap.get(cls);
        if (objInvoke == null) {
            objInvoke = ((Function1) this.first).invoke(cls);
            Object objPutIfAbsent = concurrentHashMap.putIfAbsent(cls, objInvoke);
            return objPutIfAbsent == null ? objInvoke : objPutIfAbsent;
        }
        return objInvoke;
    }
}
