/*
 * Retrofit API that fetches the DRM token as an RxJava Single.
 */
package dk.soltanex.common.drm

import retrofit2.http.GET
import io.reactivex.Single

interface DrmService {
    @GET("/rest/users/drmtoken")
    fun getDrmToken(): Single<DrmToken>
}
