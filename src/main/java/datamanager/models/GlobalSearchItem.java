package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One hit of the older global search (watch now, upcoming, rent lists of GlobalSearchItems).
 */
public class GlobalSearchItem implements Serializable {
    @SerializedName("type")
    String type;

    /** The kind of hit: "movie", "epgprogram", "series" (a section header says "headline"). */
    public String getType() {
        return type;
    }
}
