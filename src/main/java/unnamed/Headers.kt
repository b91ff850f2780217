/*
 * Wraps a map of header names to value lists as Headers, with readable printing.
 */
package unnamed

class RequestHeaders constructor(
    values: Map<String, List<String>>
) : StringValuesMap(
    values
), Headers {

    override fun toString() = "Headers ${entries()}"
}
