/*
 * Enumerates the function names that an API request can use. Each constant carries the lowercase
 * wire string that Gson uses through @SerializedName and that toString returns, so string
 * concatenation with a constant yields that string rather than the Java name. When deserializing,
 * Gson matches the whole string exactly. An unknown value produces null rather than a nearby
 * constant.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

public enum Function {

    @SerializedName("movieinfo")
    MOVIEINFO("movieinfo"),
    @SerializedName("assets")
    ASSETS("assets"),
    @SerializedName("favorites")
    FAVORITES("favorites"),
    /**
     * FAVORITE and FAVORITES map to separate wire strings. The same holds for the singular and
     * plural pairs further down, such as CHANNEL and CHANNELS, and PROGRAM and PROGRAMS.
     */
    @SerializedName("favorite")
    FAVORITE("favorite"),
    @SerializedName("all")
    ALL("all"),
    @SerializedName("genres")
    GENRES("genres"),
    @SerializedName("search")
    SEARCH("search"),
    @SerializedName("related")
    RELATED("related"),
    @SerializedName("tvshows")
    TVSHOWS("tvshows"),
    @SerializedName("themes")
    THEMES("themes"),
    @SerializedName("user")
    USER("user"),
    @SerializedName("movielog")
    MOVIELOG("movielog"),
    @SerializedName("allowed_channels")
    ALLOWED_CHANNELS("allowed_channels"),
    @SerializedName("keepalive")
    KEEPALIVE("keepalive"),
    @SerializedName("typeahead_search")
    TYPEAHEAD_SEARCH("typeahead_search"),
    @SerializedName("nowandnext")
    NOWANDNEXT("nowandnext"),
    /**
     * TVSHOW, TVSHOWS, TVSHOWSEASON, TVSHOWLOG and TVSHOWFAVORITES each have their own string. A
     * response naming one never resolves to another.
     */
    @SerializedName("tvshow")
    TVSHOW("tvshow"),
    @SerializedName("movies_in_theme")
    MOVIES_IN_THEME("movies_in_theme"),
    @SerializedName("movies_in_genre")
    MOVIES_IN_GENRE("movies_in_genre"),
    @SerializedName("movies_with_cast")
    MOVIES_WITH_CAST("movies_with_cast"),
    @SerializedName("movies_by_director")
    MOVIES_BY_DIRECTOR("movies_by_director"),
    @SerializedName("tvshowseason")
    TVSHOWSEASON("tvshowseason"),
    @SerializedName("teasers")
    TEASERS("teasers"),
    @SerializedName("device")
    DEVICE("device"),
    @SerializedName("isyouseeip")
    ISYOUSEEIP("isyouseeip"),
    @SerializedName("devices")
    DEVICES("devices"),
    @SerializedName("movieaccess")
    MOVIEACCESS("movieaccess"),
    @SerializedName("bookmark")
    BOOKMARK("bookmark"),
    @SerializedName("streamurl")
    STREAMURL("streamurl"),
    @SerializedName("image")
    IMAGE("image"),
    @SerializedName("page")
    PAGE("page"),
    @SerializedName("socialregistration")
    SOCIALREGISTRATION("socialregistration"),
    @SerializedName("configuration")
    CONFIGURATION("configuration"),
    @SerializedName("bookmarks")
    BOOKMARKS("bookmarks"),
    @SerializedName("programs")
    PROGRAMS("programs"),
    @SerializedName("popularprograms")
    POPULARPROGRAMS("popularprograms"),
    @SerializedName("favorites_sortorder")
    FAVORITES_SORTORDER("favorites_sortorder"),
    @SerializedName("programseriesfollowing")
    PROGRAMSERIESFOLLOWING("programseriesfollowing"),
    @SerializedName("program")
    PROGRAM("program"),
    @SerializedName("programseries")
    PROGRAMSERIES("programseries"),
    @SerializedName("facebookfriendslog")
    FACEBOOKFRIENDSLOG("facebookfriendslog"),
    @SerializedName("channels")
    CHANNELS("channels"),
    @SerializedName("editorialrecommendations")
    EDITORIALRECOMMENDATIONS("editorialrecommendations"),
    @SerializedName("activitystream")
    ACTIVITYSTREAM("activitystream"),
    @SerializedName("globalsearch")
    GLOBALSEARCH("globalsearch"),
    @SerializedName("tvshowlog")
    TVSHOWLOG("tvshowlog"),
    @SerializedName("tvshowfavorites")
    TVSHOWFAVORITES("tvshowfavorites"),
    @SerializedName("relatedprograms")
    RELATEDPROGRAMS("relatedprograms"),
    @SerializedName("channel")
    CHANNEL("channel"),
    @SerializedName("logintoken")
    LOGINTOKEN("logintoken"),
    /**
     * The constant names use RPVR while the wire strings are dvrrecordings and dvrrecording. JSON
     * and toString therefore use the dvr form, and Java code uses the RPVR names.
     */
    @SerializedName("dvrrecordings")
    RPVRRECORDINGS("dvrrecordings"),
    @SerializedName("dvrrecording")
    RPVRRECORDING("dvrrecording"),
    @SerializedName("renewedtoken")
    RENEWEDTOKEN("renewedtoken"),
    @SerializedName("channel_order")
    CHANNEL_ORDER("channel_order"),
    @SerializedName("ping")
    PING("ping"),
    @SerializedName("arbitraryevent")
    ARBITRARYEVENT("arbitraryevent"),
    @SerializedName("categories")
    CATEGORIES("categories"),
    @SerializedName("isvalidpassword")
    ISVALIDPASSWORD("isvalidpassword"),
    @SerializedName("userexists")
    USEREXISTS("userexists"),
    @SerializedName("isgeoblocked")
    ISGEOBLOCKED("isgeoblocked"),
    STREAMUASGE("streamusage"),
    @SerializedName("rating")
    RATING("rating");

    /**
     * Holds the wire string for the constant. The constructor sets it once, and nothing else
     * writes it.
     */
    private String string;

    private Function(String string) {
        this.string = string;
    }

    /**
     * This override is final, so concatenation and String.valueOf yield the wire string, such as
     * movieinfo. Function.valueOf still needs the constant name MOVIEINFO, and name() still
     * returns it.
     */
    public final String toString() {
        return this.string;
    }
}
