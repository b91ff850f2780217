/*
 * Holds the large and xxlarge image values. Both default to empty strings, which Gson keeps when a
 * key is absent because it uses the implicit no-argument constructor.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Images_SixteenByNine implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("large")
    public String large = "";

    @SerializedName("xxlarge")
    public String xxlarge = "";
}
