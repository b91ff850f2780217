/*
 * Koin definition function that resolves each collaborator of TorletroDrmClientRepo from the scope
 * by its Kotlin class, with no qualifier and no parameters. It also builds an error reporter bound
 * to Timber's e(Throwable). The second argument, the definition parameters, is ignored, so the
 * repo depends only on what the scope can provide.
 */
package dk.torletro.app.trinity;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import dk.soltanex.common.drm.DrmService;
import dk.soltanex.drm.TorletroDrmClientRepo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.DeviceRepository;
import unnamed.DrmClientSettings;
import timber.log.Timber;
import unnamed.MediaSessionHolder;

/**
 * Koin definition that builds a TorletroDrmClientRepo from dependencies resolved in the given scope.
 */
public final class DrmClientRepoModule implements Function2 {

    @Override
    public final Object invoke(Object rawScope, Object rawParameters) {
        Scope scope = (Scope) rawScope;
        // Each lookup passes a null qualifier and null parameters, so it asks for the unqualified
        // definition of that type.
        MediaSessionHolder mediaSessionHolder = (MediaSessionHolder) scope.get(Reflection.getOrCreateKotlinClass(MediaSessionHolder.class), null, null);
        DrmService drmService = (DrmService) scope.get(Reflection.getOrCreateKotlinClass(DrmService.class), null, null);
        DrmClientSettings eventLogger = (DrmClientSettings) scope.get(Reflection.getOrCreateKotlinClass(DrmClientSettings.class), null, null);
        SharedPreferences preferences = (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // Forwards DRM errors to the logger
        Function1 errorReporter = new DrmModuleDrmModuleClosure1x2x1(1, Timber.Forest, Timber.Forest.class, "e",
                "e(Ljava/lang/Throwable;)V", 0);
        DeviceRepository drmClientConfig = (DeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null);
        ConnectivityManager connectivityManager = (ConnectivityManager) scope.get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null);
        // Arguments follow the constructor's parameter order, which differs from the lookup order
        // above. Keep them aligned with the constructor when either side changes.
        return new TorletroDrmClientRepo(mediaSessionHolder, drmClientConfig, drmService, eventLogger, preferences,
                errorReporter, connectivityManager);
    }
}
