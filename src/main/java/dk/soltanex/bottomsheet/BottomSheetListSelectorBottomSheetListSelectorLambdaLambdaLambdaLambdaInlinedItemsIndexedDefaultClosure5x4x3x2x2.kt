package dk.soltanex.bottomsheet

// Content type of each list row; every row shares the same (null) type.
class BottomSheetListSelectorBottomSheetListSelectorLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x4x3x2x2(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Reading the item throws for an out-of-range index, the same as the row content does.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
