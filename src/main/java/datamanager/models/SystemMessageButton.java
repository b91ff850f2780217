/*
 * Holds the title and URL of a button for a SystemMessage and carries them through a parcel. The
 * only constructor reads the title first and then the URL, matching the order writeToParcel uses.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @see {@link Parcelable}
 */
public class SystemMessageButton implements Parcelable
{

  private String title;
  private String url;

  public String getUrl()
  {
    return url;
  }

  public String getTitle()
  {
    return title;
  }

  protected SystemMessageButton(Parcel in)
  {
    title = in.readString();
    url = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(title);
    dest.writeString(url);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * SystemMessage passes this creator to createTypedArray to rebuild its button array.
   */
  public static final Creator<SystemMessageButton> CREATOR = new Creator<SystemMessageButton>()
  {
    @Override
    public SystemMessageButton createFromParcel(Parcel in)
    {
      return new SystemMessageButton(in);
    }

    @Override
    public SystemMessageButton[] newArray(int size)
    {
      return new SystemMessageButton[size];
    }
  };
}
