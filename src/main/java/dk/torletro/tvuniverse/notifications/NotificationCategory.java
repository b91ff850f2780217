/*
 * Holds one notification category parsed from backend JSON through Gson's SerializedName keys, and
 * lets it travel inside Android Parcels such as fragment argument Bundles. All seven fields are
 * raw strings; the accessors turn them into typed values, so getCategoryId yields an int and
 * isSubscribed a boolean. The Parcel constructor and writeToParcel must handle the fields in the
 * same order for a parcel round trip to restore each value into its own field.
 */
package dk.torletro.tvuniverse.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationCategory implements Parcelable {
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("subscribed")
    public String subscribed;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("phone")
    public String phoneImageUrl;
    @SerializedName("tablet")
    public String tabletImageUrl;

    /**
     * Android needs this static CREATOR to rebuild instances and arrays from a Parcel, for example
     * when getParcelableArrayList reads a list of categories back out of a Bundle.
     */
    public static final Creator<NotificationCategory> CREATOR = new Creator<NotificationCategory>() {
        @Override
        public NotificationCategory createFromParcel(Parcel in) {
            return new NotificationCategory(in);
        }

        @Override
        public NotificationCategory[] newArray(int size) {
            return new NotificationCategory[size];
        }
    };

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Reordering either side
     * would silently shift values into the wrong fields.
     */
    protected NotificationCategory(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        subscribed = in.readString();
        title = in.readString();
        description = in.readString();
        phoneImageUrl = in.readString();
        tabletImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(subscribed);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(phoneImageUrl);
        dest.writeString(tabletImageUrl);
    }

    /**
     * Whitespace is trimmed before parsing, so " 12 " gives 12. Any value that is not a whole
     * number, such as "abc", gives 0 instead of throwing.
     */
    public int getCategoryId() {
        try {
            return Integer.parseInt(this.categoryId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneImageUrl() {
        return phoneImageUrl;
    }

    public String getTabletImageUrl() {
        return tabletImageUrl;
    }

    /**
     * The match ignores case, so "TRUE" counts as subscribed. Null, "1" or "yes" count as not
     * subscribed.
     */
    public boolean isSubscribed() {
        return "true".equalsIgnoreCase(subscribed);
    }

    @Override
    public String toString() {
        return "NotificationCategory{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", subscribed='" + subscribed + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", phoneImageUrl='" + phoneImageUrl + '\'' +
                ", tabletImageUrl='" + tabletImageUrl + '\'' +
                '}';
    }
}
