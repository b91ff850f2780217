package dk.torletro.tvuniverse.configuration

import datamanager.models.Menu

import unnamed.dyo
import unnamed.esx
import unnamed.etq

interface ConfigurationService {
    /**
     * The query string is fixed; every call asks for the same menu variant.
     */
    @etq(a = "system/configuration?newtv=1&includetvod=1")
    fun getMenu(): dyo<esx<Menu>>
}
