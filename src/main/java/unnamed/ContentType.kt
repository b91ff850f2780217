/*
 * Models content categories as a sealed hierarchy in which each subclass carries a type name
 * string that defaults to its companion constant; four of the five subclasses also expose a shared
 * DEFAULT instance built with that name.
 */
package unnamed

internal sealed class ContentType(val typeName: String) {

    class MovieContentType(typeName: String = MOVIE) : ContentType(typeName) {
        companion object {
            const val MOVIE = "movie"

            @JvmField
            val DEFAULT = MovieContentType()
        }
    }

    /**
     * Uses the same "movie" name as MovieContentType, so typeName alone cannot tell the two apart;
     * only the class can.
     */
    class MovieVariantContentType(typeName: String = MOVIE) : ContentType(typeName) {
        companion object {
            const val MOVIE = "movie"

            @JvmField
            val DEFAULT = MovieVariantContentType()
        }
    }

    class ArchiveContentType(typeName: String = ARCHIVE) : ContentType(typeName) {
        companion object {
            const val ARCHIVE = "archive"

            @JvmField
            val DEFAULT = ArchiveContentType()
        }
    }

    /**
     * Fixed to "livetv" with no DEFAULT; withChannels is its only extra data.
     */
    class LiveTvContentType(val withChannels: Boolean = false) :
        ContentType(LIVE_TV) {
        companion object {
            const val LIVE_TV = "livetv"
        }
    }


    class NpvrContentType(typeName: String = NPVR) : ContentType(typeName) {
        companion object {
            const val NPVR = "npvr"

            @JvmField
            val DEFAULT = NpvrContentType()
        }
    }
}
