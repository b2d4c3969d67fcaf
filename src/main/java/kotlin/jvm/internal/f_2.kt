/*
 * Copies a collection into an array. The reported size is used only as a starting length: the
 * array grows when the iterator yields more elements and is trimmed when it yields fewer.
 */
package kotlin.jvm.internal

internal object f_2 {
    /**
     * Shared empty result, so every empty input to a returns this same instance.
     */
    @JvmField val a = emptyArray<Any?>()

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return a
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return a
        }
        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // Grows by half: index 4 gives 13 ushr 1 = 6. ushr reads a wrapped product as
                // unsigned; once that wraps past 32 bits, newSize falls to index or below and the
                // branch below caps the length at Int.MAX_VALUE - 2.
                val newSize = (3 * index + 1).ushr(1) // increase array by 1.5 times
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!iterator.hasNext()) {
                // Fewer elements than size reported: trims to the count actually read.
                return result.copyOf(index)
            }
        }
    }

    /**
     * Fills the caller's array when it is long enough, otherwise a new array of the same component
     * type.
     */
    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        @Suppress("UNCHECKED_CAST")
        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                val newSize = (3 * index + 1).ushr(1) // increase array by 1.5 times
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!iterator.hasNext()) {
                // With spare room in the caller's array, the slot after the last element is
                // nulled: length 5 holding 3 elements sets index 3. A full array returns earlier,
                // with no null.
                if (result === array) {
                    array[index] = null
                    return array
                } else {
                    return result.copyOf(index)
                }
            }
        }
    }
}
