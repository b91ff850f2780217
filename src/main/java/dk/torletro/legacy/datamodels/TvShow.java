/*
 * Extends Item with package and rating arrays filled by Gson. It reports "tvshows" as its result
 * type in place of Item's null. It has no JSONObject constructor, so Gson or its setters fill it.
 */
package dk.torletro.legacy.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class TvShow extends Item implements Serializable {
    private static final long serialVersionUID = 1L;

    public TvShow() {
        super();
    }

    @SerializedName("packages")
    public MoviePackage[] packages;

    @SerializedName("ratings")
    public Rating[] ratings;

    public final MoviePackage[] getPackages() {
        return packages;
    }

    public final void setRatings(final Rating[] ratings) {
        this.ratings = ratings;
    }

    public final Rating[] getRatings() {
        return ratings;
    }

    public final void setPackages(final MoviePackage[] packages) {
        this.packages = packages;
    }

    @Override
    public String getResultType() {
        return "tvshows";
    }
}
