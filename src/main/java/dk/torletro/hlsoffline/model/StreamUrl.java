/*
 * Body of the stream URL request: the stream address, plus the "licensekeyend" value that Gson
 * parses into an entitlement end Date.
 */
package dk.torletro.hlsoffline.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StreamUrl {

    @SerializedName("licensekeyend")
    private Date entitlementExpirationDate;
    private String url;

    public Date getEntitlementExpirationDate() {
        return entitlementExpirationDate;
    }

    public String getUrl() {
        return url;
    }
}
