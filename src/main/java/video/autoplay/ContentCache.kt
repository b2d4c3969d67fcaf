/*
 * Process-wide string map keyed by id; each call reads or writes the one shared ArrayMap, and put
 * overwrites an existing entry.
 */
package video.autoplay

import android.util.ArrayMap

object ContentCache {
    private var cache = ArrayMap<String, String>()

    fun contains(id: String): Boolean {
        return cache.containsKey(id)
    }

    fun put(id: String, content: String) {
        cache[id] = content
    }

    fun get(id: String): String? {
        return cache[id]
    }

    fun remove(id: String): String? {
        return cache.remove(id)
    }
}
