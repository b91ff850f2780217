/*
 * Gson-mapped top-level menu response holding the navigation tree, UI elements, start page guid,
 * system message, geo data and request parameters, each read from the named JSON key. It can also
 * move between Android components as a Parcelable, where writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, or as a Serializable.
 */
package datamanager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class Menu implements Parcelable, Serializable {


    @SerializedName("navigation")
    Navigation[] navigation;

    @SerializedName("uielements")
    UIElements uiElements;

    @SerializedName("startpageguid")
    String startpageguid;

    @SerializedName("systemmessage")
    SystemMessage systemMessage;

    public SystemMessage getSystemMessage() {
        return this.systemMessage;
    }

    @SerializedName("geo")
    Geo geo;



    @SerializedName("requestparameters")
    Map<String, String> requestParameters;

    public Navigation[] getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation[] navigation) {
        this.navigation = navigation;
    }

    public UIElements getUiElements() {
        return uiElements;
    }

    public String getStartpageguid() {
        return startpageguid;
    }

    public Geo getGeo() {
        return geo;
    }

    public Map<String, String> getRequestParameters() {
        return requestParameters;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is navigation, UI elements, start page guid, system message. The Parcel
        // constructor reads in exactly this order, so any field added to one must be added to the
        // other at the same position.
        dest.writeTypedArray(this.navigation, flags);
        dest.writeParcelable(this.uiElements, flags);
        dest.writeString(this.startpageguid);
        dest.writeParcelable(this.systemMessage, flags);
    }

    public Menu() {
    }

    protected Menu(Parcel in) {
        // Navigation.CREATOR rebuilds each entry, and a null array written by writeTypedArray
        // comes back as null.
        this.navigation = in.createTypedArray(Navigation.CREATOR);
        this.uiElements = in.readParcelable(UIElements.class.getClassLoader());
        this.startpageguid = in.readString();
        this.systemMessage = in.readParcelable(SystemMessage.class.getClassLoader());
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel source) {
            return new Menu(source);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
