package com.obrovan.base.util.utils

import android.system.Os
import java.io.File

/**
 * File helpers: deleting files and directories, and small per-file values kept in the file's
 * extended attributes (namespace "user.").
 */
object FileUtil {

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return File(path).delete()
    }

    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        return dir?.deleteRecursively() ?: false
    }

    /** Makes the directory at [path], with its parents, unless it is one already (`BitmapSaver`). */
    @JvmStatic
    fun d(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    @JvmStatic
    fun writeValue(path: String, key: String, value: String): Boolean {
        Os.setxattr(path, "user.$key", value.toByteArray(), 0)
        return true
    }

    @JvmStatic
    fun readValue(path: String, key: String): String {
        return String(Os.getxattr(path, "user.$key"))
    }
}
