package dk.soltanex.common.drm

import unnamed.ApiEndpoint
import unnamed.AsyncValue

interface DrmService {
    /**
     * The endpoint returns a DrmToken wrapper; the repository exposes only its token string.
     */
    @ApiEndpoint("/rest/users/drmtoken")
    fun getDrmToken(): AsyncValue<DrmToken>
}
