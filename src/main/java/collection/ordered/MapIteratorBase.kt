/*
 * Holds the read-ahead logic the map iterators share. nextEntry always holds the entry the next
 * call will return, and lastReturned holds the one just handed out. remove deletes lastReturned
 * from the map by key.
 */
package collection.ordered

import java.util.ConcurrentModificationException

internal abstract class MapIteratorBase<K, V>(
    val map: OrderedMap<K, V>,
    private val iterator: Iterator<Map.Entry<K, V>>
) {

    protected var nextEntry: Map.Entry<K, V>? = null
        private set
    protected var lastReturned: Map.Entry<K, V>? = null
        private set
    protected var expectedModCount = map.modCount

    init {
        advance()
    }

    protected fun advance() {
        lastReturned = nextEntry
        nextEntry = if (iterator.hasNext()) {
            iterator.next()
        } else {
            null
        }
    }

    fun hasNext() = nextEntry != null

    fun remove() {
        // 如果modCount == expectedModCount 表示容器没有发生变化
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        // lastReturned is cleared after the removal, so a second remove without a new next throws
        // IllegalStateException.
        val entry = lastReturned ?: throw IllegalStateException()
        map.remove(entry.key)
        lastReturned = null
        //删除完成以后更新版本号
        expectedModCount = map.modCount
    }
}
