/*
 * Holds the hls and rtmpe stream addresses of a trailer, filled by Gson through the annotations or
 * by the JSONObject constructor.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Trailer implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  @SerializedName("hls")
  private String _hls;
  @SerializedName("rtmpe")
  private String _rtmpe;
    
  public Trailer()
  {
  }
  
  public Trailer(JSONObject jsonObj)
  {
    // A single try covers both reads, so an exception while reading hls also skips rtmpe.
    try
    {
      if (jsonObj.has("hls"))
        _hls = jsonObj.getString("hls");
      if (jsonObj.has("rtmpe"))
        _rtmpe = jsonObj.getString("rtmpe");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public String getHls()
  {
    return _hls;
  }

  public String getRtmpe()
  {
    return _rtmpe;
  }
}
