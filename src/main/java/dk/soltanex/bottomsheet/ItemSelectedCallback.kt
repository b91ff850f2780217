/*
 * Click handler that passes its stored index and string to onItemSelected.
 */
package dk.soltanex.bottomsheet

class ItemSelectedCallback(
    val onItemSelected: (Int, String) -> Unit,
    val index: Int,
    val item: String
) : () -> Unit {
    override fun invoke() {
        onItemSelected(index, item)
    }
}
