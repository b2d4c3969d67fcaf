/*
 * Keeps an in-memory list of saved draft posts. The list is loaded from the primary key-value
 * store when the object is first used and is written back on each change. clear and addBean both
 * update memory and storage together.
 */
package com.jalralio.feature.moment.publish.ui.publish.manager

import storage.StorageManager

import text.isNullOrEmpty

import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.moment.publish.ui.publish.bean.PublishStorageBean

import java.io.File
import java.lang.reflect.Type

object PublishPostsCacheManager {
    private const val cacheKey = "publish_moments_cache"
    private var cachedBeans: ArrayList<PublishStorageBean>? = null

    init {
        // A missing or empty stored value leaves the list null until addBean creates one.
        val value: String? = StorageManager.getPrimaryStore().getString(cacheKey)
        if(!isNullOrEmpty(value)) {
            val type: Type = object : TypeToken<ArrayList<PublishStorageBean>?>(){}.type
            cachedBeans = JsonUtil.fromJson(value, type)
        }
        //容错
        cachedBeans?.forEach { bean ->
            if(!isNullOrEmpty(bean.videoPath) && !File(bean.videoPath!!).exists()) {
                // Drafts whose video file no longer exists on disk keep their other fields but
                // lose the video path.
                bean.videoPath = null
            }
        }
    }

    fun clear() { cachedBeans?.clear(); StorageManager.getPrimaryStore().putString(cacheKey, null) }

    fun addBean(bean: PublishStorageBean?){
        bean ?: return
        // If nothing was stored at load time, a new list is created to keep the bean.
        if (cachedBeans == null) cachedBeans = ArrayList()
        cachedBeans?.add(bean)
        StorageManager.getPrimaryStore().putString(cacheKey, "$cachedBeans")
    }
}
