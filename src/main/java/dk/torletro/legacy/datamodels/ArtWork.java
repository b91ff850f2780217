/*
 * Holds image URLs for up to five sizes of one picture. Gson fills them through the annotated
 * keys, or the JSONObject constructor copies each key only when it is present. Item and
 * MoviePackage keep instances of it for covers and artwork.
 */
package dk.torletro.legacy.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ArtWork implements Serializable {

    private static final String TAG = "ArtWork";

    private static final long serialVersionUID = 1L;

    @SerializedName("micro")
    private String microUrl;

    @SerializedName("small")
    private String smallUrl;

    @SerializedName("medium")
    public String mediumUrl;

    @SerializedName("large")
    public String largeUrl;

    @SerializedName("big")
    public String bigUrl;

    /**
     * All five reads share one try block, so a JSONException stops the copying at the failing key
     * and later fields stay null. The exception is printed and not rethrown, so the caller still
     * gets a partly filled object. A null argument throws a NullPointerException, which is not
     * caught here.
     */
    public ArtWork(final JSONObject jsonObject) {
        try {
            if(jsonObject.has("micro")) {
                microUrl = jsonObject.getString("micro");
            }
            if(jsonObject.has("small")) {
                smallUrl = jsonObject.getString("small");
            }
            if(jsonObject.has("medium")) {
                mediumUrl = jsonObject.getString("medium");
            }
            if(jsonObject.has("large")) {
                largeUrl = jsonObject.getString("large");
            }
            if(jsonObject.has("big")) {
                bigUrl = jsonObject.getString("big");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every URL null until Gson or a caller fills them.
     */
    public ArtWork() {
    }

    public final String getMediumUrl() {
        return mediumUrl;
    }

    public final void setMediumUrl(final String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public final String getBigUrl() {
        return bigUrl;
    }
}
