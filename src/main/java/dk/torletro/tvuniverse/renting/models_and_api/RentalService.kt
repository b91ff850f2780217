package dk.torletro.tvuniverse.renting.models_and_api

import unnamed.ApiResponse
import unnamed.HttpHeaders
import unnamed.HttpPost
import unnamed.HttpPut
import unnamed.MovieOrderResponse
import unnamed.PathParam
import unnamed.RequestBodyParam
import unnamed.RequestPayload
import unnamed.RxSingle

interface RentalService {
    /**
     * The body is sent form-url-encoded, so RequestPayload has to serialize as form fields rather
     * than JSON.
     */
    @HttpHeaders(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    @HttpPost(value = "/rest/movie/order")
    fun orderMovie(
            @RequestBodyParam orderMovieRequest: RequestPayload
    ): RxSingle<ApiResponse<MovieOrderResponse>>

    @HttpHeaders(
            value = ["Content-Type: application/x-www-form-urlencoded"]
    )
    /**
     * The order id comes from the orderMovie response and is put into the path, while the
     * confirmation details go in the body.
     */
    @HttpPut(value = "/rest/movie/order_confirm/order_id/{order_id}")
    fun confirmMovieOrder(
            @PathParam("order_id") orderId: String,
            @RequestBodyParam confirmOrderMovieRequest: RequestPayload
    ): RxSingle<ApiResponse<Any>>
}
