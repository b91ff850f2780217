/*
 * Wraps the shortcut settings read by Gson and carries them through a parcel by nesting the
 * Shortcuts parcel inside its own.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UIElements implements Parcelable {

  @SerializedName("shortcuts")
  Shortcuts shortcuts;

  public Shortcuts getShortcuts() {
    return shortcuts;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // writeParcelable records the class with the data, so a null shortcuts is written and reads
    // back as null.
    out.writeParcelable(this.shortcuts, flags);
  }

  public UIElements() {
  }

  private UIElements(Parcel in) {
    // The Shortcuts class loader lets the parcel find that class's creator.
    this.shortcuts = in.readParcelable(Shortcuts.class.getClassLoader());
  }

  public static final Parcelable.Creator<UIElements> CREATOR = new Parcelable.Creator<UIElements>() {
    public UIElements createFromParcel(Parcel source) {
      return new UIElements(source);
    }

    public UIElements[] newArray(int size) {
      return new UIElements[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
