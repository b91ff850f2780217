/*
 * Holds two URLs that Gson reads from the "q5" and "q10" keys. StreamUrl carries one of these
 * under "bif".
 */
package dk.torletro.legacy.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class BaseIndexFrameFile implements Serializable {
    @SerializedName("q5")
    public String q5Url;

    @SerializedName("q10")
    public String q10Url;

    public final String getQ5Url() {
        return q5Url;
    }
}
