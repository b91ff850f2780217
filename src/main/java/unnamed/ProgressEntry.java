/*
 * Immutable AutoValue type holding a title, a duration and a position, the last two in
 * milliseconds.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProgressEntry {

    public abstract String getTitle();

    public abstract long getDurationMillis();

    public abstract long getPositionMillis();
}
