/*
 * Helps with emoji file work: wrapping bitmaps as drawables, locating the gif directory on
 * external storage, reading Java-serialized files, and keeping the collected-emoji list as JSON in
 * the primary store under the "collect_emoji" key. collectEmojiCopy ties these together on an IO
 * coroutine. It reads an old serialized ArrayList of strings from the gifurl file, accepting only
 * the ArrayList and String classes, saves the list through saveCollectEmoji and deletes the file.
 * getCollectEmoji reads the same key back, so both sides must agree on that key and on a JSON list
 * of strings.
 */
package com.obrovan.core.uikit.emoji.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil

import emoji.EmojiManager
import storage.StorageManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.Serializable

object FileUtils {
    val TAG = FileUtils::class.java.simpleName
    /**
     * 将图片转换成Drawable
     */
    @JvmStatic
    fun toDrawable(bitmap:Bitmap ):Drawable{

        return  BitmapDrawable(bitmap)
    }

    fun collectEmojiCopy(context:Context) {
        //判断是否需要迁移收藏表情
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val emojiList = readSerializableFile(
                    resolveGifUrlPath(context),
                    setOf("java.util.ArrayList", "java.lang.String")
                ) as? ArrayList<String>?
                if (emojiList != null && emojiList.isNotEmpty()) {
                    saveCollectEmoji(emojiList)
                    //原路径清空
                    val dir = File(resolveGifUrlPath(context))
                    dir.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun getCollectEmoji(): ArrayList<String> {
        val json = StorageManager.getPrimaryStore().getString("collect_emoji")
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val emojis = JsonUtil.fromJson<ArrayList<String>>(json, type)
        // Falls back to an empty list when parsing gives null.
        return emojis ?: ArrayList<String>()
    }

    fun resolveGifUrlPath(context: Context): String {
        return "${getGifDir(context)}${File.separator}gifurl"
    }

    fun getGifDir(context: Context): String {
        return "${EmojiManager.externalStoragePath}${File.separator}${context.packageName}${File.separator}gif"
    }

    fun readSerializableFile(path: String): Serializable? {
        return readSerializableFile(path, null)
    }

    private fun openObjectStream(fis: FileInputStream, allowedClasses: Set<String>): ObjectInputStream {
        return object : ObjectInputStream(fis) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                // Any class name outside the set, including one nested inside the list, stops
                // reading with InvalidClassException.
                if (desc.name !in allowedClasses) {
                    throw InvalidClassException(desc.name, "Unexpected class")
                }
                return super.resolveClass(desc)
            }
        }
    }

    private fun readSerializableFile(path: String, allowedClasses: Set<String>?): Serializable? {
        var obs: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(path)
            obs = if (allowedClasses == null) ObjectInputStream(fis) else openObjectStream(fis, allowedClasses)
            return obs.readObject() as Serializable
        } catch (e: FileNotFoundException) {
            // 文件不存在时直接返回null
        } catch (e: Exception) {
            e.printStackTrace()
            // A rejected or incompatible class means the file can't be read as expected, so it is
            // deleted; other failures keep it.
            if (e is InvalidClassException) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        } finally {
            // Each stream is closed separately inside its own guard, so a failure while closing
            // does not replace the returned value or the caught exception.
            obs?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                }
            }
            fis?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                }
            }
        }
        // Reached when the file is missing or after any caught failure.
        return null
    }

    fun saveCollectEmoji(collectEmojiList:ArrayList<String>){
        val json = JsonUtil.toJson(collectEmojiList)
        StorageManager.getPrimaryStore().putString("collect_emoji", //key
            json)
    }
}
