/*
 * Holds a message for the user: an id, title, text, image, two display flags, a close-button label
 * and a set of buttons. It moves between Android components as a Parcelable. The only constructor
 * reads a parcel, so instances come from data written by writeToParcel, and all fields are
 * read-only through getters.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @see {@link Parcelable}
 */
public class SystemMessage implements Parcelable
{

  /**
   * Reads in exactly the order writeToParcel writes: id, three strings, two flag bytes, the close
   * label, then the buttons; changing one side alone shifts every later value.
   */
  protected SystemMessage(Parcel in)
  {
    id = in.readLong();
    title = in.readString();
    message = in.readString();
    image = in.readString();
    showOnce = in.readByte() != 0;
    showClose = in.readByte() != 0;
    closeButtonText = in.readString();
    buttons = in.createTypedArray(SystemMessageButton.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(id);
    dest.writeString(title);
    dest.writeString(message);
    dest.writeString(image);
    // Each flag is written as a byte, 1 or 0, and any nonzero byte reads back as true.
    dest.writeByte((byte) (showOnce ? 1 : 0));
    dest.writeByte((byte) (showClose ? 1 : 0));
    dest.writeString(closeButtonText);
    // Each button goes through its own writeToParcel; a null array reads back as null from
    // createTypedArray.
    dest.writeTypedArray(buttons, flags);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Android looks up this field by name when rebuilding a SystemMessage from a parcel.
   */
  public static final Creator<SystemMessage> CREATOR = new Creator<SystemMessage>()
  {
    @Override
    public SystemMessage createFromParcel(Parcel in)
    {
      return new SystemMessage(in);
    }

    @Override
    public SystemMessage[] newArray(int size)
    {
      return new SystemMessage[size];
    }
  };

  private long id;
  private String title;
  private String message;
  private String image;
  private boolean showOnce;
  private boolean showClose;
  private String closeButtonText;
  private SystemMessageButton[] buttons;

  public long getId()
  {
    return id;
  }

  public String getTitle()
  {
    return title;
  }

  public String getMessage()
  {
    return message;
  }

  public String getImage()
  {
    return image;
  }

  public boolean isShowOnce()
  {
    return showOnce;
  }

  public boolean isShowClose()
  {
    return showClose;
  }

  public String getCloseButtonText()
  {
    return closeButtonText;
  }

  public SystemMessageButton[] getButtons()
  {
    return buttons;
  }
}
