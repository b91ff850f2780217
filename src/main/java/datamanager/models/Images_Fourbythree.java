/*
 * Holds the large image value read by Gson. It stays null when the key is absent.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Images_Fourbythree implements Serializable{

	private static final long serialVersionUID = 1L;

	@SerializedName("large")
	public String large;

}
