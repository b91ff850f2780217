/*
 * Holds one search result bucket: the server's total count and the items returned. total is read
 * separately and is not taken from the array length.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalSearchItems implements Serializable {
    @SerializedName("total")
	private int total;
    @SerializedName("items")
	private GlobalSearchItem[] items;
	
	public int getTotal() {
		return total;
	}
	
	public GlobalSearchItem[] getItems() {
		return items;
	}
}
