package dk.torletro.tvuniverse.appstarters.starters;

import unnamed.ContentCallback;
import unnamed.Logger2;
import unnamed.Unit;

/**
 * Receives Throwables that no Rx subscriber handled and records them as errors; always returns
 * Unit.
 */
public final class UnhandledRxErrorHandler implements ContentCallback {
    @Override
    public final Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        Logger2.instance.recordError(new RxPluginErrorAppStarter.RxPluginUnHandledError(error));
        return Unit.INSTANCE;
    }
}
