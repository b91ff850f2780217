package unnamed

import java.io.Closeable
import java.util.zip.Inflater

/**
 * Holds a buffer and an [Inflater] that decompresses the buffered data.
 */
class InflatingReader(val nowrap: Boolean) : Closeable {
  val buffer = Buffer2()
  /**
   * true selects raw deflate data with no zlib header or checksum.
   */
  val inflater = Inflater(true)
  val source = InflatingStream(Exceptions.toSource(buffer), inflater)

  /**
   * Closing goes through source only.
   */
  override fun close() {
    source.close()
  }
}
