/*
 * Holds an episode's show, season and episode details as Gson reads them from JSON, and passes
 * them between components as a Parcel. Download's ordering reads only the season number and the
 * episode number.
 */
package dk.torletro.hlsoffline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Absent JSON keys leave the int fields at 0 and the strings null, and those zeros take part in
 * Download's ordering.
 */
public class EpisodeInfo implements Parcelable {

    /**
     * Episode number within its season; Download.compareTo subtracts these to order episodes.
     */
    @SerializedName("no")
    private int no;
    @SerializedName("name")
    private String name;
    /**
     * season is a text field, while seasonNumber holds the numeric value used for sorting.
     */
    @SerializedName("season")
    private String season;
    @SerializedName("seasonid")
    private String seasonId;
    @SerializedName("seasonno")
    private int seasonNumber;
    @SerializedName("tvshow")
    private String tvShow;
    @SerializedName("tvshowid")
    private String tvShowId;
    @SerializedName("tvshowartwork")
    private String tvShowArtwork;

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getSeason() {
        return season;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getTvShow() {
        return tvShow;
    }

    public String getTvShowId() {
        return tvShowId;
    }

    public String getTvShowArtwork() {
        return tvShowArtwork;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes; the two ints sit at positions one and five, so
     * moving a field on one side only shifts every later read.
     */
    protected EpisodeInfo(Parcel in) {
        this.no = in.readInt();
        this.name = in.readString();
        this.season = in.readString();
        this.seasonId = in.readString();
        this.seasonNumber = in.readInt();
        this.tvShow = in.readString();
        this.tvShowId = in.readString();
        this.tvShowArtwork = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.no);
        dest.writeString(this.name);
        dest.writeString(this.season);
        dest.writeString(this.seasonId);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.tvShow);
        dest.writeString(this.tvShowId);
        dest.writeString(this.tvShowArtwork);
    }

    public static final Creator<EpisodeInfo> CREATOR = new Creator<EpisodeInfo>() {
        @Override
        public EpisodeInfo createFromParcel(Parcel source) {
            return new EpisodeInfo(source);
        }

        @Override
        public EpisodeInfo[] newArray(int size) {
            return new EpisodeInfo[size];
        }
    };
}
