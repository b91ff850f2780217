package dk.torletro.startup.ui;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.userInfo.model.UserInfo;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleZipArray;

import unnamed.ChainedSingle;
import unnamed.EmptyConsumer;
import unnamed.FirstAsSingle;
import unnamed.FlowableFirst;
import unnamed.FunctionAdapter;
import unnamed.FunctionWrapper;
import unnamed.KoinModuleDefinitions;
import unnamed.LambdaDispatcher;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.PvrClient;
import unnamed.PvrQuotaFunction;
import unnamed.QuotaStore;
import unnamed.QuotaZipper;
import unnamed.RecordingRepository;
import unnamed.RunnableAction;
import unnamed.RxFlowable;
import unnamed.RxSchedulers;
import io.reactivex.Single;

/**
 * Fetches the recording quota for the current user when they have NPVR permission; the result is
 * discarded and errors are only logged.
 */
public final class QuotaCheckTask implements RunnableAction {
    public final UserInfoChangeObserver observer;
    public final UserInfo currentUser;

    public QuotaCheckTask(UserInfoChangeObserver userInfoChangeObserver, UserInfo userInfo) {
        this.observer = userInfoChangeObserver;
        this.currentUser = userInfo;
    }

    @Override // unnamed.RunnableAction
    public final void run() {
        UserInfoChangeObserver userInfoChangeObserver = this.observer;
        Intrinsics.checkNotNullParameter(userInfoChangeObserver, "this$0");
        UserInfo userInfo = this.currentUser;
        Intrinsics.checkNotNullParameter(userInfo, "$currentUser");
        UserInfo.Npvr npvr = userInfo.getNpvr();
        // A missing NPVR section counts the same as no permission, and nothing is fetched.
        if (npvr != null && npvr.getPermission()) {
            RecordingRepository recordingRepository = userInfoChangeObserver.recordingRepository;
            boolean useStoredQuota = recordingRepository.featureFlags.get().enabled;
            QuotaStore quotaStore = recordingRepository.quotaStore;
            Single quotaSingle;
            // The feature flag picks the source: the first value emitted by the quota store, or a
            // fresh fetch from the network.
            if (useStoredQuota) {
                RxFlowable storedQuota = quotaStore.observeQuota();
                // Only the first emission is taken, so the single finishes instead of following
                // later store updates.
                FlowableFirst firstQuota = new FlowableFirst<>(storedQuota);
                quotaSingle = new FirstAsSingle<>(firstQuota);
            } else {
                SingleCreate recordings = quotaStore.source.fetch();
                PvrClient pvrClient = recordingRepository.pvrClient;
                Single pvrQuota = pvrClient.api.getPvrQuota();
                PvrQuotaFunction quotaFunction = new PvrQuotaFunction(0, pvrClient);
                FunctionAdapter quotaMapper = new FunctionAdapter(2, quotaFunction);
                // Recordings and the PVR quota are fetched in parallel and zipped; if either
                // fails, the whole single fails.
                SingleZipArray zipped = Single.zip(recordings,
                        new io.reactivex.internal.operators.single.SingleMap<>(pvrQuota, quotaMapper), new QuotaZipper(1));
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(2, recordingRepository);
                FunctionWrapper wrapper = new FunctionWrapper(2, lambdaDispatcher);
                quotaSingle = new ChainedSingle<>(zipped, wrapper);
            }
            // The work runs on the IO scheduler and the result is delivered on the main thread.
            Single scheduled = quotaSingle.subscribeOn(RxSchedulers.IO).observeOn(MainThreadScheduler.get());
            // Constructed and thrown away; nothing keeps a reference to it.
            new KoinModuleDefinitions(3);
            EmptyConsumer onSuccess = new EmptyConsumer();
            UserInfoChangeObserverGetQuotaIfNeededDisposableClosure2 logError = new UserInfoChangeObserverGetQuotaIfNeededDisposableClosure2(1,
                    Logger2.DEFAULT, Logger2.Tree.class, "e", "e(Ljava/lang/Throwable;)V", 0);
            FunctionAdapter onError = new FunctionAdapter(10, logError);
            // The returned disposable is not kept, so this subscription cannot be cancelled from
            // here.
            scheduled.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
    }
}
