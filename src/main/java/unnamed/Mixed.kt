package unnamed

import java.io.Serializable

/** The ODP answer type that OutputType names for this output (its Gson target class). */
class Mixed : Serializable
