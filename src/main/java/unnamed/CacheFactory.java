/*
 * Supplies two shared callbacks chosen by kind: kind 0 maps any Class to a fresh
 * ConcurrentHashMap, fit to serve as a per-class cache value factory, and any other kind maps a
 * LayoutInfo to the integer 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheFactory implements ContentCallback {
    public static final CacheFactory mapFactory = new CacheFactory(0);
    public static final CacheFactory defaultFactory = new CacheFactory(1);
    public final int kind;

    public CacheFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Class cls = (Class) obj;
                FileCache fileCache = ClassValueCaches.cache;
                // A null class throws here; otherwise each call returns a new empty map, never one
                // shared with an earlier call.
                Intrinsics.checkNotNullParameter(cls, "it");
                return new ConcurrentHashMap();
            default:
                Intrinsics.checkNotNullParameter((LayoutInfo) obj, "it");
                return 0;
        }
    }
}
