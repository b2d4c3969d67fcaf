package app.collections

import hashing.HashUtils.hashOf

/**
 * Capacity is the initial array length; the arrays double when full.
 */
class ArrayMap2<Key : Any, Value>(capacity: Int = 16) { // 16 by default
    /**
     * The current number of valid entries
     */
    var size = 0
        private set

    /**
     * The array containing the keys.
     */
    var keys = arrayOfNulls<Any>(capacity)
        private set

    /**
     * The array containing the values.
     */
    var values = arrayOfNulls<Any?>(capacity)
        private set

    /**
     * Nulls every slot so stale keys and values are not retained; the capacity stays the same.
     */
    fun clear() {
        size = 0
        keys.fill(null)
        values.fill(null)
    }

    /**
     * Check whether the given [key] is exist in this map.
     */
    fun containsKey(key: Key): Boolean {
        return indexOfKey(key) >= 0
    }

    /**
     * Same contract as HashArrayMap.indexOf: keys match by reference, and a negative result
     * encodes -(insertion point + 1).
     */
    fun indexOfKey(key: Any?): Int {
        var lo = 0
        var hi = size - 1
        val hash = hashOf(key)
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = keys[mid]
            val cmp = hashOf(midVal).compareTo(hash)
            when {
                cmp < 0 -> lo = mid + 1
                cmp > 0 -> hi = mid - 1
                key === midVal -> {
                    return mid
                }
                // Try to find the exact key
                else -> return findCollisionIndex(mid, key, hash)
            }
        }
        return -(lo + 1)
    }

    fun findCollisionIndex(mid: Int, key: Any?, hash: Int): Int {
        var collision = mid

        // The midVal may share the same hash by chance.
        // We need to find the exact key using reference.
        var collisionUp = collision - 1
        while (collisionUp >= 0) { // scan downwards from mid - 1
            val collisionUpVal = keys[collisionUp]
            if (collisionUpVal === key) {
                return collisionUp
            }
            if (hashOf(collisionUpVal) != hash) {
                // Next hash is different
                break
            }
            collisionUp--
        }
        collisionUp = collision
        while (++collisionUp < size) { // scan upwards from mid + 1
            val collisionUpVal = keys[collisionUp]

            if (collisionUpVal === key) {
                return collisionUp
            }
            if (hashOf(collisionUpVal) != hash) {
                // Next hash is different, so absent.
                break
            }
        }
        return -(collisionUp + 1)
    }

    /**
     * Returns the value corresponding to the given [key], or `null` if such a key is not present in the map.
     */
    operator fun get(key: Key): Value? {
        val index = indexOfKey(key)
        return if (index >= 0) {
            @Suppress("UNCHECKED_CAST")
            values[index] as Value
        } else {
            null
        }
    }

    /**
     * Check whether map is not empty.
     */
    fun isNotEmpty(): Boolean {
        return size > 0
    }

    /**
     * Removes from this map the [entry][Map.Entry] with the specified [key].
     */
    fun remove(key: Key): Value? {
        // An absent key returns null, the same as a key mapped to null.
        val index = indexOfKey(key)
        if (index >= 0) {
            @Suppress("UNCHECKED_CAST")
            val oldVal = values[index] as Value

            // Removing content from array
            val oldSize = size
            // Shifts the tail left over the removed slot; with size 3 and index 0, slots 1..2 move
            // to 0..1.
            keys.copyInto(keys, index, index + 1, oldSize)
            values.copyInto(values, index, index + 1, oldSize)
            val newSize = oldSize - 1
            // Clears the now-duplicate last slot so its object is not retained.
            keys[newSize] = null
            values[newSize] = null
            size = newSize
            return oldVal
        }
        return null
    }

    /**
     * Associates the specified [value] with the specified [key] in this map.
     */
    fun put(key: Key, value: Value) {
        // Snapshots the old arrays and size; the copies below read from them even after the
        // properties change.
        val keys = keys
        val values = values
        val size = size
        val index = indexOfKey(key)
        if (index >= 0) {
            values[index] = value
        } else {
            val i = -(index + 1)
            // Growing the array
            val growNeeded = size == keys.size
            val newKeys = if (growNeeded) arrayOfNulls<Any>(size * 2) else keys
            // [0, 1, ..., i, size]
            keys.copyInto(newKeys, i + 1, i, size)
            // Only a new array needs the head copied; in place, it is already there.
            if (growNeeded) keys.copyInto(newKeys, 0, 0, i)
            newKeys[i] = key
            this.keys = newKeys
            val newValues = if (growNeeded) arrayOfNulls<Any?>(size * 2) else values
            values.copyInto(newValues, i + 1, i, size)
            if (growNeeded) values.copyInto(newValues, 0, 0, i)
            newValues[i] = value
            this.values = newValues
            // The local size shadows the property, so this.size is needed.
            this.size++
        }
    }

}
