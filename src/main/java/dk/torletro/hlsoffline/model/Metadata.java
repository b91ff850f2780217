/*
 * Holds one asset's metadata as Gson maps it from the movie info JSON, with nested episode details
 * and a cover. Instances are also carried between components as Parcels, where Cover goes as JSON
 * text through the shared static Gson instance. from converts any object that serializes to
 * compatible JSON into a Metadata.
 */
package dk.torletro.hlsoffline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Metadata implements Parcelable {

    private final static String ASSET_TYPE_EPISODE = "episode";
    private final static String ASSET_TYPE_MOVIE = "movie";

    /**
     * One shared Gson serves from, the cover JSON written to parcels and its parsing back; Gson
     * instances are thread-safe.
     */
    private final static Gson gson = new Gson();

    @SerializedName("assettype")
    private String assetType;
    @SerializedName("id")
    private String id;
    @SerializedName("tvshow_id")
    private String tvShowId;
    @SerializedName("url_id")
    private String urlId;
    @SerializedName("title")
    private String title;
    @SerializedName("presentableTitle")
    private String presentableTitle;
    @SerializedName("name")
    private String name;
    @SerializedName("length_in_minutes")
    private int lengthInMinutes;
    @SerializedName("vcas_id")
    private String vcasId;
    @SerializedName("genres")
    private ArrayList<String> genres;
    @SerializedName("cover_prefix")
    private String coverPrefix;
    @SerializedName("episodeinfo")
    private EpisodeInfo episodeInfo;
    @SerializedName("covers")
    private Cover cover;
    @SerializedName("downloadable")
    private boolean downloadable;

    public static Metadata from(Object obj) {
        return gson.fromJson(gson.toJson(obj), Metadata.class);
    }

    /**
     * Exact, case-sensitive match on assetType; a null or different type makes both isMovie and
     * isTVShow false.
     */
    public boolean isMovie() {
        return ASSET_TYPE_MOVIE.equals(assetType);
    }

    public boolean isTVShow() {
        return ASSET_TYPE_EPISODE.equals(assetType);
    }

    public String getId() {
        return id;
    }

    public String getTvShowId() {
        return tvShowId;
    }

    public String getUrlId() {
        return urlId;
    }

    public String getTitle() {
        return title;
    }

    public String getPresentableTitle() {
        return presentableTitle;
    }

    public String getName() {
        return name;
    }

    public int getLengthInMinutes() {
        return lengthInMinutes;
    }

    /**
     * Same value as getLengthInMinutes, so the duration is in minutes.
     */
    public int getDuration() {
        return lengthInMinutes;
    }

    public String getVcasId() {
        return vcasId;
    }

    public ArrayList<String> getGenres() {
        return genres;
    }

    /**
     * Joins prefix and cover path with no separator, e.g. prefix "p/" and path "c.jpg" give
     * "p/c.jpg"; cover must be non-null.
     */
    public String getCoverUrl() {
        return coverPrefix + cover.getCoverUrl();
    }

    public EpisodeInfo getEpisodeInfo() {
        return episodeInfo;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    /**
     * cover is carried in the parcel as JSON text.
     */
    protected Metadata(Parcel in) {
        // Read order must match writeToParcel field by field; genres, the cover JSON, episodeInfo
        // and the downloadable byte follow the strings and ints.
        this.assetType = in.readString();
        this.id = in.readString();
        this.tvShowId = in.readString();
        this.urlId = in.readString();
        this.title = in.readString();
        this.presentableTitle = in.readString();
        this.name = in.readString();
        this.lengthInMinutes = in.readInt();
        this.vcasId = in.readString();
        this.genres = in.createStringArrayList();
        this.coverPrefix = in.readString();
        // Cover has no Parcelable support, so the string read here is parsed back with the shared
        // Gson.
        this.cover = gson.fromJson(in.readString(), Cover.class);
        this.episodeInfo = in.readParcelable(EpisodeInfo.class.getClassLoader());
        this.downloadable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.assetType);
        dest.writeString(this.id);
        dest.writeString(this.tvShowId);
        dest.writeString(this.urlId);
        dest.writeString(this.title);
        dest.writeString(this.presentableTitle);
        dest.writeString(this.name);
        dest.writeInt(this.lengthInMinutes);
        dest.writeString(this.vcasId);
        dest.writeStringList(this.genres);
        dest.writeString(this.coverPrefix);
        dest.writeString(gson.toJson(this.cover));
        // episodeInfo is nested as its own Parcelable, and a null episodeInfo round-trips as null.
        dest.writeParcelable(this.episodeInfo, flags);
        // downloadable goes as one byte, 1 or 0, and reads back true for any non-zero byte.
        dest.writeByte((byte) (downloadable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
