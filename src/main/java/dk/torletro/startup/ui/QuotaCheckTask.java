/*
 * Fetches the user's network recording quota in the background, but only when the user holds
 * recording permission. The result is dropped and only failures are logged. The repository's
 * feature flag picks the source. One source is the first value the quota store already holds. The
 * other is a fresh fetch that zips the recordings with the server quota and flat-maps the pair
 * through the repository. The work runs on the IO scheduler and delivers on the Android main
 * thread.
 */
package dk.torletro.startup.ui;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.userInfo.model.UserInfo;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import io.reactivex.internal.functions.Functions;
import unnamed.FunctionWrapper;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PvrClient;
import unnamed.PvrQuotaFunction;
import unnamed.QuotaStore;
import unnamed.QuotaZipper;
import unnamed.RecordingRepository;
import io.reactivex.functions.Action;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public final class QuotaCheckTask implements Action {
    public final UserInfoChangeObserver observer;
    public final UserInfo currentUser;

    public QuotaCheckTask(UserInfoChangeObserver userInfoChangeObserver, UserInfo userInfo) {
        this.observer = userInfoChangeObserver;
        this.currentUser = userInfo;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        UserInfoChangeObserver userInfoChangeObserver = this.observer;
        Intrinsics.checkNotNullParameter(userInfoChangeObserver, "this$0");
        UserInfo userInfo = this.currentUser;
        Intrinsics.checkNotNullParameter(userInfo, "$currentUser");
        UserInfo.Npvr npvr = userInfo.getNpvr();
        // A missing npvr section or a false permission makes the task do nothing.
        if (npvr != null && npvr.getPermission()) {
            RecordingRepository recordingRepository = userInfoChangeObserver.getRecordingRepository();
            boolean useStoredQuota = recordingRepository.featureFlags.get().enabled;
            QuotaStore quotaStore = recordingRepository.quotaStore;
            Single quotaSingle;
            if (useStoredQuota) {
                Flowable storedQuota = quotaStore.observeQuota();
                // firstOrError fails the Single if the store's stream completes before emitting,
                // and that error reaches the logger below.
                quotaSingle = storedQuota.firstOrError();
            } else {
                Single recordings = quotaStore.source.fetch();
                PvrClient pvrClient = recordingRepository.pvrClient;
                Single pvrQuota = pvrClient.api.getPvrQuota();
                PvrQuotaFunction quotaFunction = new PvrQuotaFunction(0, pvrClient);
                // Zip waits for both the recordings fetch and the mapped quota, so a failure in
                // either one fails the whole Single.
                Single zipped = Single.zip(recordings,
                        new io.reactivex.internal.operators.single.SingleMap<>(pvrQuota, quotaFunction), new QuotaZipper(1));
                FunctionWrapper wrapper = new FunctionWrapper(2, recordingRepository);
                quotaSingle = new SingleFlatMap<>(zipped, wrapper);
            }
            // subscribeOn puts the store or network work on the IO pool, and observeOn moves the
            // callbacks to the main thread.
            Single scheduled = quotaSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            io.reactivex.functions.Consumer onSuccess = Functions.emptyConsumer();
            UserInfoChangeObserverGetQuotaIfNeededDisposableClosure2 logError = new UserInfoChangeObserverGetQuotaIfNeededDisposableClosure2(1,
                    Timber.Forest, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
            // The method reference turns the Kotlin function, which forwards to Timber's
            // e(Throwable), into an RxJava Consumer for errors.
            io.reactivex.functions.Consumer<Throwable> onError = logError::invoke;
            scheduled.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
    }
}
