package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

/**
 * Supplies cast configuration; both methods take a Context.
 */
public interface CastOptionsProvider {
    List<CastSessionProvider> getAdditionalSessionProviders(Context context);
    CastOptions getCastOptions(Context context);
}
