/*
 * Holds the server's answer on whether the user may play a movie, read by Gson from keys such as
 * access and movie_id. Only the access flag and the movie id have getters.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

public class Access {

    @SerializedName("geoblocked")
    private boolean geoBlocked;

    @SerializedName("expires")
    private String expires;

    @SerializedName("accessreason")
    private String accessReason;

    @SerializedName("access")
    private boolean access;

    @SerializedName("movie_id")
    private String movieId;

    @SerializedName("expiresinsec")
    private int expiresInSec;

    public boolean hasAccess(){
        return access;
    }

    public String getMovieId() {
        return movieId;
    }
}
