/*
 * Gson-mapped channel list response holding the totalchannels count and the channels array as
 * FallbackChannel objects.
 */
package dk.torletro.tvuniverse.fallback.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FallbackChannelResponse {
    @SerializedName("totalchannels")
    private int totalChannels;

    @SerializedName("channels")
    private List<FallbackChannel> fallbackChannels;

    public int getTotalChannels() {
        return totalChannels;
    }

    /**
     * Null if the JSON had no channels key, since Gson leaves absent fields unset.
     */
    public List<FallbackChannel> getFallbackChannels() {
        return fallbackChannels;
    }
}
