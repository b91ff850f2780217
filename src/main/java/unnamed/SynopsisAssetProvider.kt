/*
 * Declares the asset lookup that takes a cache strategy, and defines mainThread, an RxJava 3
 * scheduler that posts each task to the main looper through a new Handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.ContentCacheStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The asset of a media asset, from the cache or fetched again (TorletroPlayerContentRepository);
 * the player's content panel (PlayerContentComponent) loads its model from it.
 */
interface SynopsisAssetProvider<T> {
    /**
     * Generic over the media asset type, so each implementation picks its own key.
     */
    fun getAsset(mediaAsset: T, cacheStrategy: ContentCacheStrategy): Observable<Asset>
}

/** RxJava 3's scheduler on the main thread (RxAndroid is served for RxJava 2 only). */
val mainThread: Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
