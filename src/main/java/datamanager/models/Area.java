/*
 * Lists the API areas a request can target. Each area is paired with the lowercase string that
 * Gson writes for it and that toString returns.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

public enum Area {

    @SerializedName("livetv")
    LIVETV("livetv"),
    @SerializedName("movie")
    MOVIE("movie"),
    @SerializedName("users")
    USERS("users"),
    @SerializedName("tvguide")
    TVGUIDE("tvguide"),
    @SerializedName("archive")
    ARCHIVE("archive"),
    @SerializedName("system")
    SYSTEM("system"),
    @SerializedName("content")
    CONTENT("content");

    private String string;

    private Area(String string) {
        this.string = string;
    }

    /**
     * This override is final, so string concatenation yields the wire name, such as livetv, rather
     * than LIVETV.
     */
    public final String toString() {
        return this.string;
    }
}
