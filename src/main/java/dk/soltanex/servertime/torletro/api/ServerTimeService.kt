/*
 * Retrofit endpoint that fetches the server time once as a Single.
 */
package dk.soltanex.servertime.torletro.api

import dk.soltanex.servertime.ServerTimeApiModel
import io.reactivex.Single
import retrofit2.http.GET

interface ServerTimeService {

    @GET("rest/system/servertime")
    fun getServerTime(): Single<ServerTimeApiModel>
}
