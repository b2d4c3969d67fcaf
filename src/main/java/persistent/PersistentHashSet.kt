/*
 * Implements an immutable set that keeps insertion order. Each element maps to a node holding its
 * previous and next elements, which chains the elements from first to last inside a persistent
 * map. add and remove return new sets with the neighbours relinked, and return this when nothing
 * changes.
 */
package persistent

import chain.EndOfChain
import immutable.PersistentSet
import persistentmap.PersistentHashMap

internal class PersistentHashSet<E>(
    @JvmField val first: Any?,
    @JvmField val last: Any?,
    @JvmField val map: PersistentHashMap<E, HashSetNode>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        private val EMPTY = PersistentHashSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        internal fun <E> emptySet(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

    override fun add(element: E): PersistentSet<E> {
        if (element in map) return this
        // The first element is both first and last, and its node has no links.
        if (isEmpty()) return PersistentHashSet(element, element, map.put(element, HashSetNode()))
        val lastEntry = map[last as E]!!
        return PersistentHashSet(
            first,
            element,
            map.put(last as E, lastEntry.withNext(element)).put(element, HashSetNode(last))
        )
    }

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean = element in map

    override fun iterator(): Iterator<E> = HashSetIterator(first, map)

    override fun remove(element: E): PersistentSet<E> {
        val remove = map[element] ?: return this
        var newMap = map.remove(element)
        if (remove.hasPrev()) {
            val entry = newMap[remove.prev() as E]!!
            newMap = newMap.put(remove.prev() as E, entry.withNext(remove.next()))
        }
        if (remove.hasNext()) {
            val entry = newMap[remove.next() as E]!!
            newMap = newMap.put(remove.next() as E, entry.withPrev(remove.prev()))
        }
        // Removing the head makes its successor first, and removing the tail makes its predecessor
        // last.
        return PersistentHashSet(
            if (!remove.hasPrev()) remove.next() else this.first,
            if (!remove.hasNext()) remove.prev() else this.last,
            newMap
        )
    }
}
