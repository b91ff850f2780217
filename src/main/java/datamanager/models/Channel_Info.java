/*
 * Holds descriptive channel data read by Gson: logos, archive days, two names and a scrubbing
 * rule, all in public fields with no accessors.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Channel_Info implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("logos")
	public Logos logos;
	@SerializedName("archivedays")
	public int archiveDays;
	/**
	 * Filled from the logo_image_prefix_secure key despite the shorter field name.
	 */
	@SerializedName("logo_image_prefix_secure")
	public String logo_image_prefix;
	@SerializedName("name")
	public String name;
	@SerializedName("shortname")
	public String shortName;
	@SerializedName("scrubbingrule")
	public String scrubbingRule;
}
