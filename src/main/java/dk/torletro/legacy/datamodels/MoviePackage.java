/*
 * Holds one package: its id, name, medium summary, secure cover prefix and covers, the ids of the
 * movies in it, and a season number. All of these are filled by Gson from the annotated keys. The
 * getters and setters read and write the public fields directly. TvShow keeps an array of these.
 */
package dk.torletro.legacy.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class MoviePackage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public String packageId;

    @SerializedName("name")
    public String packageName;

    @SerializedName("summary_medium")
    public String summaryMedium;

    @SerializedName("cover_prefix_secure")
    public String coverPrefixSecure;

    @SerializedName("covers")
    public ArtWork covers;

    /**
     * Movie ids are kept as strings. getMoviesInPackage returns this same array, so edits to its
     * entries show here.
     */
    @SerializedName("movies_in_package")
    public String[] moviesInPackage;

    /**
     * Stays 0 when the "season_no" key is absent, because Gson leaves the int at its default.
     */
    @SerializedName("season_no")
    public int seasonNo;

    public final String getPackageId() {
        return packageId;
    }

    public final void setPackageId(final String packageId) {
        this.packageId = packageId;
    }

    public final String[] getMoviesInPackage() {
        return moviesInPackage;
    }

    public final void setMoviesInPackage(final String[] moviesInPackage) {
        this.moviesInPackage = moviesInPackage;
    }

    public final void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public final void setSummaryMedium(final String summaryMedium) {
        this.summaryMedium = summaryMedium;
    }

    public final int getSeasonNo() {
        return seasonNo;
    }

    public final void setSeasonNo(final int seasonNo) {
        this.seasonNo = seasonNo;
    }
}
