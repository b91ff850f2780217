/*
 * Parses one favorites list from a JSONObject into its id, name, type, total and items. It also
 * joins the item ids with commas, and getIDs exposes that string.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favorite {
    @SerializedName("name")
    private String _name;
    @SerializedName("type")
    private String _type;
    @SerializedName("total")
    private int _total;
    @SerializedName("id")
    private int _id;
    @SerializedName("items")
    private ArrayList<FavoriteItem> _items;
    /**
     * Has no annotation, so Gson would map it only from a key named _ids. The JSONObject
     * constructor computes it.
     */
    private String _ids;

    public Favorite(JSONObject jObject) {
        // A JSONException stops parsing at the failing key. Fields read before it keep their
        // values, and the rest stay at their defaults.
        try {
            _id = jObject.getInt("id");
            _name = jObject.getString("name");
            _type = jObject.getString("type");
            _total = jObject.getInt("total");
            _items = new ArrayList<FavoriteItem>();

            JSONArray itemsArray = jObject.getJSONArray("items");

            _ids = "";
            // Appends each id followed by a comma. For example, ids 7 and 9 build "7,9," before
            // the last comma is cut below.
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemObject = itemsArray.getJSONObject(i);

                FavoriteItem item = new FavoriteItem(itemObject.getString("id"),
                        itemObject.getString("name"));

                _ids += itemObject.getString("id") + ",";
                _items.add(item);

            }

            // An empty items array leaves _ids null rather than an empty string.
            if (_ids.length() > 0) {
                _ids = _ids.substring(0, _ids.length() - 1);
            } else {
                _ids = null;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getType() {
        return _type;
    }

    public int getTotal() {
        return _total;
    }

    /**
     * Never returns null. However, the list made for a null _items is new on each call, so adding
     * to it changes nothing stored.
     */
    public ArrayList<FavoriteItem> getItems() {
        return _items == null ? new ArrayList<FavoriteItem>() : _items;
    }

    public String getIDs() {
        return _ids;
    }
}
