/*
 * Holds two flags, livetv and tvguide, which Gson reads from JSON and which are carried between
 * Android components as a Parcelable.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Shortcuts implements Parcelable {

  @SerializedName("livetv")
  boolean livetv;

  @SerializedName("tvguide")
  boolean tvguide;

  public boolean isLivetv() {
    return livetv;
  }

  public boolean isTvguide() {
    return tvguide;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Each boolean is written as a single byte, 1 or 0, in the order the parcel constructor reads
    // them; any nonzero byte reads back as true.
    out.writeByte(livetv ? (byte) 1 : (byte) 0);
    out.writeByte(tvguide ? (byte) 1 : (byte) 0);
  }

  public Shortcuts() {
  }

  private Shortcuts(Parcel in) {
    this.livetv = in.readByte() != 0;
    this.tvguide = in.readByte() != 0;
  }

  /**
   * Android looks up this static field by name, including when UIElements reads a nested
   * Shortcuts.
   */
  public static final Parcelable.Creator<Shortcuts> CREATOR = new Parcelable.Creator<Shortcuts>() {
    public Shortcuts createFromParcel(Parcel source) {
      return new Shortcuts(source);
    }

    public Shortcuts[] newArray(int size) {
      return new Shortcuts[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
