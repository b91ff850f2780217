/*
 * Carries one editorial item as public fields that Gson fills from the title, category, image and
 * content keys.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Editorial implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("title")
	public String title;
	@SerializedName("category")
	public String category;
	@SerializedName("image")
	public String image;
	@SerializedName("content")
	public String content;
}
