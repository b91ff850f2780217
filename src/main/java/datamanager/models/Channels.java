/*
 * Wraps the channels array of a response as a list of ChannelPackage. getChannels returns null
 * when the key was absent.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Channels {

    @SerializedName("channels")
    private ArrayList<ChannelPackage> channels;

    public ArrayList<ChannelPackage> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<ChannelPackage> channels) {
        this.channels = channels;
    }
}
