package unnamed;

import dk.soltanex.progress.ProgressCache;

import java.util.Map;

public final class ProgressValueSetter implements ContentCallback {
    public final ContentProgress value;
    public final ProgressCache progressStore;
    public final String key;

    public ProgressValueSetter(ContentProgress contentProgress, ProgressCache progressCache, String key) {
        this.value = contentProgress;
        this.progressStore = progressCache;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        ProgressCache progressCache = this.progressStore;
        String key = this.key;
        Map map = progressCache.progressById;
        ContentProgress contentProgress = this.value;
        if (contentProgress != null) {
            map.put(key, contentProgress);
        } else {
            map.remove(key);
        }
        return qk6.a;
    }
}
