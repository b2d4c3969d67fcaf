/*
 * Keeps the app's A/B groups in memory and on disk. initAbTest first launches a load of the stored
 * JSON into the cache, then a network refresh; both run on the IO dispatcher without waiting for
 * each other. A refresh replaces the cache keyed by sId, writes the list back under KEY, and
 * reports it to every callback queued while it ran. isInTestGroup is separate and buckets the
 * device by its Android ID.
 */
package com.obrovan.data.ab

import app.ab.AbGroup
import app.abtest.AbTestRepo
import app.abtest.AbTestRepoImp
import app.core2.ActivityUtils
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import core.getLogger
import storage.StorageManager
import text.isNullOrEmpty
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AbTestUtils {

    private val TAG = AbTestUtils.javaClass.simpleName

    private val abStore: AbTestRepo = AbTestRepoImp()

    @Volatile
    private var isRequesting = false

    @Volatile
    var isSynced = false

    /**
     * Keyed by sId; a later group with the same sId replaces an earlier one.
     */
    private val abGroupCache = ConcurrentHashMap<String, AbGroup>()

    private val listeners: CopyOnWriteArrayList<((List<AbGroup>) -> Unit)?> =
        CopyOnWriteArrayList<((List<AbGroup>) -> Unit)?>()

    //本地缓存ab分组的key
    private val KEY = "ab_test_key"

    @JvmStatic
    fun initAbTest(){
        getLogger().d(TAG, "initAbTest :: ")
        loadLocalAbData()
        refreshAbTestList()
    }

    /**
     * 刷新ab分组信息
     */
    @JvmStatic
    fun refreshAbTestList(callback: ((List<AbGroup>) -> Unit)? = null) {
        // The lock makes the add and the in-flight check one step. If a request is already
        // running, the callback is queued and receives that request's result instead of starting
        // another. A null callback is queued too and is skipped when results are delivered.
        synchronized(listeners) {
            listeners.add(callback)
            if (isRequesting) {
                return
            }
            isRequesting = true
        }
        getLogger().d(TAG, "requestAbList :: start")
        GlobalScope.launch(Dispatchers.IO) {
            val result = refreshAbTestListSync()
            // Taken together with the flag, so a callback added later starts its own refresh.
            val pending = synchronized(listeners) {
                isRequesting = false
                listeners.toList().also { listeners.clear() }
            }
            pending.forEach { it?.invoke(result) }
            // Set only after the callbacks have run, so a callback still sees the previous value.
            isSynced = true
        }
    }


    /**
     * 刷新ab分组信息
     */
    @JvmStatic
    suspend fun refreshAbTestListSync() : List<AbGroup> {
        val abGroups = abStore.getAbList()
        getLogger().d(TAG, "refreshAbTestListSync :: end abGroups = $abGroups")
        // The cache is cleared and refilled rather than merged, so groups missing from the new
        // list are dropped.
        abGroupCache.clear()
        abGroups.forEach{
            abGroupCache[it.sId] = it
        }
        StorageManager.getSecondaryStore().putString(KEY, JsonUtil.toJsonString(abGroups))
        return abGroups
    }

    /**
     * 是否在测试组中
     */
    fun isInTestGroup(): Boolean {
        val androidId = DeviceUtil.getAndroidId(ActivityUtils.getAppContext())
        val hashCode = androidId.hashCode()
        // Example: a hash of -1234 gives 1234 % 100 = 34, which is below 50, so the result is
        // false; remainders from 50 to 99 put the device in the test group.
        val lastTwoDigits = Math.abs(hashCode) % 100
        getLogger().i(TAG,
            "androidId = $androidId" + "  hashCode = $hashCode  lastTwoDigits = $lastTwoDigits"
        )
        return lastTwoDigits >= 50
    }

    /**
     * 获取本地缓存数据
     */
    fun loadLocalAbData() {
        GlobalScope.launch(Dispatchers.IO) {
            val localData = StorageManager.getSecondaryStore().getString(KEY) ?: ""
            getLogger().d(TAG, "loadLocalAbData :: localData = $localData")
            if(localData.isNullOrEmpty()) return@launch
            val gson = JsonUtil.getGson()
            val type = object : TypeToken<List<AbGroup>>() {}.type
            // If parsing fails, the exception is printed and the cache keeps its previous content,
            // since clearing happens only after a successful parse.
            try {
                val result: List<AbGroup> = gson.fromJson(localData, type)
                getLogger().d(TAG, "loadLocalAbData :: result = $result")
                abGroupCache.clear()
                result.forEach{
                    abGroupCache[it.sId] = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
