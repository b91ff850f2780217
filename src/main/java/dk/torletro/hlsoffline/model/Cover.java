/*
 * Maps the JSON "original" field to one cover image path, which Metadata puts a prefix on.
 */
package dk.torletro.hlsoffline.model;

import com.google.gson.annotations.SerializedName;

public class Cover {

    @SerializedName("original")
    private String CoverUrl;

    public String getCoverUrl() {
        return CoverUrl;
    }
}
