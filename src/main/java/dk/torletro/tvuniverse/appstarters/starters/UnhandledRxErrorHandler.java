package dk.torletro.tvuniverse.appstarters.starters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.Logger2;

/**
 * Receives Throwables that no Rx subscriber handled and records them as errors; always returns
 * Unit.
 */
public final class UnhandledRxErrorHandler implements Function1<Throwable, Unit> {
    @Override
    public final Unit invoke(Throwable error) {
        Logger2.instance.recordError(new RxPluginErrorAppStarter.RxPluginUnHandledError(error));
        return Unit.INSTANCE;
    }
}
