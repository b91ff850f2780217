/*
 * Gson-read recording permission and storage hours. permission is a Boolean object, so it is null
 * when the key is absent.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Npvr implements Serializable {


    @SerializedName("permission")
    private Boolean permission;

    public Boolean getPermission() {
        return permission;
    }

    @SerializedName("storage_hours")
    private int storageHours;

    public int getStorageHours() {
        return storageHours;
    }
}
