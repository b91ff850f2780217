/*
 * Holds a heading and content pair read by Gson and exposed through read-only getters.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CmsSnippet implements Serializable {

    @SerializedName("heading")
    private String heading;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Wraps both values in single quotes, so an empty heading prints as heading=''.
     */
    @Override
    public String toString() {
        return "CmsSnippet{" +
                "heading='" + heading + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
