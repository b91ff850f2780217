/*
 * Supplies cast sessions under a category key derived from the cast options. Each session it
 * creates is paired with a helper that gets the same context, options and dependencies.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Collections;
import java.util.List;

public final class CastSessionProvider extends SessionProviderBase {
    public final CastOptions castOptions;
    public final CastSessionDependencies sessionContext;

    public CastSessionProvider(Context context, CastOptions castOptions, CastSessionDependencies sessionContext) {
        super(context, sessionKey(castOptions));
        this.castOptions = castOptions;
        this.sessionContext = sessionContext;
    }

    private static String sessionKey(CastOptions castOptions) {
        // With an empty namespace list the key comes from the application id alone; otherwise the
        // id and namespaces together build a CastCategory.
        if (Collections.unmodifiableList(castOptions.b).isEmpty()) {
            return ContentTypeConverter.categoryFor(castOptions.a);
        }
        String applicationId = castOptions.a;
        List namespaces = Collections.unmodifiableList(castOptions.b);
        // These checks run only on the non-empty namespaces path.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        if (namespaces == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }
        return CastCategory.build(new CastCategory(applicationId, namespaces));
    }

    @Override
    public final AppCastSession createSession(String str) {
        Object sessionLog = AppCastSession.log;
        Object helperLog = CastSessionHelper.log;
        Context context = this.context;
        CastOptions castOptions = this.castOptions;
        // The category passed here is the key computed from the options in the constructor.
        return new AppCastSession(context, this.category, str, castOptions, this.sessionContext, new CastSessionHelper(context, castOptions, this.sessionContext));
    }

    @Override
    public final boolean isResumeEnabled() {
        // Resume support is read straight from castOptions.e, so it follows whatever the options
        // were built with.
        return this.castOptions.e;
    }
}
