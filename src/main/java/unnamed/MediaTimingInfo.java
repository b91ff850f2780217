/*
 * AutoValue value type pairing a media source and a status with a millisecond timestamp; AutoValue
 * generates the implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MediaTimingInfo {
    public abstract MediaSourceInfo source();

    public abstract long timestampMillis();

    public abstract MediaStatus status();
}
