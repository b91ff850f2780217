/*
 * Holds a total count and a list of shows read by Gson. getCount returns the totaltvshows number
 * from the JSON, which need not equal the list size.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import dk.torletro.legacy.datamodels.TvShow;

import java.util.ArrayList;

public class TvShows
{
  @SerializedName("totaltvshows")
  private int total;

  @SerializedName("tvshows")
  private ArrayList<TvShow> tvShows;

  public int getCount()
  {
    return total;
  }

  /**
   * When the list is absent, each call returns a new empty list that is not stored, so adding to
   * it does not change this object.
   */
  public ArrayList<TvShow> getTvShows()
  {
    if (tvShows == null)
    {
      return new ArrayList<TvShow>();
    }
    return tvShows;
  }
}
