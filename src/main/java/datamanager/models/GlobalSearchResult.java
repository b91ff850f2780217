/*
 * Groups global search hits into rent, upcoming and watchnow buckets, each a GlobalSearchItems
 * read by Gson. A bucket whose key is absent stays null.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalSearchResult implements Serializable {
    @SerializedName("rent")
    private GlobalSearchItems rent;
    @SerializedName("upcoming")
    private GlobalSearchItems upcoming;
    @SerializedName("watchnow")
    private GlobalSearchItems watchnow;
	
	public GlobalSearchItems getRent() {
		return rent;
	}
	
	public GlobalSearchItems getUpcoming() {
		return upcoming;
	}
	
	public GlobalSearchItems getWatchnow() {
		return watchnow;
	}
}
