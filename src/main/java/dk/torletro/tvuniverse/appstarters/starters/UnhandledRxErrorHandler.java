/*
 * Logs every error it receives through Timber, wrapped in
 * RxPluginErrorAppStarter.RxPluginUnHandledError, then returns Unit as a Kotlin Function1 must.
 */
package dk.torletro.tvuniverse.appstarters.starters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class UnhandledRxErrorHandler implements Function1<Throwable, Unit> {
    @Override
    public final Unit invoke(Throwable error) {
        Timber.e(new RxPluginErrorAppStarter.RxPluginUnHandledError(error));
        return Unit.INSTANCE;
    }
}
