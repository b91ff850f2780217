/*
 * Converts a Cast MediaTrack into a SubtitleAudioItem: a null language or name becomes an empty
 * string, and the long track id is narrowed to int. The display name starts as the language and
 * can be replaced later, isSelected is always false, and hashId returns the id widened back to
 * long.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.cast.MediaTrack;

import datamanager.models.player.subtitle.SubtitleAudioItem;

/** Turns a cast media's text track into the item of the subtitle choice (its id is the track's). */
public class MediaTrackMapper {
    public static SubtitleAudioItem fromMediaTrack(final MediaTrack track) {
        // The int cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE, for example
        // 2^32 + 5, becomes 5.
        return new CastTrackItem(track.getLanguage() != null ? track.getLanguage() : "",
                track.getName() != null ? track.getName() : "", (int) track.getId());
    }

    /** A cast text track as a subtitle item: its id is the track id that setActiveMediaTracks takes. */
    static final class CastTrackItem implements SubtitleAudioItem {
        private final String language;
        private final String name;
        private final int id;
        /**
         * The only mutable field, set to the language at construction and changed only through
         * setDisplayName.
         */
        private String displayName;

        CastTrackItem(String language, String name, int id) {
            this.language = language;
            this.name = name;
            this.id = id;
            this.displayName = language;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String getLanguage() {
            return language;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public long hashId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes language, name and id in that order; displayName is not written to the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(language);
            dest.writeString(name);
            dest.writeInt(id);
        }
    }
}
