/*
 * Pairs a favorite item's id with its name. Favorite builds one of these for each entry of its
 * items array.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

public class FavoriteItem {
    @SerializedName("id")
    private String _id;
    @SerializedName("name")
    private String _name;

    public FavoriteItem(String id, String name) {
        _id = id;
        _name = name;
    }

    public String getID() {
        return _id;
    }

    public String getName() {
        return _name;
    }
}
