/*
 * Wraps the series array of a JSON response so Gson reads it into ProgramSerie objects; getSeries
 * returns that array, or null if the key is absent.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramSeries implements Serializable
{
  private static final long serialVersionUID = -2371622722051059655L;
  @SerializedName("series")
  private ProgramSerie[] series;

  public ProgramSeries()
  {
  }

  public ProgramSerie[] getSeries()
  {
    return series;
  }

}
