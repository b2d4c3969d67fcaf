/*
 * Keeps a set of values, matched by reference identity, in two parallel arrays sorted by ascending
 * hash: hashes holds each hash and entries holds a WeakValueRef to the value at the same index.
 * add binary-searches hashes, then scans the neighbours that share that hash. A miss returns a
 * negative code that encodes the insertion slot. Insertion shifts the tail right, doubling both
 * arrays first when they are full, so the sort order holds for the next search.
 */
package collection.ordered

import runtime.HashUtils
import runtime.WeakValueRef

internal class HashBuckets<T : Any>(){
//以 hash 为槽，以 Entry 为顺序数组排列的哈希桶（bucket）实现
    var size = 0

    /**
     * Both arrays always have the same length; only indices below size hold live data, and hashes
     * stays in non-decreasing order there.
     */
    var hashes = IntArray(16)
    var entries = arrayOfNulls<WeakValueRef<T>>(16)

    fun add(value: T): Boolean{
        var index = -1
        val count = size
        val hash = HashUtils.hash(value)
        // 二分搜索
        if(count > 0){
            index = indexOf(value, hash)
            // index >= 0 表示找到匹配数据点位置，直接退出方法
            if (index >= 0) {
                return false
            }
        }
        //没有找到匹配数据点的位置，所以求其字二进制的补码（相反位）得其应存在的运用位置
        val insertionIndex = -(index + 1)

        // 抽分数组，扩容以及填补数据
        val currentEntries = entries
        val capacity = currentEntries.size
        //判断抽屉的 容量是否足够，不够的话需要扩容一倍
        if (count == capacity) {
            val newCapacity = capacity * 2
            val newEntries = arrayOfNulls<WeakValueRef<T>>(newCapacity)
            val newHashes = IntArray(newCapacity)
            // 批量把老数组数据转移到新数组
            currentEntries.copyInto(newEntries, insertionIndex + 1, insertionIndex, count)
            currentEntries.copyInto(newEntries, 0, 0, insertionIndex)
            hashes.copyInto(newHashes, insertionIndex + 1, insertionIndex, count)
            hashes.copyInto(newHashes, 0, 0, insertionIndex)
            //使用新数组
            entries = newEntries
            hashes = newHashes
        } else {
           // 容量足够，把插入位置及其后的元素整体后移一位
           currentEntries.copyInto(currentEntries, insertionIndex + 1, insertionIndex, count)
           hashes.copyInto(hashes, insertionIndex + 1, insertionIndex, count)

        }
        entries[insertionIndex] = WeakValueRef(value)
        hashes[insertionIndex] = hash
        size++
        return true
    }

    /**
     * 用二分法查询哈希桶中的匹配点，匹配点的哈希值必须一致，且必须是同一个对象（引用相等）
     */
    private fun indexOf(value:T, hash:Int): Int{
        var low = 0
        var hi = size - 1
        while(low <= hi ){
           var i =  (low + hi) ushr 1
           var midVal = hashes[i]
            if(midVal < hash){
                low = i+ 1
            } else if(midVal > hash){
                hi = i - 1
            }else {
                // hash一致且是同一个对象，就是最终匹配值；先取出弱引用指向的对象再比较
                val entryRef = entries[i]?.get()
                if(value === entryRef){
                    return i
                }else{
                    //二分查找定位到 有hash一样的桶，但是实际对象不一样，需要遍历同桶所有元素判断
                    return indexOfCollision(i, value, hash)
                }
            }
        }
        return -(low + 1)

    }
    //二分查找的index 之前 或者之后进行遍历搜索 搜索实际元素的坐标
    private fun indexOfCollision(i: Int, value: T, index: Int): Int {
        var prev = i -1
        while( prev >= 0 && hashes[prev] == index){
            if(entries[prev]?.get() === value){
                return prev
            }
            prev--
        }
        var next = i + 1
        val s = size
        while(next < s && hashes[next] == index){
            if(entries[next]?.get() === value){
                return next
            }
            next++
        }
        // Returning past the end of the same-hash run puts a new value after every existing value
        // with that hash.
        return  -(next + 1)
    }

}
