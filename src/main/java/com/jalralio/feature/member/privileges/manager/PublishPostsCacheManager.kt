/*
 * Keeps up to eight publish entries in memory and in the primary store under one key. The list is
 * loaded once, on first use of the object, and entries whose video file no longer exists lose
 * their video path. cachePublish then appends, trims and rewrites the stored value, and clear
 * empties both copies.
 */
package com.jalralio.feature.member.privileges.manager

import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.member.exclusive.space.bean.PublishStorageBean
import storage.StorageManager
import text.isNullOrEmpty
import java.io.File

/**
 * 缓存发布朋友圈的内容
 */
object PublishPostsCacheManager {
    /**
     * Upper bound on kept entries; older ones are dropped first.
     */
    private const val maxSize = 8
    private val cacheKey = "exclusive_publish_moments_cache"
    private var cachedPublishes: ArrayList<PublishStorageBean>? = null

    /**
     * Runs once on first access, so later changes to the stored value are not reread.
     */
    init {
        val publishesJson = StorageManager.getPrimaryStore().getString(cacheKey)
        // With nothing stored, cachedPublishes stays null until cachePublish creates a list.
        if (!publishesJson.isNullOrEmpty()) {
            val type =
                object : TypeToken<java.util.ArrayList<PublishStorageBean>>() {}.type
            cachedPublishes = JsonUtil.fromJson(publishesJson, type)
        }
        // Drop video paths whose files no longer exist
        cachedPublishes?.forEach {
            val videoPath = it.videoPath
            if (!videoPath.isNullOrEmpty()) {
                val file = File(videoPath!!)
                if (!file.exists()) {
                    it.videoPath = null
                }
            }
        }
    }

    /**
     * Clears both the stored value and the entries in cachedPublishes.
     */
    fun clear() {
        cachedPublishes?.clear()
        StorageManager.getPrimaryStore().putString(cacheKey, null)
    }

    fun cachePublish(bean: PublishStorageBean?) {
        // A null bean is ignored and nothing is written.
        if (bean == null) {
            return
        }
        // When cachedPublishes is null, a new list is started.
        if (cachedPublishes == null) {
            cachedPublishes = ArrayList()
        }
        cachedPublishes?.add(bean)
        // Removes from the front, so with 9 entries the oldest goes and 8 remain.
        while ((cachedPublishes?.size ?: 0) > maxSize) {
            cachedPublishes?.removeAt(0)
        }
        // Rewrites the whole list after every add, so the store follows memory.
        StorageManager.getPrimaryStore().putString(cacheKey, cachedPublishes.toString())
    }
}
