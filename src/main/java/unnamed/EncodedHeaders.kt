/*
 * Wraps a header value store, encoding names and values on write and decoding them on read. Values
 * are decoded with plusIsSpace, so a plus reads back as a space. entries() returns the frozen copy
 * built by Helpers.freezeHeaders.
 */
package unnamed

class EncodedHeaders(val headers: HeaderValuesStore) : HeaderValuesBuilder {
  override fun entries(): Set<Map.Entry<String, List<String>>> =
    (Helpers.freezeHeaders(headers) as EntrySource).entries()

  override fun set(name: String, values: Iterable<String>) {
    headers.set(name.encodeQueryComponent(false), values.map { it.encodeQueryComponent(true) })
  }

  override fun getAll(name: String): List<String>? {
    return headers.getAll(name.encodeQueryComponent(false))
      ?.map { it.decodeQueryComponent(plusIsSpace = true) }
  }

  override fun names(): Set<String> =
    headers.valuesMap.keys
      .map { it.decodeQueryComponent() }
      .toSet()
}
