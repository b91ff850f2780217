package dk.torletro.base.servertime

import dk.soltanex.servertime.ServerTimeApiModel
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Used to get the server time.
 */
interface ServerTimeService {

    /**
     * The path is resolved against the base URL the service is built with.
     */
    @GET("system/servertime")
    fun getServerTime(): Single<ServerTimeApiModel>

}
