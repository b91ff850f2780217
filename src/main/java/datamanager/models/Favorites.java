/*
 * Holds the favorites lists read by Gson. getLists never returns null. getCount reports the
 * server's total key, which is not derived from the number of lists.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Favorites implements Serializable {
    @SerializedName("total")
    private int total;
    @SerializedName("lists")
    private ArrayList<Favorite> lists;

    public ArrayList<Favorite> getLists() {
        return lists == null ? new ArrayList<Favorite>() : lists;
    }

    public int getCount() {
        return total;
    }
}
