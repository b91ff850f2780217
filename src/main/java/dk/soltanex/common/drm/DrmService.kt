package dk.soltanex.common.drm

import retrofit2.http.GET as ApiEndpoint
import io.reactivex.Single as AsyncValue

interface DrmService {
    /**
     * The endpoint returns a DrmToken wrapper; the repository exposes only its token string.
     */
    @ApiEndpoint("/rest/users/drmtoken")
    fun getDrmToken(): AsyncValue<DrmToken>
}
