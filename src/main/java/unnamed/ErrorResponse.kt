/*
 * Parsed with Gson; a field missing from the JSON is left null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The API's error body, e.g. {"errorcode":1024,"error":"Invalid user session"} (TokenInterceptor).
 */
class ErrorResponse {
    data class Payload(
        @SerializedName("errorcode") val errorCode: Int?,
        @SerializedName("error") val error: String?,
    )
}
