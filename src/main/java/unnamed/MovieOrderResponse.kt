package unnamed

import com.google.gson.annotations.SerializedName

/** The answer to a movie order: the order to confirm and what it costs. */
data class MovieOrderResponse(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("price") val price: Int,
    @SerializedName("currency") val currency: String?,
)
