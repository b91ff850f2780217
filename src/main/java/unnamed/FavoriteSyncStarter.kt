/*
 * When started, and only if the session reports a login, refreshes favorites from the repository.
 * Both subscribing and observing run on the IO scheduler, so none of the work runs on the caller's
 * thread.
 */
package unnamed

import android.annotation.SuppressLint

import dk.soltanex.favorite.domain.FavoriteRepository

import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoriteSyncStarter (val favoriteRepository: FavoriteRepository, val session: LoginManager): StartableSource {

    /**
     * The suppression covers the Disposable returned by subscribe, which is ignored.
     */
    @SuppressLint("CheckResult")
    override fun start() {

        if (session.isLoggedIn()) {
            val scheduler = Schedulers.io()
            val observable = favoriteRepository.load(FavoriteRepository.LoadStrategy.REFRESH)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
            // The result is discarded; a failure is only logged.
            observable.subscribe({ }, { Timber.e(it) })
        }
    }

}
