/*
 * Immutable sorted map from long keys to values, held in parallel arrays whose keys must stay
 * ascending. put returns a new instance with the key inserted or replaced and null-valued slots
 * dropped. indexOfKey binary-searches the keys.
 */
package unnamed

class ImmutableLongSparseArray(size: Int, keys: LongArray, values: Array<Any?>) {
  val size: Int
  val keys: LongArray
  val values: Array<Any?>

  fun put(key: Long, value: Any?): ImmutableLongSparseArray {
    // Counts the non-null entries with other keys, so the new size is that count plus one. For
    // example, keys [1,3,5] with a null value at 3: putting 3 gives nullN 2 and realN 3, and the
    // result keys are [1,3,5].
    val nullN: Int = values.indices.count { values[it] != null && keys[it] != key }
    val realN = nullN + 1
    var ids = LongArray(realN)
    var newValues = arrayOfNulls<Any?>(realN)
    if (realN > 1) {
      var sI = 0
      var sJ = 0
      while (sI < realN && sJ < size) {
        val currentKey = keys[sJ]
        val currentValue = values[sJ]
        if (currentKey > key) {
          ids[sI] = key
          newValues[sI] = value
          sI++
          break
        }

        if (currentValue != null && currentKey != key) {
          ids[sI] = currentKey
          newValues[sI] = currentValue
          sI++
        }
        sJ++
      }

      // No larger key was met, so the new key goes last, at index nullN.
      if (sJ == size) {
        ids[nullN] = key
        newValues[nullN] = value
      } else {
        // Copy the remaining non-null entries after the inserted key.
        while (sI < realN) {
          if (values.get(sJ) != null) {
            ids[sI] = keys.get(sJ)
            newValues[sI] = values[sJ]
            sI++
          }
          sJ++
        }
      }
    } else {
      ids[0] = key
      newValues[0] = value
    }
    return ImmutableLongSparseArray(realN, ids, newValues)
  }

  fun indexOfKey(key: Long): Int {
    return when {
      size == 0 -> -1
      size == 1 -> { // Handle single elem specially.
        val s = keys[0]
        if (s == key) {
          0
        } else if (s > key) {
          -1
        } else {
          -2
        }
      }
      else -> {
        // A miss returns -(low + 1), where low is the insertion point; the single-entry branch
        // uses the same encoding.
        var low = 0
        var high = size - 1
        while (low <= high) {
          val med = (low + high) ushr 1
          val d = keys[med] - key
          when {
            d < 0 -> low = med + 1
            d > 0 -> high = med - 1
            else -> return med
          }
        }
        -(low + 1)
      }
    }
  }

  init {
    this.size = size
    this.keys = keys
    this.values = values
  }
}
