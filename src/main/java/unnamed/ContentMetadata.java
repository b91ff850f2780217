/*
 * AutoValue value type that bundles source info, playback details and a settings summary, each
 * itself an AutoValue class with no setters. The annotation processor generates the concrete
 * subclasses, whose equals and hashCode compare every property by value, so two instances built
 * from equal parts are equal.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ContentMetadata {
    public abstract SourceInfo getSourceInfo();

    public abstract PlaybackDetails getPlaybackDetails();

    public abstract SettingsSummary getSettings();

    @AutoValue
    public abstract static class PlaybackDetails {
        public abstract int getStartOffset();

        public abstract int getEndOffset();

        public abstract long getDurationMillis();

        public abstract boolean isLive();

        public abstract String getTitle();

        public abstract String getSubtitle();

        public abstract String getImageUrl();

        public abstract int getRank();

        public abstract long getTimestampMillis();
    }

    @AutoValue
    public abstract static class SettingsSummary {
        public abstract boolean isEnabled();

        public abstract String getLabel();

        public abstract String getDescription();
    }

    @AutoValue
    public abstract static class SourceInfo {
        public abstract String getId();

        public abstract int getIndex();

        public abstract Plan getPlan();

        public abstract String getUrl();

        public abstract String getToken();

        public abstract String getName();
    }
}
