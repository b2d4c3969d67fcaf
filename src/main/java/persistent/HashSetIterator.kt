/*
 * Walks the set's elements in insertion order, starting from the first key and following each
 * node's next link. It stops after map.size elements. A key that is missing from the map means the
 * element's hash changed after it was added.
 */
package persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class HashSetIterator<E>(private var nextKey: Any?, private val map: Map<E, HashSetNode>) : Iterator<E> {
    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Iteration ends by counting elements, not by reaching an end-of-chain marker.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()
        val result = nextKey
        index++
        val entry = map[result as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($nextKey) has changed after it was added to the persistent set.")
        nextKey = entry.next()
        return result
    }
}
