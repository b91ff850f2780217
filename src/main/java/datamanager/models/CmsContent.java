package datamanager.models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * CMS header data, with logos chosen per screen density.
 */
public class CmsContent implements Serializable {

    private static final String TAG = "CmsContent";

    @SerializedName("headerlogo")
    private String headerLogo;

    @SerializedName("headertext")
    private String headerText;

    @SerializedName("headerlogos")
    private Map<String, String> headerLogos;

    public String getHeaderLogo() {
        return headerLogo;
    }

    /**
     * Returns the header logo for the given screen density key,
     * or the generic logo if none is available for it.
     * */
    public String getHeaderLogo(String density) {
        // Falls back to the generic logo when the map is null or the key is missing. A key present
        // with a null value returns null.
        if(headerLogos != null && headerLogos.containsKey(density)) {
            return headerLogos.get(density);
        }
        Log.w(TAG, "No image found for density for: " + density + " returning generic logo.");
        return headerLogo;
    }

    public String getHeaderText() {
        return headerText;
    }
}
