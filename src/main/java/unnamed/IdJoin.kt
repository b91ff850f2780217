package unnamed

/** An id made of a title and a second id, e.g. "Film-1b2c...". */
infix fun String.fixedWith(id: String): String = "$this-$id"

/** The id of an old page link: its guid joined with its title. */
fun createId(guid: String, title: String): String = title fixedWith guid
