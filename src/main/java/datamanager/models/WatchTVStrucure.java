/*
 * Gson-parsed channel listing split into favorite channels and other channels. Either array stays
 * null when the JSON omits its key.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WatchTVStrucure implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("favorites")
  private Channel[] favorites;
  @SerializedName("other")
  private Channel[] other;

  public Channel[] getFavorites() {
    return favorites;
  }

  public Channel[] getOther() {
    return other;
  }
  
}
