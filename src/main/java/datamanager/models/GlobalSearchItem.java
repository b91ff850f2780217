/*
 * A Gson model of one search hit: each field is filled from the JSON key named in its annotation
 * and returned unchanged by its getter. Hits and their parameters are Serializable, so a hit can
 * be passed whole wherever Java serialization is used.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One hit of the older global search (watch now, upcoming, rent lists of GlobalSearchItems).
 */
public class GlobalSearchItem implements Serializable {
    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("subtitle")
    String subtitle;
    @SerializedName("image")
    String image;
    @SerializedName("backdrop")
    String backdropUrl;
    @SerializedName("type")
    String type;
    /**
     * The JSON key is all lower case and differs from the field name, so only the annotation binds
     * them.
     */
    @SerializedName("requestparameters")
    RequestParameter[] requestParameters;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** The cover (poster) image. */
    public String getImage() {
        return image;
    }

    /** The wide backdrop image, null when the hit has none. */
    public String getBackdropUrl() {
        return backdropUrl;
    }

    /** The kind of hit: "movie", "epgprogram", "series" (a section header says "headline"). */
    public String getType() {
        return type;
    }

    /** The parameters that a request for the hit's content carries. */
    public RequestParameter[] getRequestParameters() {
        // Returns the array itself, so changes made by a caller show in the hit.
        return requestParameters;
    }

    /** One request parameter of a hit: its name and value. */
    public static class RequestParameter implements Serializable {
        @SerializedName("param")
        public String param;
        @SerializedName("value")
        public String value;
    }
}
