/*
 * Holds the channel shop configuration that Gson fills from JSON. Each field is bound to its key
 * by @SerializedName and marked @Expose for a Gson instance set to require that annotation. Fields
 * have getters only, so values come from deserialization. The two lists start empty, so JSON
 * lacking those keys gives empty lists rather than null.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelShopConfig implements Serializable {

    @Expose
    @SerializedName("cmsCategories")
    private List<CmsCategory> cmsCategories = new ArrayList<>();

    @Expose
    @SerializedName("blockingOrderId")
    private Object blockingOrderId;

    @Expose
    @SerializedName("channels")
    private List<Channel> channels = new ArrayList<>();

    @Expose
    @SerializedName("dialogId")
    private String dialogId;

    /**
     * Typed as Object, so Gson fills it with whatever generic form the JSON holds, such as a map,
     * list, string or number.
     */
    @Expose
    @SerializedName("mixTvProduct")
    private Object mixTvProduct;

    @Expose
    @SerializedName("pointStatus")
    private PointStatus pointStatus;

    @Expose
    @SerializedName("devices")
    private Object devices;

    private static final long serialVersionUID = 2079271418224766367L;

    public List<CmsCategory> getCmsCategories() {
        return cmsCategories;
    }

    public Object getMixTvProduct() {
        return mixTvProduct;
    }

    public PointStatus getPointStatus() {
        return pointStatus;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this config.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public String getDialogId() {
        return dialogId;
    }

    public Object getBlockingOrderId() {
        return blockingOrderId;
    }

    public Object getDevices() {
        return devices;
    }
}
