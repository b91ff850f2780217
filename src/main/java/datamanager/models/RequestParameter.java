/*
 * Holds one name and value pair that Gson reads from the param and value keys; both are read-only
 * and null when their key is absent.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestParameter implements Serializable {

    @SerializedName("param")
    private String parameterName;

    @SerializedName("value")
    private String parameterValue;

    public String getName(){
        return this.parameterName;
    }

    public String getValue(){
        return this.parameterValue;
    }

}
