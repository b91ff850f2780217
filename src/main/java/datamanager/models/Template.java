/*
 * Lists template names. SerializedName ties each constant to its JSON string for Gson, and
 * toString returns that same string, so standard_imdb prints as standard-imdb.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request parcels store these constants by ordinal, so their order must stay fixed.
 */
public enum Template {
  @SerializedName("standard") standard("standard"),
  @SerializedName("standard-imdb") standard_imdb("standard-imdb"),
  @SerializedName("teasers") teasers("teasers"),
  @SerializedName("nowandnext") nowandnext("nowandnext"),
  @SerializedName("onerow") onerow("onerow"),
  @SerializedName("all") all("all");

  private String string;

  Template(String string) {
    this.string = string;
  }

  @Override
  public final String toString() {
    return string;
  }
}
