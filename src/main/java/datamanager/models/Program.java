/*
 * Gson-mapped EPG program carrying schedule times, channel info, series and category data, archive
 * and start-over flags, images, editorial data and bookmark position, each filled from the named
 * JSON key. Besides plain getters, it derives whether the program is airing now, its length in
 * minutes, the channel's scrubbing rule and the logo URLs. The following and streamable state has
 * no SerializedName and is set by callers. Equality and hashing use only the program id.
 */
package datamanager.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import dk.torletro.legacy.datamodels.Decorations;

import java.io.Serializable;

import unnamed.TimeUtils;

public class Program implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int program_id;

    @SerializedName("channel")
    private int channel_id;


    @SerializedName("dvb_id")
    private int dvbId;

    @SerializedName("channel_info")
    private Channel_Info channel_info;

    @SerializedName("orgtitle")
    private String orgtitle;

    @SerializedName("cast")
    private String cast;

    @SerializedName("directors")
    private String directors;

    @SerializedName("series_info")
    private String series_info;

    @SerializedName("series_id")
    private int series_id;

    @SerializedName("series_name")
    private String series_name;

    @SerializedName("totalinarchive")
    private int totalInArchive;

    @SerializedName("totalupcoming")
    private int totalUpcoming;

    @SerializedName("category")
    private int category_id;

    @SerializedName("subcategory")
    private int subcategory_id;

    @SerializedName("category_string")
    private String category_string;

    @SerializedName("subcategory_string")
    private String subcategory_string;

    /**
     * isRunning treats begin and end as epoch seconds, and getLengthInMinuts divides their
     * difference by 60.
     */
    @SerializedName("begin")
    private int begin;

    @SerializedName("end")
    private int end;

    @SerializedName("tvdate")
    private int tvdate;

    @SerializedName("formatted_date")
    private Formatted_Date formatted_date;

    /**
     * Starts as an empty string, so when Gson builds a program through the implicit no-arg
     * constructor and the JSON lacks title, the title stays non-null.
     */
    @SerializedName("title")
    public String title = "";

    @SerializedName("description")
    public String description;

    @SerializedName("archive")
    private boolean archive;

    @SerializedName("scrubbingallowed")
    private boolean scrubbingallowed;

    @SerializedName("expiresfromarchive")
    private int expiresfromarchive;

    @SerializedName("startover")
    private boolean startover;

    @SerializedName("images_fourbythree")
    private Images_Fourbythree images_fourbythree;

    @SerializedName("decorations")
    private Decorations[] decorations;

    @SerializedName("editorial")
    private Editorial editorial;

    @SerializedName("actual_begin")
    private int actual_begin;

    @SerializedName("actual_end")
    private int actual_end;

    @SerializedName("imageprefix_secure")
    public String img_prefix = "";

    /**
     * Preset to an empty instance, so getImages_sixteenbynine is non-null when the JSON lacks the
     * key.
     */
    @SerializedName("images_sixteenbynine")
    public Images_SixteenByNine images_sixteenbynine = new Images_SixteenByNine();

    @SerializedName("allowseriesrecording")
    private boolean allowseriesrecording;

    @SerializedName("url_id")
    private String urlId;

    /**
     * Follow state set by callers through setIsFollowing. It has no SerializedName and starts
     * false.
     */
    private boolean isFollowing = false;

    public boolean getIsFollowing() { return this.isFollowing; }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public int getProgram_id() {
        return program_id;
    }

    public int getDvbId() {
        return dvbId;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public Channel_Info getChannel_info() {
        return channel_info;
    }

    public String getOrgtitle() {
        return orgtitle;
    }

    public String getCast() {
        return cast;
    }

    public String getDirectors() {
        return directors;
    }

    public String getSeries_info() {
        return series_info;
    }

    public int getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public int getTotalInArchive() {
        return totalInArchive;
    }

    public int getTotalUpcoming() {
        return totalUpcoming;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public String getCategory_string() {
        return category_string;
    }

    public String getCategoryName() { return category_string; }

    public String getSubcategory_string() {
        return subcategory_string;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }

    public int getTvdate() {
        return tvdate;
    }

    public Formatted_Date getFormatted_date() {
        return formatted_date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isArchive() {
        return archive;
    }

    public boolean isScrubbingallowed() {
        return scrubbingallowed;
    }

    public String getScrubbingRule() {

        // Uses the channel's own scrubbing rule when channel_info exists and the rule is
        // non-empty, and otherwise returns the string "NONE".
        if (channel_info != null && !TextUtils.isEmpty(channel_info.scrubbingRule)) {
            return channel_info.scrubbingRule;
        }

        return "NONE";
    }

    public int getExpiresfromarchive() {
        return expiresfromarchive;
    }

    public boolean isStartover() {
        return startover;
    }

    public String getImg_prefix() {
        return img_prefix;
    }

    public Images_SixteenByNine getImages_sixteenbynine() {
        return images_sixteenbynine;
    }

    public Images_Fourbythree getImages_fourbythree() {
        return images_fourbythree;
    }

    public Decorations[] getDecorations() {
        return decorations;
    }

    public Editorial getEditorial() {
        return editorial;
    }

    public boolean isRunning() {
       // Truncates the current time to whole seconds so it compares with begin and end.
       final long now = TimeUtils.now().getTime() / 1000L;
       // Both bounds are strict, so at exactly begin or end the program is not running. For
       // example, with begin 100 and end 200, now 150 is running and now 100 is not.
       return this.getBegin() < now && this.getEnd() > now;
    }

    public String getChannelLogoSmall() {
        try {
            // Any exception, such as a null channel_info or logos, turns into an empty string
            // instead of propagating.
            return this.channel_info.logo_image_prefix + this.channel_info.logos.getLarge();
        } catch (Exception e) {
            return "";
        }
    }

    public String getChannelSeAppLogoSmall() {
        try {
            // Same fallback as getChannelLogoSmall, joining the prefix with the getSmall_seapp
            // logo name.
            return this.channel_info.logo_image_prefix + this.channel_info.logos.getSmall_seapp();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the int id as a decimal string, so 4711 gives "4711".
     */
    public String getId() { return "" + this.program_id; }

    /**
     * The bookmark fields have setters, so callers can replace the values Gson filled.
     */
    @SerializedName("bookmark_seconds")
    private int bookmark_seconds;
    @SerializedName("bookmark_percentage")
    private int bookmark_percentage;
    @SerializedName("bookmark_timestamp")
    private String bookmark_timestamp;

    public int getBookmark_seconds() {
        return bookmark_seconds;
    }

    public int getBookmark_percentage() {
        return bookmark_percentage;
    }

    public String getBookmark_timestamp() {
        return bookmark_timestamp;
    }

    public void setBookmark_seconds(int bookmark_seconds) {
        this.bookmark_seconds = bookmark_seconds;
    }

    public void setBookmark_percentage(int bookmark_percentage) {
        this.bookmark_percentage = bookmark_percentage;
    }

    public void setBookmark_timestamp(String bookmark_timestamp) {
        this.bookmark_timestamp = bookmark_timestamp;
    }

    public int getActual_end() {
        return actual_end;
    }

    public int getActual_begin() {
        return actual_begin;
    }

    public int getLengthInMinuts() {
        // Uses the actual times when actual_end is set and the scheduled ones otherwise, and
        // integer division drops the remainder. For example, actual_begin 1000 and actual_end 4630
        // give 3630 / 60 = 60 minutes.
        if (this.actual_end != 0) {
            return (this.actual_end - this.actual_begin) / 60;
        }
        return (this.end - this.begin) / 60;
    }

    public boolean isAllowseriesrecording() {
        return allowseriesrecording;
    }

    @Override
    public String toString() {
        // Shows only id, channel and original title, for example Program{program_id=7,
        // channel_id=3, orgtitle='X'}.
        return "Program{" +
                "program_id=" + program_id +
                ", channel_id=" + channel_id +
                ", orgtitle='" + orgtitle + '\'' +
                '}';
    }

    /**
     * Set by callers through setStreamable. It has no SerializedName and defaults to false.
     */
    private boolean streamable;

    public boolean isStreamable() {
        return streamable;
    }

    public void setStreamable(boolean streamable) {
        this.streamable = streamable;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact class check means an instance of a subclass never equals a Program, even with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;

        final Program program = (Program) o;

        // Only program_id decides equality, so two copies of one program from different responses
        // compare equal whatever their titles, times or bookmarks.
        return program_id == program.program_id;
    }

    @Override
    public int hashCode() {
        // Returns program_id itself, consistent with equals, so Programs act as HashMap keys or
        // HashSet members by id.
        return program_id;
    }

    public String getUrlId() {
        return this.urlId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    /**
     * Static accessor for the serialVersionUID constant, which is 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
