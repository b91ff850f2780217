/*
 * Describes one decoration: a width percent, a URL, a cropped URL and a position string. Gson
 * fills it from its keys, and it travels between Android components as a Parcelable. Item keeps an
 * array of these.
 */
package dk.torletro.legacy.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class Decorations implements Parcelable, Serializable {
    @SerializedName("widthpercent")
    private int widthPercent;
    @SerializedName("url")
    public String url;
    @SerializedName("position")
    private String position;
    @SerializedName("croppedurl")
    public String croppedUrl;

    public Decorations() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, then three strings. Changing the
     * order on one side without the other shifts every later value into the wrong field.
     */
    protected Decorations(Parcel in) {
        widthPercent = in.readInt();
        url = in.readString();
        position = in.readString();
        croppedUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Decorations> CREATOR = new Creator<Decorations>() {
        @Override
        public Decorations createFromParcel(Parcel in) {
            return new Decorations(in);
        }

        @Override
        public Decorations[] newArray(int size) {
            return new Decorations[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widthPercent);
        dest.writeString(url);
        dest.writeString(position);
        dest.writeString(croppedUrl);
    }
}
