/*
 * Movie or episode asset, built either by Gson from the named JSON keys or by the JSONObject
 * constructor, which reads each key only when present and leaves absent ones at their defaults.
 * That constructor does not read age_rating, _type or bif, so those are filled only on the Gson
 * path. Ratings are looked up by source name, and isEpisode checks the asset type string. Access,
 * progress, favorite and bookmark are state set by callers. serialize and create round-trip an
 * instance through Gson JSON.
 */
package datamanager.models;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import dk.torletro.legacy.datamodels.Item;
import dk.torletro.legacy.datamodels.Rating;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieInfo extends Item implements Serializable {

    private static final String TAG = "MovieInfo";
    private static final long serialVersionUID = 1L;

    /**
     * Constant names must match the assettype strings exactly, case included, because isEpisode
     * looks them up with valueOf: "episode" matches and "Episode" does not.
     */
    enum AssetType {
        movie,
        episode
    }

    /** The movie's index frames (seek thumbnails), as a stream URL's "bif". */
    @SerializedName("bif")
    public dk.torletro.legacy.datamodels.BaseIndexFrameFile baseIndexFrameFile;

    @SerializedName("url_id")
    private String _urlId;

    @SerializedName("rentalperiod_in_minutes")
    private int _rentalPeriodInMinutes;

    /**
     * The JSONObject constructor parses both dates with the pattern yyyy-MM-dd HH:mm:ss in
     * Locale.US and the default time zone. A malformed value ends parsing through the
     * ParseException handler.
     */
    @SerializedName("available_from")
    private Date _availableFrom;

    @SerializedName("available_to")
    private Date _availableTo;

    @SerializedName("price")
    private double _price;

    @SerializedName("directors")
    private String[] _directors;

    @SerializedName("age_rating")
    private int _ageRating;

    @SerializedName("imdb_id")
    private long _imdbId;

    @SerializedName("genres")
    private ArrayList<String> _genres;

    @SerializedName("themes")
    private ArrayList<String> _themes;

    @SerializedName("ratings")
    private Rating _ratings[];

    @SerializedName("trailer")
    private Trailer _trailer;

    @SerializedName("_type")
    private String type;

    @SerializedName("episodeinfo")
    private EpisodeInfo _episodeInfo;

    @SerializedName("assettype")
    private String _assetType;

    @SerializedName("popularity_score")
    private int _popularityScore;

    @SerializedName("presentable_title")
    private String presentable_title;

    /**
     * Caller-set state with no SerializedName, so the JSONObject constructor never fills it. It
     * starts with no access, zero progress, not favorite and no bookmark.
     */
    private boolean access = false;
    private int progress = 0;
    private boolean favorite = false;
    private Bookmark bookmark;

    @SerializedName("downloadable")
    private boolean downloadable;

    @SerializedName("vcas_id")
    private String vcas_id;

    public MovieInfo()
    {
        super();
    }

    /**
     * Fills fields from a JSONObject after the superclass has read its own part. Every key is
     * optional and is read only if has() reports it.
     */
    public MovieInfo(final JSONObject json)
    {
        super(json);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // All reads share one try block, so the first JSONException or ParseException abandons
        // every key after it while keeping the fields already set. A JSONException is dropped
        // without a log.
        try{
            if(json.has("url_id")) this._urlId = json.getString("url_id");
            if(json.has("rentalperiod_in_minutes")) this._rentalPeriodInMinutes = json.getInt("rentalperiod_in_minutes");
            if(json.has("available_from")) this._availableFrom = dateFormat.parse(json.getString("available_from"));
            if(json.has("available_to")) this._availableTo = dateFormat.parse(json.getString("available_to"));
            if(json.has("price")) this._price = json.getDouble("price");
            if(json.has("imdb_id")) this._imdbId = json.getLong("imdb_id");
            if(json.has("assettype")) this._assetType = json.getString("assettype");
            if(json.has("popularity_score")) this._popularityScore = json.getInt("popularity_score");

            if(json.has("directors")) {
                final JSONArray directors = json.getJSONArray("directors");
                // Copies the JSON array into a String array of the same length, keeping its order.
                // An empty array yields a zero-length array, not null.
                this._directors = new String[directors.length()];
                for(int i = 0; i < directors.length(); i++) {
                    this._directors[i] = directors.getString(i);
                }
            }

            if(json.has("genres")){
                final JSONArray genres = json.getJSONArray("genres");
                // genres and themes become new ArrayLists in JSON order. If a key is absent, its
                // list stays null.
                this._genres = new ArrayList<>();
                for(int i =0; i < genres.length(); i++)
                    this._genres.add(genres.getString(i));
            }

            if(json.has("themes")){
               final JSONArray themes = json.getJSONArray("themes");
                this._themes = new ArrayList<>();
                for(int i =0; i < themes.length(); i++)
                    this._themes.add(themes.getString(i));
            }

            // The ratings array is mapped to Rating objects through Gson, using the same keys as
            // the Gson path.
            if(json.has("ratings")){
                final JSONArray temprating = json.getJSONArray("ratings");
                this._ratings = new Gson().fromJson(temprating.toString(), Rating[].class);
            }

            if(json.has("trailer")) {
                JSONObject curTrailer =json.getJSONObject("trailer");
                this._trailer = new Trailer(curTrailer);
            }

            if( json.has("episodeinfo")){
                JSONObject episodeInfo = json.getJSONObject("episodeinfo");
                // An empty episodeinfo object of length 0 is stored as null, so getEpisodeInfo
                // returns null both when the key is absent and when it holds {}.
                if ( episodeInfo.length() != 0 ){
                    this._episodeInfo = new EpisodeInfo(episodeInfo);
                }
                else {
                    this._episodeInfo = null;
                }
            }

            if(json.has("presentable_title")) {
                // Has its own try, so a bad presentable_title is only logged and the keys after it
                // are still read.
                try{
                    this.presentable_title = json.getString("presentable_title");
                }catch (Exception e){
                    Log.e(TAG, "Exception: "+e);
                }
            }

            if(json.has("downloadable")) {
                this.downloadable = json.getBoolean("downloadable");
            }

            if(json.has("vcas_id")) {
                vcas_id = json.getString("vcas_id");
            }

        } catch (final JSONException ex) {
        }
        catch (final ParseException ex){
            // A date that does not fit the pattern lands here, and only the fields parsed before
            // it keep their values.
            Log.e(TAG, "ParseException: " + ex);
        }
    }

    @Override
    public String getResultType() {
        // Returns the fixed result-type tag "movies" for every MovieInfo, episodes included.
        return "movies";
    }

    public String getUrlId() {
        return this._urlId;
    }

    public int getRentalPeriodInMinutes() {
        return this._rentalPeriodInMinutes;
    }

    public Date getAvailableFrom() {
        return this._availableFrom;
    }

    public Date getAvailableTo() {
        return this._availableTo;
    }

    public double getPrice() {
        return this._price;
    }

    public String[] getDirectors() {
        return this._directors;
    }

    public int getAgeRating() {
        return this._ageRating;
    }

    public long getImdbId() {
        return this._imdbId;
    }

    public ArrayList<String> getGenres() {
        return this._genres;
    }

    public ArrayList<String> getThemes() {
        return this._themes;
    }

    /**
     * Scans ratings in order and returns the first whose source is exactly "imdb". Returns null
     * when ratings is null, empty or has no such entry.
     */
    public Rating getRatingImdb() {
        if (this._ratings != null) {
            for (Rating rating : this._ratings) {
                if ("imdb".equals(rating.source)) {
                    return rating;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getRatingImdb, matching the source "filmz".
     */
    public Rating getRatingFilmz() {
        if (this._ratings != null) {
            for (Rating rating : this._ratings) {
                if ("filmz".equals(rating.source)) {
                    return rating;
                }
            }
        }
        return null;
    }

    public Trailer getTrailers() {
        return this._trailer;
    }

    public String assetType() {
        return _assetType;
    }

    public boolean isEpisode() {
        try
        {
            // valueOf throws NullPointerException for a null _assetType and
            // IllegalArgumentException for an unknown name. Both are caught below and mean not an
            // episode, so "movie" gives false and "episode" gives true.
            AssetType at = AssetType.valueOf(_assetType);
            return at.equals(AssetType.episode);
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
        catch (NullPointerException e)
        {
            return false;
        }
    }

    public EpisodeInfo getEpisodeInfo()
    {
        return this._episodeInfo;
    }

    public int getPopularityScore() {
        return _popularityScore;
    }

    public Rating [] getRatings() {
        return _ratings;
    }

    public boolean hasAccess()
    {
        return this.access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public int getProgress()
    {
        return this.progress;
    }

    public boolean isFavorite()
    {
        return this.favorite;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }

    public Bookmark getBookmark() {
        return this.bookmark;
    }

    public void setBookmark(Bookmark bookmark)
    {
        this.bookmark = bookmark;
    }

    public String getType()
    {
        return this.type;
    }

    public String getPresentableTitle() {
        return this.presentable_title;
    }

    public String getVcas_id() {
        return vcas_id;
    }

    /**
     * Gson writes the annotated keys plus the non-transient fields without SerializedName, such as
     * access, progress and favorite, under their Java names, so create restores that state too.
     */
    public String serialize(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson builds the instance through the no-arg constructor, so the JSONObject constructor's key
     * checks and date pattern do not apply on this path.
     */
    public static MovieInfo create(String serialized){
        Gson gson = new Gson();
        return gson.fromJson(serialized, MovieInfo.class);
    }

    public boolean isDownloadable() {
        return downloadable;
    }
}
