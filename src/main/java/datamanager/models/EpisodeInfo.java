/*
 * Describes an episode together with its show and season. Gson maps the values from keys such as
 * no, season, tvshowid and seasonno, and they are exposed through getters only.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class EpisodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String _name;
    @SerializedName("no")
    private String _no;
    @SerializedName("season")
    private String _season;
    @SerializedName("tvshow")
    private String _tvShow;
    @SerializedName("tvshowartwork")
    private String tvshowartwork;
    /**
     * The season as an int, kept beside the season string and the season id.
     */
    @SerializedName("seasonno")
    private int _seasonNumber;
    @SerializedName("tvshowid")
    private String _tvShowId;
    @SerializedName("seasonid")
    private String _seasonId;

    /**
     * Reads nothing from jObject. An instance built here keeps null strings and season number 0,
     * so populated values come from Gson's field mapping.
     */
    public EpisodeInfo(JSONObject jObject) {

    }

    public String getNo() {
        return _no;
    }

    public String getName() {
        return _name;
    }

    public String getSeason() {
        return _season;
    }

    public String getSeasonId() {
        return _seasonId;
    }

    public String getTvShow() {
        return _tvShow;
    }

    public String getTvShowId() {
        return _tvShowId;
    }

    public int getSeasonNumber() {
        return _seasonNumber;
    }

    public String getTvshowartworkurl() {
        return tvshowartwork;
    }
}
