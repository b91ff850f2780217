/*
 * Describes a playable stream: plain and secure URLs, presence info, a token, a start position, a
 * maximum scrubbing position, a frame-index file, an id and a duration. Gson fills it from the
 * annotated keys. The copy constructor makes another instance with the same values. It also
 * travels between Android components as a Parcelable through writeToParcel and the Parcel
 * constructor.
 */
package dk.torletro.legacy.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class StreamUrl implements Parcelable, Serializable {
    @SerializedName("url")
    public String url;

    @SerializedName("secure_url")
    public String secureUrl;

    @SerializedName("presenceinfo")
    public String presenceInfo;

    @SerializedName("token")
    public String token;

    @SerializedName("position")
    public int position;

    @SerializedName("maxscrubbingposition")
    public int maxScrubbingPosition;

    @SerializedName("bif")
    public BaseIndexFrameFile baseIndexFrameFile;

    /** The stream's quality id (the cast receiver's). */
    @SerializedName("id")
    public int id;

    /** The stream's duration in milliseconds; -1 when it is open (a live stream). */
    @SerializedName("duration")
    public int duration = -1;

    public StreamUrl() {
    }

    /**
     * Copies each of the nine fields one by one. baseIndexFrameFile is the same object in both
     * instances, so setting q5Url through one copy shows in the other. A null argument throws a
     * NullPointerException.
     */
    public StreamUrl(StreamUrl streamUrl) {
        url = streamUrl.url;
        secureUrl = streamUrl.secureUrl;
        presenceInfo = streamUrl.presenceInfo;
        token = streamUrl.token;
        maxScrubbingPosition = streamUrl.maxScrubbingPosition;
        position = streamUrl.position;
        baseIndexFrameFile = streamUrl.baseIndexFrameFile;
        id = streamUrl.id;
        duration = streamUrl.duration;
    }

    /**
     * Reads in the order writeToParcel writes: four strings, two ints, then one Serializable. Both
     * sides must change together, or values land in the wrong fields.
     */
    protected StreamUrl(Parcel in) {
        url = in.readString();
        secureUrl = in.readString();
        presenceInfo = in.readString();
        token = in.readString();
        position = in.readInt();
        maxScrubbingPosition = in.readInt();
        // A null frame file written by writeSerializable comes back as null, so the cast does not
        // fail for that case.
        baseIndexFrameFile = (BaseIndexFrameFile) in.readSerializable();
    }

    public static final Creator<StreamUrl> CREATOR = new Creator<StreamUrl>() {
        @Override
        public StreamUrl createFromParcel(Parcel in) {
            return new StreamUrl(in);
        }

        @Override
        public StreamUrl[] newArray(int size) {
            return new StreamUrl[size];
        }
    };

    /**
     * The position field is printed under the label bookmarkPosition. The token is printed as
     * plain text. BaseIndexFrameFile has no toString of its own, so it prints as its class name
     * and hash.
     */
    @Override
    public String toString() {
        return "StreamUrl{" +
                "url='" + url + '\'' +
                ", secureUrl='" + secureUrl + '\'' +
                ", presenceInfo='" + presenceInfo + '\'' +
                ", token='" + token + '\'' +
                ", bookmarkPosition='" + position + '\'' +
                ", maxScrubbingPosition='" + maxScrubbingPosition + '\'' +
                ", baseIndexFrameFile='" + baseIndexFrameFile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(secureUrl);
        dest.writeString(presenceInfo);
        dest.writeString(token);
        dest.writeInt(position);
        dest.writeInt(maxScrubbingPosition);
        dest.writeSerializable(baseIndexFrameFile);
    }
}
