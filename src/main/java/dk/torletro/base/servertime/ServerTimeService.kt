package dk.torletro.base.servertime

import dk.soltanex.servertime.ServerTimeApiModel as ServerTimeBody
import io.reactivex.Single as RxSingle
import retrofit2.http.GET as GetPath

/**
 * Used to get the server time.
 */
interface ServerTimeService {

    /**
     * The path is resolved against the base URL the service is built with.
     */
    @GetPath("system/servertime")
    fun getServerTime(): RxSingle<ServerTimeBody>

}
