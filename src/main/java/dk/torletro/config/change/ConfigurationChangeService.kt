package dk.torletro.config.change

import unnamed.ConfigurationHashObject
import unnamed.f85
import unnamed.lf2
import unnamed.yq5

interface ConfigurationChangeService {

    /**
     * Only the endpoint path is declared here; callers receive the response wrapped as yq5 around
     * f85.
     */
    @lf2("/rest/users/getprivileges")
    fun getPrivileges(): yq5<f85<ConfigurationHashObject>>

}
