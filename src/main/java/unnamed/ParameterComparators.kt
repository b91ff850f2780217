/*
 * Names are compared with String.compareTo, so the order is case-sensitive and two parameters with
 * the same name compare as equal.
 */
package unnamed

/** Orders the image scaler's query parameters by name, so that equal requests give equal URLs. */
class ParameterComparators(private val kind: Int) : Comparator<QueryParameter> {
    override fun compare(first: QueryParameter, second: QueryParameter): Int = first.name.compareTo(second.name)
}
