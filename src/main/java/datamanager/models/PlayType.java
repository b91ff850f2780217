/*
 * Playback modes parcelled as their ordinal int. Reordering or inserting constants changes how
 * written parcels map back.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

public enum PlayType implements Parcelable {
    MOVIE,
    TV_SHOW,
    LIVE,
    LIVE_STARTED_OVER,
    ARCHIVE,
    RECORDED;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayType> CREATOR = new Creator<PlayType>() {
        @Override
        public PlayType createFromParcel(Parcel in) {
            // Indexes values() by the stored ordinal, so an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return PlayType.values()[in.readInt()];
        }

        @Override
        public PlayType[] newArray(int size) {
            return new PlayType[size];
        }
    };
}
