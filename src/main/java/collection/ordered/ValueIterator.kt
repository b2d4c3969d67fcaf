/*
 * Iterates the map's values, returning the read-ahead entry's value after moving the read-ahead
 * on.
 */
package collection.ordered

internal class ValueIterator<K, V>(
    map: OrderedMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) : MapIteratorBase<K, V>(map, iterator), MutableIterator<V> {
    override fun next(): V {
        val entry = nextEntry ?: throw IllegalStateException()
        advance()
        return entry.value
    }

}
