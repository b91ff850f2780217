/*
 * Passes its fixed slot index to the reader's q call and returns that result.
 */
package unnamed

class SlotReader(val slotIndex: Int) : SerialEncoder() {
    override fun read(reader: androidx.compose.runtime.m): Any? = reader.q(slotIndex)
}
