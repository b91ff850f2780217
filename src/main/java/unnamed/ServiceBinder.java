/*
 * Keeps the CastTvHostService passed at construction in a final field and declares no methods of
 * its own.
 */
package unnamed;

import com.google.android.gms.cast.tv.internal.CastTvHostService;

public final class ServiceBinder implements ServiceCallbackInterface {
    public final CastTvHostService service;

    public ServiceBinder(CastTvHostService castTvHostService) {
        this.service = castTvHostService;
    }
}
