/*
 * Holds a channel as Gson reads it: the JSON id becomes channel_id, name becomes shortname, and
 * logos becomes the logo set. The setters let code build or edit a channel itself.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TVGuideChannel implements Serializable
{
  /**
   * Stays 0 when the JSON has no id key.
   */
  @SerializedName("id")
  private int channel_id;
  
  @SerializedName("name")
  private String shortname;
  
  @SerializedName("logos")
  private Logos logos;

  public int getChannel_id()
  {
    return channel_id;
  }

  public void setChannel_id(int channel_id)
  {
    this.channel_id = channel_id;
  }

  public String getShortname()
  {
    return shortname;
  }

  public void setShortname(String shortname)
  {
    this.shortname = shortname;
  }

  public Logos getLogos()
  {
    return logos;
  }

  public void setLogos(Logos logos)
  {
    this.logos = logos;
  }
}
