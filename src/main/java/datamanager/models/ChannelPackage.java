/*
 * Models a channel entry from the channels list, mostly filled by Gson. It holds several name
 * fields, archive days, logos, package ids, colors and two follow-up request objects. Its now,
 * next and afterNext programs form a short schedule window. getNow and getNext recheck that window
 * against TimeUtils.currentTime() on each call, so callers get the program airing at that moment.
 * Channels holds a list of these.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.TimeUtils;

public class ChannelPackage implements Serializable{

    private static final String TAG = "ChannelPackage";

    private static final long serialVersionUID = 1L;

    /**
     * Named channel_id but mapped from the id key.
     */
    @SerializedName("id")
    private int channel_id;

    @SerializedName("name")
    public String name;

    @SerializedName("dvbname")
    public String dvbname;

    @SerializedName("mstvname")
    public String mstvname;

    @SerializedName("mstvhdname")
    public String mstvhdname;

    @SerializedName("archivedays")
    public int archiveDays;

    @SerializedName("now")
    private Program now;

    @SerializedName("next")
    private Program next;

    @SerializedName("afternext")
    private Program afterNext;

    @SerializedName("logos")
    public Logos logos;

    @SerializedName("relatedRequest")
    private Request relatedRequest;

    @SerializedName("channelPageRequest")
    private Navigation channelPageRequest;

    @SerializedName("packages")
    public String[] packages;

    @SerializedName("colors")
    private PackageColor colors;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDvbname() {
        return dvbname;
    }

    public void setDvbname(String dvbname) {
        this.dvbname = dvbname;
    }

    public String getMstvname() {
        return mstvname;
    }

    public void setMstvname(String mstvname) {
        this.mstvname = mstvname;
    }

    public String getMstvhdname() {
        return mstvhdname;
    }

    public void setMstvhdname(String mstvhdname) {
        this.mstvhdname = mstvhdname;
    }

    public int getArchiveDays() {
        return archiveDays;
    }

    public void setArchiveDays(int archiveDays) {
        this.archiveDays = archiveDays;
    }

    public Logos getLogos() {
        return logos;
    }

    public void setLogos(Logos logos) {
        this.logos = logos;
    }

    public String[] getPackages() {
        return packages;
    }

    public void setPackages(String[] packages) {
        this.packages = packages;
    }

    /**
     * Moves forward when now is missing or no longer current. It returns next if that is current,
     * and otherwise afterNext if that is current. If neither is current, the stored now is
     * returned anyway, even when it is null or not current.
     */
    public Program getNow() {

        if (now == null || !TimeUtils.isCurrent(now, TimeUtils.currentTime())) {

            if (next != null && TimeUtils.isCurrent(next, TimeUtils.currentTime())) {
                return next;
            }

            if (afterNext != null && TimeUtils.isCurrent(afterNext, TimeUtils.currentTime())) {
                return afterNext;
            }
        }

        return now;
    }

    public void setNow(Program now) {
        this.now = now;
    }

    public Program getNext() {

        // next is treated as upcoming only while isCurrent reports it as not current.
        if (next != null && !TimeUtils.isCurrent(next, TimeUtils.currentTime())) {
            return next;
        }

        // Once next is current, afterNext takes its place. afterNext is returned as is and may be
        // null.
        return afterNext;
    }

    public void setNext(Program next) {
        this.next = next;
    }

    /**
     * Prints only the id, name, archive days and the raw now and next fields. It does not show the
     * time-adjusted results of getNow and getNext.
     */
    @Override
    public String toString() {
        return "ChannelPackage{" +
                "channel_id=" + channel_id +
                ", name='" + name + '\'' +
                ", archiveDays=" + archiveDays +
                ", now=" + now +
                ", next=" + next +
                '}';
    }

    public Request getRelatedRequest() {
        return relatedRequest;
    }

    public void setRelatedRequest(Request relatedRequest) {
        this.relatedRequest = relatedRequest;
    }

    public Navigation getChannelPageRequest() {
        return channelPageRequest;
    }

    public void setChannelPageRequest(Navigation channelPageRequest) {
        this.channelPageRequest = channelPageRequest;
    }

    public PackageColor getColors() {
        return colors;
    }

    public void setColors(PackageColor colors) {
        this.colors = colors;
    }
}
