/*
 * Tracks in-use resources by key as soft references, so the garbage collector can still reclaim
 * them. activate registers the resource's listener and stores it, get reads it, and deactivate
 * takes it out. The first activate lazily creates a reference queue and starts a background
 * thread. That thread blocks on the queue and drops map entries whose resource was collected.
 * shutdown stops the thread, and every map access synchronizes on the map because the cleaner
 * thread changes it concurrently.
 */
package com.opensource.svgaplayer.cache

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.utils.log.LogUtils
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

class ActivityResources(private val resourceListener: Resource.ResourceListener) {

    private val TAG = ActivityResources::class.java.simpleName
    /**
     * The map keeps insertion order, and one entry is kept per key.
     */
    private var activeResources = linkedMapOf<Key, ResourceWeakReference>()
    private var queue: ReferenceQueue<Resource>? = null
    private var cleanReferenceQueueThread: Thread? = null
    private var isShutdown = false

    /**
     * The queue and thread are created only on the first call; later calls return the same queue.
     */
    private fun getReferenceQueue(): ReferenceQueue<Resource>? {
        LogUtils.info(TAG, "getReferenceQueue:: queue is null ${queue == null}")
        if (queue == null) {
            queue = ReferenceQueue()
            // 后台线程：移除已被回收的引用对应的缓存项
            cleanReferenceQueueThread = Thread {
                while (!isShutdown) {
                    try {
                        // remove() blocks until a referent is cleared; an interrupt throws
                        // InterruptedException, which is caught so the loop can recheck
                        // isShutdown.
                        val ref = queue!!.remove() as ResourceWeakReference
                        if (SVGAModule.config.debug)
                            LogUtils.warn(TAG, "cleanReferenceQueueThread:: 被回收 key=${ref.key}, resource=${ref.get()}")
                        synchronized(activeResources) { activeResources.remove(ref.key) }
                    } catch (e: InterruptedException) {
                        LogUtils.error(TAG, "cleanReferenceQueueThread:: ${e.message}")
                    }
                }
            }.apply {
                start()
            }
        }
        return queue
    }

    fun activate(key: Key, resource: Resource) {
        if (SVGAModule.config.debug)
            LogUtils.info(TAG, "activate:: key=$key, resource=$resource")

        // The listener is attached with its key before storing, so the resource can report back
        // under that key.
        resource.setResourceListener(key, resourceListener)

        getReferenceQueue()?.let {
            if (SVGAModule.config.debug)
                LogUtils.info(TAG, "activate:: key=$key, 获取队列，并加入到缓存")
            // Activating an existing key replaces its previous reference.
            synchronized(activeResources) { activeResources[key] = ResourceWeakReference(key, resource, it) }
        }
        if (SVGAModule.config.debug)
            LogUtils.info(TAG, "activate:: activeResources=${this}")
    }

    fun deactivate(key: Key): Resource? {
        if (SVGAModule.config.debug)
            LogUtils.info(TAG, "deactivate:: 移除活动缓存 key=${key}")
        // Returns null when the key is absent or its resource has already been collected.
        return synchronized(activeResources) { activeResources.remove(key) }?.get()
    }

    fun get(key: Key): Resource? {
        // An entry may still exist but yield null if collected before the cleaner thread removed
        // it.
        val resource = synchronized(activeResources) { activeResources[key] }?.get()
        if (SVGAModule.config.debug)
            LogUtils.info(TAG, "get:: 获取活动缓存 key=${key}, resource=${resource}")
        return resource
    }

    inner class ResourceWeakReference(
        val key: Key,
        referent: Resource,
        queue: ReferenceQueue<Resource>
    ) : SoftReference<Resource>(referent, queue)

    fun shutdown() {
        /**
         * The flag is set before interrupting, so the woken loop exits instead of blocking again.
         */
        isShutdown = true
        cleanReferenceQueueThread?.let {
            it.interrupt()

            // 等待5 秒，直到线程终止
            try {
                // Waits at most 5000 ms for the cleaner thread to end.
                it.join(TimeUnit.SECONDS.toMillis(5))
                if (it.isAlive) {
                    throw RuntimeException("Failed to join in time")
                }
            } catch (iexception: InterruptedException) {
                iexception.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        // A snapshot is copied under the lock so that string building runs outside it.
        val entries = synchronized(activeResources) { activeResources.toList() }
        val size = entries.size
        val allAsString = entries
            .joinToString(",\n") { (_, weak) ->
                weak.get().toString()
            }
        // With two entries the result looks like "{size=2,\n a,\nb", where a and b are the
        // resources' strings.
        return "{size=${size},\n $allAsString"
    }
}
