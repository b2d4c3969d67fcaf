/*
 * Maps a gift id, its zip MD5 and its download URL to fixed places under the app's internal files
 * directory, and provides helpers that create, check and delete them. Everything sits under
 * gift_effect_source. That holds a per-id "<id>.overtime" entry and a per-id, per-MD5 directory.
 * The MD5 directory holds the zip, named gift_<id>_<url file name>, and the ".lck" and ".ok"
 * marker files beside it. checkGiftFiles accepts an MD5 directory only when it holds exactly one
 * non-empty subdirectory.
 */
package app.gift.cache

import app.core2.ActivityUtils
import app.effect2.EffectLogger
import app.util2.FileMd5Calculator
import com.obrovan.core.effect.file.bean.FileCheck
import fileutils.FileNameUtils
import java.io.File

object GiftFileManager {

    val tag = GiftFileManager::class.java.simpleName
    /**
     * Resolved once, when the object is first used, so the app context must already be available
     * by then.
     */
    val rootPath = ActivityUtils.getAppContext().filesDir.absolutePath

    fun getSourceDir(): File {
        return File(rootPath, "gift_effect_source")
    }

    fun hasOvertimeFile(giftFileId: String): Boolean {
        return getOvertimeFile(giftFileId).exists()
    }

    fun isOvertimeDir(file: File): Boolean {
        return file.isDirectory && file.name.endsWith(".overtime")
    }

    fun getOvertimeFile(giftFileId: String): File {
        return File(getSourceDir(), "${giftFileId}.overtime")
    }

    fun deleteGiftFile(giftFileId: String): Boolean {
        val overtimeFile = getOvertimeFile(giftFileId)
        // A missing entry counts as deleted. File.delete on a directory only succeeds when the
        // directory is empty.
        return if (overtimeFile.exists()) {
            overtimeFile.delete()
        } else {
            true
        }
    }

    fun ensureGiftDir(giftFileId: String): Boolean {
        val file = getOvertimeFile(giftFileId)
        return if (!file.exists()) {
            // mkdir creates no parent directories, so this returns false unless the source
            // directory already exists.
            file.mkdir()
        } else {
            true
        }
    }

    /**
     * 判断文件MD5是否正确
     */
    fun verifyMd5(file: File, expectedMd5: String): Boolean {
        return FileMd5Calculator.checkMd5(file.absolutePath, expectedMd5)
    }

    fun joinPath(first: String, second: String): String {
        return "$first/$second"
    }

    fun fileNameFromUrl(url: String): String {
        return (url.lastIndexOf("/")
            .takeIf { it >= 0 }
            ?.let { url.substring(it + 1) }
            ?: url)
    }

    fun getMd5Dir(
        giftFileId: String,
        zipMd5: String
    ): File {
        return File(rootPath, "gift_effect_source/" + joinPath(giftFileId, zipMd5))
    }

    fun getGiftFileForUrl(
        giftFileId: String,
        giftZipUrl: String,
        giftZipMd5: String
    ): File {
        val fileName = fileNameFromUrl(giftZipUrl)
        // Example: id 12, MD5 ab and a URL ending in "/x.zip" give
        // gift_effect_source/12/ab/gift_12_x.zip under rootPath.
        return File(
            rootPath,
            "gift_effect_source/" + joinPath(giftFileId, giftZipMd5) + "/gift_${giftFileId}_${fileName}"
        )
    }

    fun getGiftDir(giftFileId: String): File {
        return File(rootPath, "gift_effect_source/" + giftFileId)
    }

    fun resolveGiftFile(giftFileId: String, giftFileUrl: String, giftZipMd5: String): File {
        val giftZipFile = getGiftFileForUrl(giftFileId, giftFileUrl, giftZipMd5)
        return File(giftZipFile.parent, FileNameUtils.getFileName(giftZipFile))
    }

    fun getLockFile(giftZipFile: File, giftFileId: String): File {
        // The lock file sits beside the zip and uses the zip's name plus ".lck", for example
        // gift_12_x.zip.lck.
        return File(giftZipFile.parentFile, giftZipFile.name + ".lck")
    }

    fun getOkFile(giftZipFile: File, giftFileId: String): File {
        return File(giftZipFile.parentFile, giftZipFile.name + ".ok")
    }

    /**
     * 递归删除文件夹
     */
    fun deleteRecursively(dir: File, id: String) {
        EffectLogger.logger.v(tag, "deleteDir :: id=${id}, dir=${dir.absolutePath}")
        if (dir.isDirectory) {
            val children = dir.listFiles()
            if (children == null || children.isEmpty()) {
                val deleteResult = dir.delete()
                EffectLogger.logger.v(
                    tag,
                    "id=${id}, 递归删除文件夹:${dir.absolutePath}, deleteResult=$deleteResult"
                )
            } else {
                // Children are removed depth-first, so each directory is already empty when its
                // own delete runs. Failures are only logged and are never reported to the caller.
                for (f in children) {
                    deleteRecursively(f, id)
                }
                val deleteResult = dir.delete()
                EffectLogger.logger.v(
                    tag,
                    "id=${id}, 递归删除文件夹:${dir.absolutePath}, deleteResult=$deleteResult"
                )
            }
        } else {
            val deleteResult = dir.delete()
            EffectLogger.logger.v(
                tag,
                "id=${id}, 递归删除文件:${dir.absolutePath}, deleteResult=$deleteResult"
            )
        }
    }

    /**
     * 列出一个目录下所有子文件夹
     */
    fun listSubDirs(fileDir: File): List<File> {
        if (!fileDir.exists()) {
            return emptyList()
        }
        // listFiles returns null on an I/O error or when the path is not a directory, and this is
        // treated as having no children.
        val children = fileDir.listFiles() ?: return emptyList()
        val result = mutableListOf<File>()
        for (child in children) {
            if (child.isDirectory) {
                result.add(child)
            }
        }
        return result
    }

    fun checkGiftFiles(
        fileId: String,
        md5Dir: File,
        fileDesc: String,
    ): FileCheck {
        val dirs = listSubDirs(md5Dir)
        if (dirs.isEmpty()) {
            return FileCheck.fromMessage("文件目录${fileDesc}没有目标文件资源")
        }
        // More than one candidate is rejected instead of choosing one of them.
        if (dirs.size != 1) {
            return FileCheck.fromMessage("文件目录${fileDesc}目标文件超过一个")
        }
        val dir = dirs[0]
        if (!dir.exists()) {
            return FileCheck.fromMessage("文件目录${fileDesc}目标文件完整性校验失败")
        }
        // A directory that exists but is empty or unreadable fails the same integrity check.
        val fileList = dir.list()
        return if (fileList == null || fileList.isEmpty()) {
            FileCheck.fromMessage("文件目录${fileDesc}目标文件完整性校验失败")
        } else {
            FileCheck.fromFile(dir)
        }
    }
}
