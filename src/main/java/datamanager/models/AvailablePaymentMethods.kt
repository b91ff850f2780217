/*
 * Gson data model that holds whether credit card payment is available.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AvailablePaymentMethods(
        @SerializedName("creditcard")
        val creditCard: Boolean = false

) : Serializable
