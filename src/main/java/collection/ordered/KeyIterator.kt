/*
 * Iterates the map's keys, returning the key of the read-ahead entry and then reading the next
 * one.
 */
package collection.ordered

internal class KeyIterator<K,V>(
    map:OrderedMap<K,V>,
    iterator: Iterator<Map.Entry<K,V>>
) : MapIteratorBase<K, V>(map, iterator), MutableIterator<K> {
    override fun next(): K {
        // 取已预读的下一个元素
        val entry = nextEntry ?: throw IllegalStateException()
        // 前进并预读下一个元素
        advance()
        return entry.key
    }
}
