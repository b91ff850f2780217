package dk.torletro.app.trinity;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import dk.soltanex.common.drm.DrmService;
import dk.soltanex.drm.TorletroDrmClientRepo;

import org.koin.core.scope.Scope;

import unnamed.ClassReflection;
import unnamed.ClassReflectionFactory;
import unnamed.DrmClientConfig;
import unnamed.EventLogger;
import unnamed.Function2Result;
import unnamed.Logger2;
import unnamed.MediaSessionHolder;

/**
 * Koin definition that builds a TorletroDrmClientRepo from dependencies resolved in the given scope.
 */
public final class DrmClientRepoModule implements Function2Result {

    @Override
    public final Object createDrmClientRepo(Object rawScope, Object rawParameters) {
        // Each dependency is resolved without a qualifier or parameters, so all of them must
        // already be registered in this scope or resolution fails.
        Scope scope = (Scope) rawScope;
        ClassReflectionFactory reflection = ClassReflection.factory;
        MediaSessionHolder mediaSessionHolder = (MediaSessionHolder) scope.b(null, reflection.getKotlinClass(MediaSessionHolder.class), null);
        DrmService drmService = (DrmService) scope.b(null, reflection.getKotlinClass(DrmService.class), null);
        EventLogger eventLogger = (EventLogger) scope.b(null, reflection.getKotlinClass(EventLogger.class), null);
        SharedPreferences preferences = (SharedPreferences) scope.b(null, reflection.getKotlinClass(SharedPreferences.class), null);
        // Forwards DRM errors to the logger
        DrmModuleDrmModuleClosure1x2x1 errorReporter = new DrmModuleDrmModuleClosure1x2x1(1, Logger2.tree, Logger2.Tree.class, "e",
                "e(Ljava/lang/Throwable;)V", 0);
        // Resolved after the error reporter is built; the lookup order does not change the
        // constructor argument order below.
        DrmClientConfig drmClientConfig = (DrmClientConfig) scope.b(null, reflection.getKotlinClass(DrmClientConfig.class), null);
        ConnectivityManager connectivityManager = (ConnectivityManager) scope.b(null, reflection.getKotlinClass(ConnectivityManager.class), null);
        return new TorletroDrmClientRepo(mediaSessionHolder, drmClientConfig, drmService, eventLogger, preferences,
                errorReporter, connectivityManager);
    }
}
