/*
 * SliceList helpers that build a layout entry from an index's start and end, or wrap its data.
 */
package unnamed

fun SliceList.info(index: Int) = LayoutInfo.Entry.create(getStart(index), getEnd(index))

fun SliceList.data(index: Int) = SliceEntry.of(getData(index))
