/*
 * Holds one catalogue result: id, name and title, year, length, summaries, availability flags,
 * artwork, cast, bookmarks, decorations and backdrops. Gson fills it through the @SerializedName
 * keys, or the JSONObject constructor fills part of it. The constructor reads each key only when
 * present and catches failures key by key, so one bad value leaves only that field at its default.
 * Most getters return fields as stored, while getName and getBackdropUrl choose between two
 * fields. TvShow extends it and overrides getResultType.
 */
package dk.torletro.legacy.datamodels;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ResultItem;

@Deprecated
public class Item extends ResultItem implements Serializable {
    private static final long serialVersionUID = 1612780091552737841L;

    private static final String TAG = Item.class.getSimpleName();

    /**
     * Returned by getId, which overrides ResultItem's getId.
     */
    @SerializedName("id")
    private String _id;

    @SerializedName("length_in_minutes")
    private int _lengthInMinutes;

    /**
     * getName returns this when it is non-null and falls back to title otherwise, so title only
     * shows when name is missing.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("title")
    protected String title;

    @SerializedName("year")
    private int year;

    @SerializedName("summary_long")
    private String _summaryLong;

    @SerializedName("summary_medium")
    private String _summaryMedium;

    @SerializedName("summary_short")
    private String _summaryShort;

    @SerializedName("cover_prefix_secure")
    private String _coverPrefix;

    @SerializedName("tvod")
    private boolean tvod;

    @SerializedName("svod")
    private boolean _svod;

    @SerializedName("hbo")
    private boolean _hbo;

    @SerializedName("cmore")
    private boolean _cmore;

    /**
     * Two separate ArtWork objects come from the "covers" and "artwork" keys. One may be set while
     * the other stays null.
     */
    @SerializedName("covers")
    private ArtWork _covers;

    @SerializedName("artwork")
    private ArtWork artWork;

    @SerializedName("cast")
    private String[] cast;

    /**
     * The JSONObject constructor does not read the bookmark, decoration, backdrop or teaser keys.
     * Those fields are filled only by Gson or by the setters.
     */
    @SerializedName("bookmark_seconds")
    private int bookmark_seconds;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("bookmark_percentage")
    private int bookmark_percentage;

    @SerializedName("bookmark_timestamp")
    private String bookmark_timestamp;

    @SerializedName("decorations")
    private Decorations[] decorations;

    public void setId(String id) {
        _id = id;
    }
    /**
     * Two backdrop keys are kept apart, and getBackdropUrl picks between them.
     */
    @SerializedName("backdrop")
    private String backdropUrl;
    @SerializedName("backdrop_secure")
    private String backdropSecureUrl;
    /**
     * Sets only the plain field. If backdropSecureUrl is non-null, getBackdropUrl still returns
     * the secure value.
     */
    public void setBackdropUrl(String backdropUrl) {
        this.backdropUrl = backdropUrl;
    }

    public Item() {
    }

