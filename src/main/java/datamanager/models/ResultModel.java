/*
 * Carries a status, a session id and two expiry values from a server reply. Gson can fill status
 * through its annotation. The JSONObject constructor checks each of the four keys separately, so a
 * missing or mistyped key only logs an error and leaves that field at its default.
 */
package datamanager.models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultItem;

public class ResultModel extends ResultItem {
  private static final String TAG = ResultModel.class.getSimpleName();

  @SerializedName("status")
  public String status;
  /**
   * These three fields have no annotation, so Gson maps them only from JSON keys that match the
   * field names exactly.
   */
  private String session_id;
  private String expires;
  private double expiresinhours;

  public ResultModel() {
    super();
  }

  public ResultModel(JSONObject jsonObject) {
    super();

    if (jsonObject.has("status")) {
      try {
        status = jsonObject.getString("status");
      } catch (JSONException e) {
        Log.e(TAG, "Error: " + e.getMessage());
      }
    }
    if (jsonObject.has("expires")) {
      try {
        setExpires(jsonObject.getString("expires"));
      } catch (JSONException e) {
        Log.e(TAG, "Error: " + e.getMessage());
      }
    }
    // getInt truncates any fraction, so an expiresinhours of 1.5 is stored as 1.0 in the double
    // field.
    if (jsonObject.has("expiresinhours")) {
      try {
        setExpiresinhours(jsonObject.getInt("expiresinhours"));
      } catch (JSONException e) {
        Log.e(TAG, "Error: " + e.getMessage());

      }
    }
    if (jsonObject.has("session_id")) {
      try {
        setSession_id(jsonObject.getString("session_id"));
      } catch (JSONException e) {
        Log.e(TAG, "Error: " + e.getMessage());
      }
    }
  }

  public String getStatus() {
    return status;
  }

  /**
   * Returns the empty string for every instance, whatever the session id.
   */
  @Override
  public String getId() {
    return "";
  }

  /**
   * Returns null, so code that reads the result type gets no value for this class.
   */
  @Override
  public String getResultType() {
    return null;
  }

  public String getSession_id() {
    return session_id;
  }

  public void setSession_id(String session_id) {
    this.session_id = session_id;
  }

  public String getExpires() {
    return expires;
  }

  public void setExpires(String expires) {
    this.expires = expires;
  }

  public double getExpiresinhours() {
    return expiresinhours;
  }

  public void setExpiresinhours(double expiresinhours) {
    this.expiresinhours = expiresinhours;
  }

}
