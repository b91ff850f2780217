/*
 * Describes a genre: its name, url id, item count, numeric id and optional subcategories, and it
 * can be used as a ResultItem. The JSONObject constructor fills the first four fields.
 * subcategories comes only from Gson mapping.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultItem;

public class Genre extends ResultItem {
	
	@SerializedName("name")
	private String _name;
	@SerializedName("url_id")
	private String _urlId;
	@SerializedName("count")
	private int _count;
	@SerializedName("id")
    private int genre_id;
    @SerializedName("subcategories")
    private Genre[] subcategories;

    public Genre(JSONObject jObject) {
		try {
			_name = jObject.getString("name");
			_urlId = jObject.getString("url_id");
			_count = jObject.getInt("count");
            genre_id = jObject.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getName() {
		return _name;
	}
	
	public String getUrlId() {
		return _urlId;
	}
	
	public int getCount() {
		return _count;
	}

    public int getGenreId() {
        return genre_id;
    }

    public Genre[] getSubcategories() {
        return subcategories;
    }

    /**
     * Returns null, and getId returns an empty string whatever the genre. Callers that need the id
     * use getGenreId.
     */
    @Override
	public String getResultType() {
		return null;
	}

	@Override
	public String getId() {
		return "";
	}
	
}
