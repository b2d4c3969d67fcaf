/*
 * Lazily builds one process-wide ExoPlayer SimpleCache in app storage, capped by a
 * least-recently-used evictor, and guards its creation with double-checked locking on a volatile
 * field.
 */
package app.cache

import android.content.Context
import app.effect.cache.EffectLoggerHolder
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object EffectCache {
    private val tag = EffectCache::class.java.simpleName
    private val lock = Any()
    @Volatile
    private var cache:SimpleCache? = null
    fun getCache(context:Context): SimpleCache? {
        // If createCache fails, null is stored, so the next call tries again instead of keeping
        // the failure.
        return cache ?: synchronized(lock){
            cache?:createCache(context).also { cache = it }
        }
    }

    fun createCache(context:Context):SimpleCache? {
        return try {
            /** simple cache director file **/
            val directory = File(context.filesDir,"service/effect/cache/")
            // A plain file sitting at the cache path is deleted and replaced by a directory.
            if(!directory.exists()){
                directory.mkdirs()
            }else if(!directory.isDirectory){
                directory.delete()
                directory.mkdirs()
            }
            /** least recently used simple cache evictor **/
            val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
            /** return cache **/
            SimpleCache(directory, evictor)
        }catch (e: Exception) {
            EffectLoggerHolder.getLogger().error(tag,e,"create simple cache failed")
            null
        }
    }

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, i.e. 100 MiB.
     */
    private const val cacheSize = 100 * 1024 * 1024L
}
