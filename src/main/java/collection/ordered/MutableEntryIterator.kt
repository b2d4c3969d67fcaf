/*
 * Iterates map entries as mutable entries whose setValue writes through to the map with put and
 * also updates the entry's own cached value. next advances first and returns lastReturned, which
 * after advance holds the entry that had been read ahead.
 */
package collection.ordered

import java.util.ConcurrentModificationException

//哈希表的迭代器
internal class MutableEntryIterator<K, V>(
    map:OrderedMap<K,V>,
    iterator:Iterator<Map.Entry<K,V>>
) : MapIteratorBase<K,V>(map, iterator), MutableIterator<MutableMap.MutableEntry<K,V>>{
    override fun next(): MutableMap.MutableEntry<K,V> {
        advance()
        val entry = lastReturned ?: throw IllegalStateException()
        return object : MutableMap.MutableEntry<K,V>{
            override val key: K
                get() = entry.key
            override val value: V
                get() = localValue

            private var localValue = entry.value

            private fun setLocalValue(value:V){
                localValue = value
            }

            override fun setValue(newValue: V): V {
                // 如果modCount不相同，说明发生了容器操作api调用
                if (map.modCount != expectedModCount) {
                    throw ConcurrentModificationException()
                }
                // 获取旧值
                val oldValue = value
                //更新原始容器Map
                map.put(key, newValue)
                //更新当前对象局部引用
                setLocalValue(newValue)
                return oldValue
            }

        }
    }
}
