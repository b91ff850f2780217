/*
 * Tab that passes 0 to BaseIndexed and reports LiveChips as its content description.
 */
package unnamed

class LiveChipsTab : BaseIndexed(0) {
    override fun getContentDescription() = "LiveChips"
}
