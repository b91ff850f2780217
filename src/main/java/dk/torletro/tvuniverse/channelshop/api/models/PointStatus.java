/*
 * Carries a point total and the amount of it used, read by Gson from totalAmount and
 * totalAmountUsed; both are boxed Integers and stay null when their keys are missing.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointStatus implements Serializable
{

    @Expose
    @SerializedName("totalAmount")
    private Integer totalAmount;
    @Expose
    @SerializedName("totalAmountUsed")
    private Integer totalAmountUsed;
    private final static long serialVersionUID = 3013493790220035311L;

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalAmountUsed() {
        return totalAmountUsed;
    }

}
