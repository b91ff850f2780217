/*
 * Keeps a begin time, an end time and a date as preformatted strings taken straight from the JSON,
 * with no parsing or validation.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Formatted_Date implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -8719435708023546728L;
    @SerializedName("time_begin")
    private String time_begin;
    @SerializedName("time_end")
    private String time_end;
    @SerializedName("date")
    private String date;

    public String getTime_begin() {
        return time_begin;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getDate() {
        return date;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
