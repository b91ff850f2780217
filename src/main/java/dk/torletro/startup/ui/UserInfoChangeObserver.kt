/*
 * Reacts to each non-null user info from the repository by starting independent Rx loads. These
 * save a configuration hash for the profile, fetch the user's progress into the shared progress
 * cache, refresh favorites, and, for users with the NPVR permission, load recordings. Each load
 * subscribes on the IO scheduler, delivers on the main thread and hands failures to error
 * consumers built on Timber's e. The loads are started in that order but do not wait for one
 * another. A null emission only logs an info message.
 */
package dk.torletro.startup.ui

import dk.soltanex.favorite.domain.FavoriteRepository
import dk.soltanex.progress.ProgressCache
import dk.soltanex.progress.ProgressLoader
import dk.torletro.userInfo.model.UserInfo

import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import unnamed.AppSettingsStore
import unnamed.ConfigurationHashCallback
import unnamed.ConfigurationHashErrorConsumer
import unnamed.ConfigurationHashFunction
import unnamed.ConfigurationHashMapper
import unnamed.ConfigurationHashSavedConsumer
import unnamed.FavoritesCallback
import unnamed.FavoritesErrorConsumer
import unnamed.FavoritesRefreshedConsumer
import timber.log.Timber
import io.reactivex.internal.operators.observable.ObservableFromUnsafeSource
import unnamed.ProgressCallback
import unnamed.ProgressErrorConsumer
import unnamed.ProgressLoaderFunction
import unnamed.ProgressSavedConsumer
import unnamed.ProgressUserIdCallback
import unnamed.ProgressUserIdHandler
import unnamed.RecordingRepository
import unnamed.RecordingsErrorConsumer
import unnamed.RecordingsLoadedAction
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UserInfoRepository
import unnamed.UserProfile

class UserInfoChangeObserver(
    val userInfoRepository: UserInfoRepository,
    val preferences: AppSettingsStore,
    val recordingRepository: RecordingRepository,
    val progressCache: ProgressCache,
    val favoriteRepository: FavoriteRepository,
) {

    /**
     * Each call creates a new MainScope and collector, so calling it twice processes every
     * emission twice.
     */
    fun startObserving() {
        MainScope().launch {
            // collect runs on the main dispatcher. The Rx chains are only subscribed here, and
            // subscribeOn moves their work to IO.
            userInfoRepository.observeUserInfo().collect {
                if (it != null) {
                    val ioScheduler = Schedulers.io()

                    // Save the configuration hash for the current profile
                    val profileId = preferences.currentProfileId.get()
                    // With a stored profile id such as "p1", the chain emits UserProfile("p1")
                    // directly and skips the hash mapper. Only when no id is stored is the user
                    // info mapped through the mapper with the preferences.
                    val configurationSingle = if (profileId != null) {
                        Single.just(UserProfile(profileId))
                    } else {
                        io.reactivex.internal.operators.single.SingleMap(
                            Single.just(it),
                            ConfigurationHashFunction(0, ConfigurationHashMapper(0, preferences)),
                        )
                    }
                    val configurationObserved = configurationSingle
                        .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                    ConfigurationHashCallback(6)
                    configurationObserved.subscribe(
                        ConsumerSingleObserver(
                            ConfigurationHashSavedConsumer(),
                            ConfigurationHashErrorConsumer(6, Timber.Forest::e),
                        )
                    )

                    // Fetch the progress of the user from the server
                    val userId = it.personId.toString()
                    val cache = progressCache
                    // The cache holds one user's progress. If the previous id was "42" and this
                    // user is "57", progressById is emptied. If the id is the same, the entries
                    // are kept. currentId is set before the fetch starts.
                    if (cache.currentId != userId) {
                        cache.progressById.clear()
                    }
                    cache.currentId = userId
                    // Reading from the inside out: the fetch runs on IO, then the callback
                    // receives the response together with the user id, then ProgressLoader maps it
                    // with the cache. The map runs only after the callback returns, on the same
                    // success path.
                    val progressSingle = io.reactivex.internal.operators.single.SingleMap(
                        SingleDoOnSuccess(
                            cache.client.fetchProgress(userId).subscribeOn(ioScheduler),
                            ProgressUserIdCallback(3, ProgressUserIdHandler(cache, userId)),
                        ),
                        ProgressLoaderFunction(7, ProgressLoader(cache, userId)),
                    ).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                    ProgressCallback(1)
                    progressSingle.subscribe(
                        ConsumerSingleObserver(
                            ProgressSavedConsumer(),
                            ProgressErrorConsumer(9, Timber.Forest::e),
                        )
                    )

                    // Refresh the favorites
                    val favorites = ObservableFromUnsafeSource(favoriteRepository.load(FavoriteRepository.LoadStrategy.REFRESH))
                        .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                    FavoritesCallback(4)
                    // Favorites are requested with the REFRESH strategy. Each emitted value goes
                    // to the refreshed consumer, while completion and subscription use Functions'
                    // empty action and empty consumer.
                    favorites.subscribe(
                        LambdaObserver(
                            FavoritesRefreshedConsumer(),
                            FavoritesErrorConsumer(1, Timber.Forest::e),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer(),
                        )
                    )

                    val npvr = it.npvr

                    // Recordings are only loaded when the user has the NPVR permission
                    if (npvr?.permission == true) {
                        // QuotaLoader receives this observer and the user info and turns the
                        // loaded recordings into a Completable. RecordingsLoadedAction runs only
                        // once that Completable completes.
                        val recordings = recordingRepository.loadRecordings()
                            .flatMapCompletable(QuotaLoader(this@UserInfoChangeObserver, it))
                            .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                        val onComplete = RecordingsLoadedAction()
                        recordings.subscribe(
                            CallbackCompletableObserver(
                                RecordingsErrorConsumer(5, Timber.Forest::e),
                                onComplete,
                            )
                        )
                    }
                } else {
                    // A null emission starts nothing, and loads from earlier emissions are left
                    // running.
                    Timber.i("Failed to fetch user info")
                }
            }
        }
    }
}
