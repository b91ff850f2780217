/*
 * Records a playback position for an archive or movie asset as seconds and percentage watched.
 * Gson fills it from the bookmark keys, or one of the constructors sets part of it. setSeconds is
 * the only method here that keeps percentage in step with seconds.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public static final String TYPE_ARCHIVE = "archive";
    public static final String TYPE_MOVIE = "movie";

    @SerializedName("type")
    public String type; // asset type
    @SerializedName("id")
    public String id; // asset id

    @SerializedName("seconds")
    public int seconds;
    @SerializedName("percentage")
    public int percentage;
    @SerializedName("timestamp")
    public Date timestamp;

    public Bookmark() {}
    public Bookmark(String assetType, String assetId){
        this.type = assetType;
        this.id = assetId;
    }

    public Bookmark(int seconds) {
        this.seconds = seconds;
    }

    /**
     * Reads only seconds. A missing or non-integer value is printed as a stack trace, and seconds
     * stays 0.
     */
    public Bookmark(JSONObject json) {
        try {
            seconds = json.getInt("seconds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getSeconds() {
        return seconds;
    }
    /**
     * Percentage is whole percent of the duration, and the cast truncates it. For example, 2700
     * seconds of a 90-minute asset gives 2700 / 5400 * 100 = 50.
     */
    public void setSeconds(int durationInMinutes, int seconds) {
        this.seconds = seconds;
        percentage = (int) (seconds / (durationInMinutes * 60.0f) * 100.0f);
    }

    public Date getTimestamp() {
        return timestamp;
    }
    public String getId() {
        return id;
    }
    public String getType(){
    	return type;
    }
    public int getPercentage() {
        return percentage;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
