package app.collections

import hashing.HashUtils.hashOf

/**
 * 以两个数组存储的 键 -> Int 映射：键按标识哈希值排序，并通过引用相等进行查找。
 */
class HashArrayMap {
    /**
     * The current number of valid entries in this hash array.
     */
    var size = 0
        private set

    /**
     * The array containing the keys.
     */
    var keys = arrayOfNulls<Any>(4)
        private set

    /**
     * The array containing the int value stored for each key.
     */
    var hashes = IntArray(4)
        private set

    /**
     * Stores hash for key and returns the previous value, or -1 when the key was not present.
     */
    fun put(key: Any, hash: Int): Int {
        var index: Int
        var hashes = hashes
        if (size > 0) {
            index = indexOf(key)
            if (index >= 0) {
                val old = hashes[index]
                hashes[index] = hash
                return old
            }
        } else {
            index = -1
        }
        // Decodes the insertion point; in an empty map, index is -1, which gives slot 0.
        index = -(index + 1)
        if (size == keys.size) {
            // Need to grow...
            val n = size * 2
            val oldKeys = keys
            val oldHashes = hashes
            keys = arrayOfNulls(n)
            hashes = IntArray(n)
            oldKeys.copyInto(keys, index + 1, index, size)
            oldHashes.copyInto(hashes, index + 1, index, size)
            oldKeys.copyInto(keys, 0, 0, index)
            oldHashes.copyInto(hashes, 0, 0, index)
            // Publishes the new array; keys was already assigned to the property directly.
            this.hashes = hashes
        } else {
            keys.copyInto(keys, index + 1, index, size)
            hashes.copyInto(hashes, index + 1, index, size)
        }
        keys[index] = key
        this.hashes[index] = hash
        size++
        return -1
    }

    /**
     * Binary search by hashOf; returns the index, or -(insertion point + 1) when this reference is
     * absent.
     */
    fun indexOf(key: Any?): Int {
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

    /**
     * Scans both ways through the run of equal hashes; if the key is absent, insertion goes just
     * after that run.
     */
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
}
