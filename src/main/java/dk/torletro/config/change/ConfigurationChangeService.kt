package dk.torletro.config.change

import unnamed.ConfigurationHashObject
import retrofit2.Response as f85
import retrofit2.http.GET as lf2
import io.reactivex.Single as yq5

interface ConfigurationChangeService {

    /**
     * Only the endpoint path is declared here; callers receive the response wrapped as yq5 around
     * f85.
     */
    @lf2("/rest/users/getprivileges")
    fun getPrivileges(): yq5<f85<ConfigurationHashObject>>

}
