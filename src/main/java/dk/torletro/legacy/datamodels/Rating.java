/*
 * Holds one rating: a score, its maximum, the source name, a vote count and a URL, all filled by
 * Gson from the annotated keys. TvShow keeps an array of these.
 */
package dk.torletro.legacy.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class Rating implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    public String url;

    /**
     * A double rather than an int, so a score such as 7.5 out of a maxRating of 10 keeps its
     * fraction.
     */
    @SerializedName("rating")
    public double rating;

    @SerializedName("max")
    public int maxRating;

    @SerializedName("source")
    public String source;

    @SerializedName("votes")
    public int votes;

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final double getRating() {
        return rating;
    }

    public final void setRating(final double rating) {
        this.rating = rating;
    }

    public final void setMaxRating(final int maxRating) {
        this.maxRating = maxRating;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(final String source) {
        this.source = source;
    }

    public final void setVotes(final int votes) {
        this.votes = votes;
    }
}
