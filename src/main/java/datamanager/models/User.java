/*
 * Holds an account profile, filled either from a JSON reply by the JSONObject constructor or from
 * the default shared preferences by fetch. save writes the profile under ys_ keys and fetch reads
 * the same keys back. load builds a User through fetch and treats a missing username as no stored
 * user. The PVR flag comes only from JSON or the setter and is not among the stored keys.
 */
package datamanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultItem;

/**
 * CHECKSTYLE:OFF
 */

public class User extends ResultItem implements Serializable
{
  private static final long serialVersionUID = -5199734255029507965L;
  private String _firstname;
  private String _lastname;
  private String _username;
  private String _email;
  private int _tdcExternalId;
  private int _personId;
  private boolean _hasSvod;
  private boolean _hasPin;
  private boolean _hasPaymentMethod;
  private boolean _hasFacebookToken;
  /**
   * Kept only in memory, since neither save nor fetch touches this flag.
   */
  private boolean _hasPvr = false;

  public User()
  {
  }

  /**
   * Every key is read with the throwing getters inside one try, so the first missing or mistyped
   * key stops parsing; a missing email leaves email, username and every later field unset, while
   * the first and last names are kept.
   */
  public User(JSONObject jsonObj)
  {
    try
    {
      new StringBuilder("devuser: user = ").append(jsonObj.toString());
      _firstname = jsonObj.getString("firstname");
      _lastname = jsonObj.getString("lastname");
      _email = jsonObj.getString("email");
      _username = jsonObj.getString("username");
      _tdcExternalId = jsonObj.getInt("tdc_external_id");
      _personId = jsonObj.getInt("personid");
      _hasSvod = jsonObj.getBoolean("hassvod");
      _hasPin = jsonObj.getBoolean("haspin");
      _hasPaymentMethod = jsonObj.getBoolean("haspaymentmethod");
      _hasFacebookToken = jsonObj.getBoolean("hasfacebooktoken");
      _hasPvr = jsonObj.getBoolean("hasdvr");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Puts all values through one editor and commits synchronously, returning true only if the write
   * reached storage; putString with a null value removes that key.
   */
  public boolean save(Context context)
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ys_username", getUsername());
    editor.putString("ys_firstname", getFirstname());
    editor.putString("ys_lastname", getLastname());
    editor.putString("ys_email", getEmail());
    editor.putInt("ys_tdcexternalid", getTdcExternalId());
    editor.putInt("ys_personid", getPersonId());
    editor.putBoolean("ys_hassvod", hasSvod());
    editor.putBoolean("ys_haspin", hasPin());
    editor.putBoolean("ys_haspaymentmethod", hasPaymentMethod());
    editor.putBoolean("ys_hasfacebooktoken", hasFacebookToken());
    return editor.commit();
  }

  /**
   * Returns null when no username is stored, as before any save; the other fields are not checked.
   */
  public static User load(Context context)
  {
    User user = new User();
    user.fetch(context);
    if (user.getUsername() != null)
    {
      return user;
    }
    return null;
  }

  /**
   * Absent keys give null strings, -1 for the two ids and false for the flags, so -1 tells a
   * missing id apart from a stored 0.
   */
  public void fetch(Context context)
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    _firstname = prefs.getString("ys_firstname", null);
    _lastname = prefs.getString("ys_lastname", null);
    _username = prefs.getString("ys_username", null);
    _email = prefs.getString("ys_email", null);
    _tdcExternalId = prefs.getInt("ys_tdcexternalid", -1);
    _personId = prefs.getInt("ys_personid", -1);
    _hasSvod = prefs.getBoolean("ys_hassvod", false);
    _hasPin = prefs.getBoolean("ys_haspin", false);
    _hasPaymentMethod = prefs.getBoolean("ys_haspaymentmethod", false);
    _hasFacebookToken = prefs.getBoolean("ys_hasfacebooktoken", false);
  }

  public String getFirstname()
  {
    return _firstname;
  }

  public String getLastname()
  {
    return _lastname;
  }

  public String getEmail()
  {
    return _email;
  }

  public String getUsername()
  {
    return _username;
  }

  public int getTdcExternalId()
  {
    return _tdcExternalId;
  }

  public int getPersonId()
  {
    return _personId;
  }

  public boolean hasSvod()
  {
    return _hasSvod;
  }

  public boolean hasPin()
  {
    return _hasPin;
  }

  public boolean hasPaymentMethod()
  {
    return _hasPaymentMethod;
  }

  public boolean hasFacebookToken()
  {
    return _hasFacebookToken;
  }

  /**
   * Returns the person id as text, so a user fetched with no stored id reports "-1" and one built
   * with the no-arg constructor reports "0".
   */
  @Override
  public String getId()
  {
    return _personId + "";
  }

  public boolean isHasPvr()
  {
    return _hasPvr;
  }

  public void seHasPvr(boolean _hasPvr)
  {
    this._hasPvr = _hasPvr;
  }

  /**
   * Returns null, giving no result type for users.
   */
  @Override
  public String getResultType()
  {
    return null;
  }
}
