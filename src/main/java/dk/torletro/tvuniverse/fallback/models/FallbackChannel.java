/*
 * Gson-mapped channel entry whose nested logo and stream objects are read through getters that
 * append a device-type query to each stream URL, and whose natural order is ascending by the order
 * field.
 */
package dk.torletro.tvuniverse.fallback.models;

import com.google.gson.annotations.SerializedName;

public class FallbackChannel implements Comparable<FallbackChannel>{
    @SerializedName("id")
    private int id;
    private String name;
    private int order;
    private Logos logos;
    private Streams streams;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads logos directly, so a channel whose JSON lacked the logos object throws
     * NullPointerException here and in getChannelLogoSmall.
     */
    public String getChannelLogoLarge() {
        return logos.large;
    }

    public String getChannelLogoSmall() {
        return logos.small;
    }

    public String getStreamUrlHLS() {
        // String concatenation never yields null: a missing hls value gives
        // "null?deviceType=android".
        return streams.hls  +"?deviceType=android";
    }

    public String getStreamUrlHSS() {
        return streams.ss  +"?deviceType=chromecast";
    }

    @Override
    public int compareTo(FallbackChannel o) {
        // A null argument counts as smaller, so this channel sorts after it; otherwise order 2
        // against 5 gives -3, putting this one first.
        if(o == null) return 1;
        return order - o.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    class Streams {
        private String hls;
        private String ss;
    }

    class Logos {
        /**
         * Logo URLs come from the keys large_seapp and small_seapp, not large or small.
         */
        @SerializedName("large_seapp")
        private String large;
        @SerializedName("small_seapp")
        private String small;

    }
}
