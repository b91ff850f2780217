/*
 * Empty final class carrying Error Prone's @Immutable annotation and no state.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public final class ImmutableMarker {
}