    /**
     * Each key is guarded by has() and has its own try block, so a missing key leaves the field at
     * its default. A failing key is logged, and only that field is lost. A null jsonObject throws
     * from the first has() call.
     */
    public Item(final JSONObject jsonObject) {
        if (jsonObject.has("id")) {
            try {
                _id = jsonObject.getString("id");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // Unlike the other keys, a failure here is not logged and resets the length to 0. For
        // example, a value that cannot be read as an int gives 0.
        if (jsonObject.has("length_in_minutes")) {
            try {
                _lengthInMinutes = jsonObject.getInt("length_in_minutes");
            } catch (Exception ex) {
                _lengthInMinutes = 0;
            }
        }
        if (jsonObject.has("title")) {
            try {
                title = jsonObject.getString("title");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("name")) {
            try {
                name = jsonObject.getString("name");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // A failed read is logged and leaves year at 0.
        if (jsonObject.has("year")) {
            try {
                year = jsonObject.getInt("year");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("summary_long")) {
            try {
                _summaryLong = jsonObject.getString("summary_long");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("summary_medium")) {
            try {
                _summaryMedium = jsonObject.getString("summary_medium");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("summary_short")) {
            try {
                _summaryShort = jsonObject.getString("summary_short");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // The value comes from "cover_prefix_secure"; the plain "cover_prefix" key is not read,
        // so if only that key exists the field stays null.
        if (jsonObject.has("cover_prefix_secure")) {
            try {
                _coverPrefix = jsonObject.getString("cover_prefix_secure");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("tvod")) {
            try {
                tvod = jsonObject.getBoolean("tvod");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("svod")) {
            try {
                _svod = jsonObject.getBoolean("svod");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("cmore")) {
            try {
                _cmore = jsonObject.getBoolean("cmore");
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // The ArtWork constructor catches its own JSONException. An exception caught here comes
        // from getJSONObject, for example when "covers" is not an object, and _covers stays null.
        if (jsonObject.has("covers")) {
            try {
                _covers = new ArtWork(jsonObject.getJSONObject("covers"));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        if (jsonObject.has("artwork")) {
            try {
                artWork = new ArtWork(jsonObject.getJSONObject("artwork"));
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
        // The array is assigned before the loop. If reading entry i throws, slot i and every later
        // slot stay null. With three entries and a failure at the second, cast is [first, null,
        // null].
        if (jsonObject.has("cast")) {
            try {
                final JSONArray list = jsonObject.getJSONArray("cast");
                cast = new String[list.length()];
                for (int i = 0; i < list.length(); i++) {
                    cast[i] = list.getString(i);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e);
            }
        }
    }

    public int getLengthInMinutes() {
        return _lengthInMinutes;
    }

    public String getSummaryLong() {
        return _summaryLong;
    }

    public String getSummaryMedium() {
        return _summaryMedium;
    }

    public String getSummaryShort() {
        return _summaryShort;
    }

    public String getCoverPrefix() {
        return _coverPrefix;
    }

    @Override
    public String getId() {
        return _id;
    }

    /**
     * Defers to getName, so name wins over title. With name "A" and title "B" it returns "A", and
     * with name null it returns "B".
     */
    public String getTitle() {
        return getName();
    }

    public String getName() {
        if (name != null) {
            return name;
        } else {
            return title;
        }
    }

    public int getYear() {
        return year;
    }

    public boolean isCmore() {
        return _cmore;
    }

    public boolean isHbo() {
        return _hbo;
    }

    public boolean isSvod() {
        return _svod;
    }

    public boolean isTvod() {
        return tvod;
    }

    public ArtWork getCovers() {
        return _covers;
    }

    public ArtWork getArtWork() {
        return artWork;
    }

    public void setArtWork(final ArtWork artWork) {
        this.artWork = artWork;
    }

    public void setCoverPrefix(final String coverPrefix) {
        this._coverPrefix = coverPrefix;
    }

    /**
     * Item reports no result type; TvShow overrides this with "tvshows".
     */
    @Override
    public String getResultType() {
        return null;
    }

    public TeaserData getTeaserData() {
        return teaserData;
    }

    /**
     * Gson maps "teaser_data" here even though the field is declared after its getter, because
     * field order does not matter to the mapping.
     */
    @SerializedName("teaser_data")
    private TeaserData teaserData;

    /**
     * Returns the stored array itself, so changing its entries changes this Item.
     */
    public String[] getCast() {
        return cast;
    }

    public int getBookmark_seconds() {
        return bookmark_seconds;
    }

    public void setBookmark_seconds(int bookmark_seconds) {
        this.bookmark_seconds = bookmark_seconds;
    }

    public int getBookmark_percentage() {
        return bookmark_percentage;
    }

    public void setBookmark_percentage(int bookmark_percentage) {
        this.bookmark_percentage = bookmark_percentage;
    }

    public String getBookmark_timestamp() {
        return bookmark_timestamp;
    }

    public void setBookmark_timestamp(String bookmark_timestamp) {
        this.bookmark_timestamp = bookmark_timestamp;
    }

    public Decorations[] getDecorations() {
        return decorations;
    }

    /**
     * Prefers the secure URL. When both are set it returns backdropSecureUrl, and when that is
     * null it returns backdropUrl, which may also be null.
     */
    public String getBackdropUrl() {
        if(backdropSecureUrl != null) {
            return backdropSecureUrl;
        }
        return backdropUrl;
    }
}
