/*
 * Describes one price entry read by Gson: rate and rateExclVat as boxed Doubles, plus eventCode
 * and priceType strings, each null when its key is absent.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable {

    /**
     * Boxed, so callers must check for null; the sub-details view shows only the first price's
     * rate and skips it when null.
     */
    @Expose
    @SerializedName("rate")
    private Double rate;
    @Expose
    @SerializedName("rateExclVat")
    private Double rateExclVat;
    @Expose
    @SerializedName("eventCode")
    private String eventCode;
    @Expose
    @SerializedName("priceType")
    private String priceType;
    private static final long serialVersionUID = -2205713235673373971L;

    public Double getRate() {
        return rate;
    }

    public Double getRateExclVat() {
        return rateExclVat;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getPriceType() {
        return priceType;
    }

}
