/*
 * Adapts HttpDataSource.a to ObjectPredicate by casting each argument to String, so non-String
 * arguments throw ClassCastException.
 */
package unnamed;

import androidx.media3.datasource.HttpDataSource;

public final class ContentTypePredicate implements ObjectPredicate {
    @Override
    public final boolean apply(Object obj) {
        return HttpDataSource.a((String) obj);
    }
}
