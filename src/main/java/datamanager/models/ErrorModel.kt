/*
 * Turns a failed network call into an error result with a status code, an error number and
 * messages. The constructor does all the work: it takes the HTTP code, reads the error body once
 * as JSON and copies errorcode, error and presentableerror when present. When there is no response
 * at all, it uses the call's own message. It shows a toast when the error number marks an invalid
 * token.
 */
package datamanager.models

import datamanager.network_service.error_models.CallError

import android.widget.Toast
import dk.torletro.tvuniverse.TVUniverseApplication

import org.json.JSONException
import org.json.JSONObject


import yiuo.mobile.tv.R

class ErrorModel(callError: CallError) : ResultModel() {
    /**
     * Stays -999 when the body has no errorcode key, or when the body is not JSON and the status
     * is not 500.
     */
    var errorNumber: Int = -999
    /**
     * Starts as the generic error string and is replaced only by the body's error key or by
     * callError.message.
     */
    var errorMsg: String? = TVUniverseApplication.instance.getString(R.string.error_generic)
    val INVALID_TOKEN_ERROR_NUMBER: Int = 1061
    private val TAG: String = ErrorModel::class.java.simpleName
    var statusCode: Int = 0
    var friendlyErrorMsg: String? = null

    init {
        //Fetch status code, error message and user friendly error message from JSON structure
        val response = callError.response
        if (response != null) {
            statusCode = response.code()
            val errorBody = response.errorBody()

            if (errorBody != null) {
                // string() consumes the response body, so the body can be read only once per
                // response.
                val body = errorBody.string()
                if (body != null) {
                    try {
                        val jsonObject = JSONObject(body)
                        if (jsonObject.has("errorcode"))
                            errorNumber = jsonObject.getInt("errorcode")

                        if (jsonObject.has("error"))
                            errorMsg = jsonObject.getString("error")

                        if (jsonObject.has("presentableerror"))
                            friendlyErrorMsg = jsonObject.getString("presentableerror")

                    } catch (e: JSONException) {
                        // For example, a 500 reply with an HTML body throws while parsing, so the
                        // result is errorNumber -1, statusCode 500 and the generic message.
                        if (response.code() == 500) {
                            errorNumber = -1;
                        }
                    }
                }
            }
        } else {
            errorNumber = -1;
            errorMsg = callError.message
        }
        // Post a notification if this is an invalid token error
        if (errorNumber == INVALID_TOKEN_ERROR_NUMBER) {
            val context = TVUniverseApplication.instance

            Toast.makeText(context, context.getString(R.string.error_sts_renewal_failed), Toast.LENGTH_LONG).show()
        }

    }


    override fun getId(): String {
        return ""
    }

    override fun getResultType(): String? {
        return null
    }

    override fun toString(): String {
        return "ErrorModel{" +
                "errorNumber=" + errorNumber +
                ", errorMsg='" + errorMsg + '\'' +
                ", statusCode=" + statusCode +
                '}'
    }
}
