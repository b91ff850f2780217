package unnamed

object HashCapacityUtils {
  /**
   * Maximum number of entries for a table of [capacity] slots (seven eighths of it).
   */
  fun loadThreshold(capacity: Int) = when (capacity) {
    // 7 minus 7/8 would give 7 and fill the whole table, so 6 is used instead. For example, 16
    // gives 14.
    7 -> 6 // Special case
    else -> capacity - capacity / 8
  }

  val LONG_MASKS = longArrayOf(
    -9187201950435737345L,
    -1L
  )

  val EMPTY_MAP = OpenHashMap<Any?, Any?>(0)

  /**
   * Returns a new map on each call, unlike the shared EMPTY_MAP.
   */
  fun <K, V> createEmptyMap(): OpenHashMap<K, V> {
    return OpenHashMap()
  }

  /**
   * Returns a mask with every bit set up to and including the highest set bit of [size],
   * or 0 when [size] is not positive.
   */
  fun bitMaskFor(size: Int): Int {
    // For example, 5 gives 7 (binary 111).
    return if (size > 0) {
      -0x1 ushr Integer.numberOfLeadingZeros(size)
    } else {
      0
    }
  }

  /**
   * Returns the next size up from [capacity] for map implementations.
   */
  fun nextTableSize(capacity: Int): Int {
    // For example, 7 gives 15.
    return if (capacity == 0) {
      6
    } else {
      (capacity * 2) + 1
    }
  }

  /**
   * Capacity needed so that [capacity] entries stay within the seven-eighths load limit.
   */
  fun growCapacity(capacity: Int): Int {
    return when (capacity) {
      // The formula gives 7 for 7, which would exceed the threshold of 6. For example, 14 gives
      // 13/7 + 14 = 15.
      7 -> 8 // Special case
      else -> (capacity - 1) / 7 + capacity
    }
  }
}
