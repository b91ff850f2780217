/*
 * Describes one live TV channel: its names, stream ids, logos and its current, next and following
 * programs, deserialized by Gson. The title getters check those programs against
 * TimeUtils.currentTime(), so the labels move forward as a program ends without the data being
 * reloaded. Streaming permission combines a locally set flag with the server's unlimited flag.
 * selected is local UI state kept beside the mapped fields.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.TimeUtils;

public class Channel implements Serializable{

    private static final String TAG = "Channel";

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int channel_id;

    @SerializedName("nicename")
    private String nicename;

    @SerializedName("shortname")
    private String shortname;

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("url_id")
    private String url_id;

    @SerializedName("unlimited")
    private boolean isUnlimited;

    @SerializedName("now")
    private Program now;

    @SerializedName("next")
    private Program next = new Program();

    @SerializedName("afternext")
    private Program afterNext = new Program();

    @SerializedName("logos")
    private Logos logos;

    @SerializedName("tveverywhere")
    private boolean tvEverywhereAllowed;

    /**
     * Has no JSON key annotation. Its value comes through setStreamingAllowed.
     */
    private boolean isStreamingAllowed;

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Program getCurrentProgram(){
        return now;
    }
    public String getCurrentProgramTitle() {

        if(now == null) {
            return "";

        }

        // If now is no longer current and nothing follows it, there is no title to show.
        if (!TimeUtils.isCurrent(now, TimeUtils.currentTime()) && next == null) {
            return "";
        }

        // Once now stops being current, next is taken as the program that has replaced it.
        Program p = TimeUtils.isCurrent(now, TimeUtils.currentTime()) ? now : next;

        return p.getTitle();
    }

    public boolean isTvEverywhereAllowed() {
        return tvEverywhereAllowed;
    }

    public void setTvEverywhereAllowed(boolean tvEverywhereAllowed) {
        this.tvEverywhereAllowed = tvEverywhereAllowed;
    }

    public String getNextProgramTitle(){

        if(next == null) {
            return "";
        }

        // For example, if next is not yet current, next's title is returned. If next is already
        // current and afterNext is present, afterNext's title is returned. If next is current and
        // afterNext is null, the method falls through to the empty string.
        if (!TimeUtils.isCurrent(next, TimeUtils.currentTime()) || afterNext != null) {

            Program p = TimeUtils.isCurrent(next, TimeUtils.currentTime()) ? afterNext : next;

            return p.getTitle();

        }

        return "";
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    /**
     * Scans the list in order and returns the first channel with a matching id, or null when none
     * matches. A null list throws NullPointerException in the loop.
     */
    public static Channel getByID(ArrayList<Channel> channels, int id) {
        for (Channel c : channels) {
            if (c.getChannel_id() == id)
                return c;
        }

        return null;
    }

    public void setStreamingAllowed(boolean isStreamingAllowed) {
        this.isStreamingAllowed = isStreamingAllowed;
    }

    public boolean isStreamingAllowed() {
        // A channel marked unlimited counts as streamable even when the local flag is false.
        return(isStreamingAllowed || isUnlimited);
    }

    public void setUnlimited(boolean isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public Logos getLogos() {
        return logos;
    }
}
