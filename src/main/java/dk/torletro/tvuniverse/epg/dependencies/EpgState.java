/*
 * Holds a guide position, made of a time in seconds and the index of the first visible row, and
 * writes it to and reads it from an Android Parcel so it can be kept in a Bundle.
 */
package dk.torletro.tvuniverse.epg.dependencies;

import android.os.Parcel;
import android.os.Parcelable;

public class EpgState implements Parcelable {
    public final long timeInSeconds;
    public final int firstVisibleRowIdx;

    public EpgState(long timeInSeconds, int firstVisibleRowIdx) {
        this.timeInSeconds = timeInSeconds;
        this.firstVisibleRowIdx = firstVisibleRowIdx;
    }

    @Override
    public final String toString() {
        return "TVGuideState{timeInSeconds=" + timeInSeconds + ", firstVisibleRowIdx=" + firstVisibleRowIdx + '}';
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order, long then int, must match the read order in createFromParcel, or the
        // values come back wrong.
        dest.writeLong(this.timeInSeconds);
        dest.writeInt(this.firstVisibleRowIdx);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<EpgState> CREATOR = new Creator<EpgState>() {
        @Override
        public final EpgState createFromParcel(Parcel source) {
            long timeInSeconds = source.readLong();
            int firstVisibleRowIdx = source.readInt();
            return new EpgState(timeInSeconds, firstVisibleRowIdx);
        }

        @Override
        public final EpgState[] newArray(int size) {
            return new EpgState[size];
        }
    };
}
