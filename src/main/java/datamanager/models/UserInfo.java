/*
 * Holds a signed-in user's profile and entitlement flags, filled from JSON by Gson through the
 * serialized names, with part of it persisted in the app's default SharedPreferences. save and
 * fetch cover the same ten scalar values under matching "ys_" keys. The channel lists, npvr,
 * payment methods, premium SVOD and the PVR, archive, start-over and at-home flags are not stored,
 * so an instance from load leaves them null or false. load builds an empty instance, fills it
 * through fetch and uses the username to decide whether anything was saved.
 */
package datamanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.ResultItem;

/**
 * A class to hold the user info.
 */
public class UserInfo extends ResultItem implements Serializable {
  private static final long serialVersionUID = -5199734255029507965L;

  @SerializedName("personid")
  private int personId;
  /**
   * Has no serialized name, so Gson reads this from a JSON key spelled like the field.
   */
  private int tdcExternalId;
  private String firstname;
  private String lastname;
  private String username;
  private String email;
  @SerializedName("hassvod")
  private boolean hasSvod;
  @SerializedName("hasdvr")
  private boolean hasPvr;
  @SerializedName("npvr")
  private Npvr npvr;
  @SerializedName("hasarchive")
  private boolean hasArchive;
  @SerializedName("hasstartover")
  private boolean hasStartOver;
  @SerializedName("dvrrecordablechannels")
  private List<Integer> dvrrecordablechannels;

  @SerializedName("tvguidechannels")
  private List<TVGuideChannel> tvguidechannels;

  @SerializedName("allowedchannels")
  private List<AllowedChannel> allowedChannels;
  @SerializedName("userisathome")
  private boolean userIsAtHome;
  @SerializedName("haspin")
  private boolean hasPin;
  @SerializedName("haspaymentmethod")
  private boolean hasPaymentMethod;
  @SerializedName("hasfacebooktoken")
  private boolean hasFacebookToken;
  @SerializedName("paymentmethods")
  private AvailablePaymentMethods paymentMethods;
  @SerializedName("premiumsvod")
  private PremiumSvod premiumSvod;

  /**
   * Returns null when no username was stored, so callers must handle null. A user saved with a
   * null username also reads back as unsaved.
   */
  public static UserInfo load(Context context) {
    UserInfo ui = new UserInfo();
    ui.fetch(context);

    //dont return if it's unsaved
    return ui.getUsername() != null ? ui : null;
  }

  /**
   * Writes all ten values through one editor and a single commit(), which writes synchronously and
   * returns whether it succeeded. Any key renamed here must also be renamed in fetch, or the value
   * reads back as its default.
   */
  public boolean save(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor e = prefs.edit();
    e.putString("ys_username", this.getUsername());
    e.putString("ys_firstname", this.getFirstname());
    e.putString("ys_lastname", this.getLastname());
    e.putString("ys_email", this.getEmail());
    e.putInt("ys_tdcexternalid", this.getTdcExternalId());
    e.putInt("ys_personid", this.getPersonId());
    e.putBoolean("ys_hassvod", this.hasSvod());
    e.putBoolean("ys_haspin", this.hasPin());
    e.putBoolean("ys_haspaymentmethod", this.hasPaymentMethod());
    e.putBoolean("ys_hasfacebooktoken", this.hasFacebookToken());
    return e.commit();
  }

  /**
   * Overwrites only the ten stored fields and leaves the rest as they were. A missing key gives
   * null for strings, -1 for the two ids and false for the flags.
   */
  public void fetch(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    firstname = prefs.getString("ys_firstname", null);
    lastname = prefs.getString("ys_lastname", null);
    username = prefs.getString("ys_username", null);
    email = prefs.getString("ys_email", null);
    tdcExternalId = prefs.getInt("ys_tdcexternalid", -1);
    personId = prefs.getInt("ys_personid", -1);
    hasSvod = prefs.getBoolean("ys_hassvod", false);
    hasPin = prefs.getBoolean("ys_haspin", false);
    hasPaymentMethod = prefs.getBoolean("ys_haspaymentmethod", false);
    hasFacebookToken = prefs.getBoolean("ys_hasfacebooktoken", false);

  }

  public String getFirstname() {
    return firstname;
  }

  public String getLastname() {
    return lastname;
  }

  public String getEmail() {
    return email;
  }

  public String getUsername() {
    return username;
  }

  public int getTdcExternalId() {
    return tdcExternalId;
  }

  public int getPersonId() {
    return personId;
  }

  public boolean hasSvod() {
    return hasSvod;
  }

  public boolean hasPin() {
    return hasPin;
  }

  public boolean hasPaymentMethod() {
    return hasPaymentMethod;
  }

  public boolean hasFacebookToken() {
    return hasFacebookToken;
  }

  /**
   * Turns the numeric personId into a string, so a user fetched with nothing stored gets the id
   * "-1".
   */
  @Override
  public String getId() {
    return "" + personId;
  }

  public boolean isHasPvr() {
    return hasPvr;
  }

  public Npvr getNpvr() {
    return npvr;
  }

  public boolean hasArchive() {
    return hasArchive;
  }

  public List<Integer> getDvrrecordablechannels() {
    return dvrrecordablechannels;
  }

  public List<TVGuideChannel> getTvguidechannels() {
    return tvguidechannels;
  }

  public List<AllowedChannel> getAllowedChannels() {
    return allowedChannels;
  }

  public boolean isUserIsAtHome() {
    return userIsAtHome;
  }

  /**
   * Returns the streamable flag of the first allowed channel whose id matches. It returns false
   * both for a matching channel that isn't streamable and for an id with no match.
   */
  public final boolean isChannelStreamble(int channelId) {
    for (AllowedChannel c: allowedChannels) {
      if (c.getId() == channelId) {
        return c.isStreamable();
      }
    }
    return false;
  }

  /**
   * Checks only that a matching id exists, whatever that channel's streamable flag is.
   */
  public final boolean isAllowedChannel(int channelId) {
    for (AllowedChannel c: allowedChannels) {
      if (c.getId() == channelId) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both a null list and an empty list count as having no channel access.
   */
  public final boolean hasChannelsAccess() {
    return allowedChannels != null && !allowedChannels.isEmpty();
  }

  public boolean hasStartOver() {
    return hasStartOver;
  }

  public AvailablePaymentMethods getPaymentMethods() {
    return paymentMethods;
  }

  public PremiumSvod getPremiumSvod() {
    return premiumSvod;
  }

  public void setPremiumSvod(PremiumSvod premiumSvod) {
    this.premiumSvod = premiumSvod;
  }

  @Override public String getResultType() {
    return null;
  }
}
