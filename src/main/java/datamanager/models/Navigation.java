/*
 * One node of the navigation tree, with guid, title, NavType, action, position, enabled flag and
 * request list, plus child nodes, a navigation path and CMS content, all filled by Gson from the
 * named keys. Children are the same type, so a menu forms a tree of nodes. For Parcel transport,
 * writeToParcel and the private Parcel constructor must handle fields in matching order, and a
 * parcelled copy carries just the fields written there.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Navigation implements Parcelable, Serializable {
    @SerializedName("guid")
    String guid;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    NavType type;

    @SerializedName("action")
    String action;

    @SerializedName("position")
    int position;

    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("requests")
    Request[] requests;


    public boolean isEnabled() {
        return enabled;
    }

    public String getGuid() {
        return guid;
    }

    public Request[] getRequests() {return requests;}

    public void setRequests(Request[] requests) { this.requests = requests;}

    public NavType getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public Navigation[] getChildren() {
        return children;
    }

    public void setChildren(Navigation[] children) {
        this.children = children;
    }

    @SerializedName("children")
    Navigation[] children;

    @SerializedName("navigation")
    NavigationPath navigationPath;

    @SerializedName("cmscontent")
    private CmsContent cmsContent;

    public CmsContent getCmsContent() {
        return cmsContent;
    }

    public NavigationPath getNavigationPath() {
        return navigationPath;
    }

    public void setNavigationPath(NavigationPath navigationPath) {
        this.navigationPath = navigationPath;
    }

    public void setType(NavType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.title);
        // NavType is stored by ordinal, with -1 for null, so reordering NavType constants changes
        // how already-written parcels read back. For example, page has ordinal 4 and is written as
        // 4.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.action);
        dest.writeInt(this.position);
        // The boolean is packed as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // The requests array goes last, matching the read order in the Parcel constructor.
        // Request.CREATOR rebuilds it there.
        dest.writeTypedArray(this.requests, flags);
    }



    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }



    public Navigation() {
    }

    /**
     * Reachable only through CREATOR, and it must read fields in the exact order writeToParcel
     * wrote them.
     */
    private Navigation(Parcel in) {
        this.guid = in.readString();
        this.title = in.readString();
        int tmpType = in.readInt();
        // Maps -1 back to null and any other int to the NavType at that ordinal. A value outside 0
        // to 5 would throw.
        this.type = tmpType == -1 ? null : NavType.values()[tmpType];
        this.action = in.readString();
        this.position = in.readInt();
        this.enabled = in.readByte() != 0;
        this.requests = in.createTypedArray(Request.CREATOR);
    }

    /**
     * Android uses this to rebuild nodes, as Menu does for its navigation array.
     */
    public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel source) {
            return new Navigation(source);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };
}
