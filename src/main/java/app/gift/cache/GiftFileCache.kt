/*
 * Cleans up the gift effect cache and keeps a per-directory use time. scanGiftFiles walks each
 * non-overtime gift-id directory under GiftFileManager.getSourceDir() and checks it. Each one must
 * hold exactly one subdirectory, the MD5 directory, and that directory must contain a ".ok" file
 * and pass GiftFileManager.checkGiftFiles. Any failure deletes the whole gift-id directory. When
 * the checks pass, the effect file's "use_time" value, read and written through FileUtil, decides
 * expiry after 30 days; an expired gift's id directory is deleted and
 * GiftFileManager.ensureGiftDir is called. Counts taken before and after the scan, each deletion,
 * and the first successful use-time write in the instance (gated by useTimeTraced) are reported
 * through Analytics.
 */
package app.gift.cache

import app.analytics.Analytics
import app.effect2.EffectLogger
import com.obrovan.base.util.utils.FileUtil
import java.io.File
import java.text.SimpleDateFormat

class GiftFileCache : GiftUseTimeTracker {

  private val tag = GiftFileCache::class.java.simpleName

  /**
   * FileUtil key under which the use time is stored as a decimal string of epoch milliseconds.
   */
  private val useTimeKey = "use_time"

  /**
   * Age limit for isGiftFileOverTime: 30 days = 30*24*3600*1000 = 2,592,000,000 ms.
   */
  private val overtimeDays = 30

  /**
   * Becomes true after the first successful use-time write, so trackUseTime fires at most once per
   * instance; it is never reset.
   */
  private var useTimeTraced = false

  /**
   * 每次扫描时，检查所有礼物文件目录的使用时间：超过30天则删除，未记录使用时间则新建
   */
  override fun scanGiftFiles() {
    // 扫描所有礼物文件的使用时间
    scanLocalGiftFilesUseTime()
  }

  /**
   * Always overwrites the stored time with now; returns false if the directory is missing or the
   * write fails or throws.
   */
  override fun updateUseTime(cacheFile: File, cacheFileId: String): Boolean {
    return updateGiftFileUseTime2(cacheFile, cacheFileId)
  }

  /**
   * Writes a time only when none is recorded (read gives 0); an existing time or a read failure
   * (-1) leaves the file untouched and returns false.
   */
  override fun createUseTime(cacheFile: File, cacheFileId: String): Boolean {
    return createGiftFileUseTime(cacheFile, cacheFileId)
  }

  /**
   * 本地文件为
   * fdir(fdir(fdir(GiftEffectFileDealSrcDir, giftId), giftMd5), giftFileId)
   */
  private fun scanLocalGiftFilesUseTime() {
    EffectLogger.logger.v(tag, "scanLocalGiftFilesUseTime :: ")

    val giftEffectSourceDir = GiftFileManager.getSourceDir()
    // Returning here skips trackSize, so a missing or non-directory source produces no size event.
    if (!giftEffectSourceDir.exists() || !giftEffectSourceDir.isDirectory) {
      EffectLogger.logger.v(tag, "scanLocalGiftFilesUseTime :: return, !giftEffectSourceDir.exists() || !giftEffectSourceDir.isDirectory")
      return
    }

    // 本次扫描前的里数、超时里数、id数
    val preTotal = giftEffectSourceDir.listFiles()?.size ?: 0
    // The source directory is listed again for each count, so each figure reflects the disk state
    // at that moment.
    val preOvertime = giftEffectSourceDir.listFiles()?.filter {
      GiftFileManager.isOvertimeDir(it)
    }?.size ?: 0

    // Only entries that isOvertimeDir rejects are validated; overtime entries are counted but
    // never touched by this scan.
    val localGiftIdDirs: List<File>? = giftEffectSourceDir.listFiles()?.filter {
      val isOtDir = GiftFileManager.isOvertimeDir(it)
      !isOtDir
    }
    val preGiftId = localGiftIdDirs?.size ?: 0
    if (localGiftIdDirs.isNullOrEmpty()) {
      EffectLogger.logger.v(tag, "scanLocalGiftFilesUseTime :: localGiftIdDirs.isNullOrEmpty")
    } else {
      // Each call may delete its directory, which is why the counts are taken again afterwards.
      for (giftIdDir in localGiftIdDirs) {
        dealOldGiftIdDir(giftIdDir)
      }
    }
    // 处理后的里数，超时里数，id数
    val total = giftEffectSourceDir.listFiles()?.size ?: 0
    // Before and after figures show the effect of the scan, e.g. 10 entries with 2 overtime, minus
    // one gift-id directory that failed its check, gives total 9, overtime 2, giftId 7.
    val overtime = giftEffectSourceDir.listFiles()?.filter {
      GiftFileManager.isOvertimeDir(it)
    }?.size ?: 0
    val giftId = giftEffectSourceDir.listFiles()?.filter {
      !GiftFileManager.isOvertimeDir(it)
    }?.size ?: 0

    trackSize(
      preTotal = preTotal,
      preOvertime = preOvertime,
      preGiftId = preGiftId,
      total = total,
      overtime = overtime,
      giftId = giftId
    )

  }

  /**
   * 校验对应的有效性
   * giftIdDir 里面只能有一个 MD5，正常情况 本地应该只有最新的 MD5, 如果有旧的，一块下掉
   * 校验不过就删除
   */
  private fun dealOldGiftIdDir(giftIdDir: File) {
    EffectLogger.logger.v(tag, "dealOldGiftIdDir :: giftId = ${giftIdDir.name}")
    // A failed check covers an empty directory, more than one child, or a single child that is a
    // plain file.
    val checkIdDirOk = checkGiftIdDirIsOK(giftIdDir)
    if (checkIdDirOk) {
      // checkGiftIdDirIsOK has just seen exactly one child directory, so element 0 is taken as the
      // MD5 directory.
      val giftMd5 = giftIdDir.listFiles()?.let {
        it.get(0)
      }
      if (giftMd5 != null) {
        EffectLogger.logger.v(tag, "dealOldGiftIdDir :: giftId = ${giftIdDir.name}, giftMd5 = " + giftMd5.name + ", checkGiftIdDirIsOK=true -> dealOldGiftMd5Dir()")
        dealOldGiftMd5Dir2(giftMd5, giftIdDir.name)
      }
    } else {
      EffectLogger.logger.v(tag, "dealOldGiftIdDir :: giftId = ${giftIdDir.name}, checkGiftIdDirIsOK=false -> deleteDir()")
      // The whole gift-id directory goes, including whatever MD5 directory it held.
      GiftFileManager.deleteRecursively(giftIdDir, giftIdDir.name)
      trackDelete(deleteFile = giftIdDir.absolutePath, "giftIdDir check fail")
    }
  }

  /**
   * 处理老的GiftMd5Dir
   *
   * 1、校验格式，校验不过就删除所在的 giftIdDir
   * 2、走对应GiftFilesDir 的处理流程
   */
  private fun dealOldGiftMd5Dir2(giftMd5Dir: File, giftId: String) {
    EffectLogger.logger.v(tag, "dealOldGiftMd5Dir :: giftId = ${giftId}, giftMd5Dir = ${giftMd5Dir.name}")
    // If this passes, checkGiftFiles runs a second time below only to obtain giftEffectFile; a
    // null result leaves the directory as is.
    val checkMd5DirIsOK = checkGiftMd5DirIsOK(giftMd5Dir, giftId)
    if (checkMd5DirIsOK) {
      val giftEffectFile = GiftFileManager.checkGiftFiles(
        fileId = giftId,
        md5Dir = giftMd5Dir,
        fileDesc = giftMd5Dir.absolutePath
      ).giftEffectFile
      if (giftEffectFile != null) {
        EffectLogger.logger.v(
          tag,
          "dealOldGiftMd5Dir :: giftId = ${giftId}," +
                  " giftMd5 = " + giftMd5Dir.name + ", giftFilesDir = ${giftEffectFile.name}, checkGiftMd5DirIsOK=true -> dealGiftFilesDir()"
        )
        dealGiftFilesDir2(giftEffectFile, giftId)
      }
    } else {
      // On failure the parent gift-id directory is deleted, not just the MD5 directory, so the
      // gift must be fetched again in full.
      val giftIdDir = giftMd5Dir.parentFile
      if (giftIdDir != null) {
        EffectLogger.logger.v(
          tag,
          "dealOldGiftMd5Dir :: giftId = ${giftId}," +
                  " giftMd5 = " + giftMd5Dir.name + ", checkGiftMd5DirIsOK=false -> deleteDir()"
        )
        GiftFileManager.deleteRecursively(giftIdDir, giftId)
        trackDelete(deleteFile = giftIdDir.absolutePath, "child giftMd5Dir check fail")
      }
    }
  }

  /**
   * 校验 giftMd5Dir 下的文件
   *
   * 需要存在 xxx + .ok 文件且文件校验通过，否则返回false
   */
  private fun checkGiftMd5DirIsOK(giftMd5Dir: File, giftId: String): Boolean {
    EffectLogger.logger.i(tag, "checkGiftMd5DirIsOK :: giftId = ${giftId}, giftMd5Dir = ${giftMd5Dir.name}")
    val giftFiles = giftMd5Dir.listFiles()
    // java.io.File.listFiles returns null for a non-directory or an I/O error; both count as
    // invalid here.
    if (giftFiles.isNullOrEmpty()) {
      EffectLogger.logger.i(tag, "checkGiftMd5DirIsOK :: giftId = ${giftId}, giftMd5Dir = ${giftMd5Dir.name}, return false, giftFiles.isNullOrEmpty()")
      return false
    }
    var isGiftOkTabFileExists = false
    // Any child whose name ends in ".ok" satisfies the marker test; the first match stops the
    // loop.
    for (childFile in giftFiles) {
      val name = childFile.name
      if (name.endsWith(".ok")) {
        isGiftOkTabFileExists = true
        break
      }
    }
    // Verification runs even when no marker was found; the result needs both the marker and
    // isVerified to be true.
    val fileCheck = GiftFileManager.checkGiftFiles(
      fileId = giftId,
      md5Dir = giftMd5Dir,
      fileDesc = giftMd5Dir.absolutePath
    )
    EffectLogger.logger.i(
      tag,
      "checkGiftMd5DirIsOK :: giftId = ${giftId}, giftMd5Dir = ${giftMd5Dir.name}, return ${isGiftOkTabFileExists && fileCheck.isVerified}" +
              ", isGiftOkTabFileExists = $isGiftOkTabFileExists" +
              ", fileCheck.isVerified() = ${fileCheck.isVerified}"
    )
    return isGiftOkTabFileExists && fileCheck.isVerified
  }

  /**
   * giftIdDir 下只能有一个子目录
   */
  private fun checkGiftIdDirIsOK(file: File): Boolean {
    EffectLogger.logger.i(tag, "checkGiftIdDirIsOK :: giftId = ${file.name}")
    // Null or empty means there is no MD5 directory to check.
    val childFiles = file.listFiles()
    if (childFiles.isNullOrEmpty()) {
      EffectLogger.logger.i(tag, "checkGiftIdDirIsOK :: giftId = ${file.name}, return false, childFiles.isNullOrEmpty()")
      return false
    }
    // More than one child, e.g. an old and a new MD5 directory side by side, fails the check and
    // leads the caller to delete the whole gift-id directory.
    if (childFiles.size != 1) {
      EffectLogger.logger.i(tag, "checkGiftIdDirIsOK :: giftId = ${file.name}, return false, childFiles.size != 1")
      return false
    }
    if (!childFiles[0].isDirectory) {
      EffectLogger.logger.i(tag, "checkGiftIdDirIsOK :: giftId = ${file.name}, return false, !childFiles[0].isDirectory")
      return false
    }
    EffectLogger.logger.i(tag, "checkGiftIdDirIsOK :: giftId = ${file.name}, return true")
    return true
  }

  /**
   * 判断文件是否超时，超时则删除
   * 如果没有使用时间，视为未过期并新建
   */
  private fun dealGiftFilesDir2(giftFilesDir: File, giftId: String) {
    EffectLogger.logger.v(tag, "dealGiftFilesDir :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}")

    // 1、检查文件是否超时，
    val isGiftFileOverTime = isGiftFileOverTime(giftFilesDir, giftId)

    // 2、超时的话进行删除
    if (isGiftFileOverTime) {
      // giftFilesDir sits under the MD5 directory, which sits under the gift-id directory; expiry
      // is handled at the gift-id level, so it needs both parents.
      val giftMd5Dir = giftFilesDir.parentFile
      if (giftMd5Dir == null) {
        return
      }
      val giftIdDir = giftMd5Dir.parentFile
      if (giftIdDir != null) {
        EffectLogger.logger.v(
          tag,
          "dealGiftFilesDir :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, isGiftFileOverTime = true, GiftEffectFileDeal.deleteDir()"
        )
        GiftFileManager.deleteRecursively(giftIdDir, giftId)
        trackDelete(deleteFile = giftIdDir.absolutePath, "child giftFilesDir is overtime")

        EffectLogger.logger.v(
          tag,
          "dealGiftFilesDir :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, isGiftFileOverTime = true, GiftEffectFileDeal.createGiftIdOvertimeDir()"
        )
        // Called with the same id right after the deletion.
        GiftFileManager.ensureGiftDir(giftId)
      }
    } else {
      EffectLogger.logger.v(
        tag,
        "dealGiftFilesDir :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, isGiftFileOverTime is false, deal nothing!"
      )
    }
  }

  /**
   * 创建文件的使用时间
   */
  private fun createGiftFileUseTime(giftFilesDir: File, giftId: String): Boolean {
    EffectLogger.logger.v(tag, "createGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}")
    if (!giftFilesDir.exists()) {
      EffectLogger.logger.v(tag, "createGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return false, giftFilesDir.exists() == false")
      return false
    }
    // 0 means nothing recorded, -1 means the read threw; only 0 leads to a write.
    val useTime = getGiftFileUseTime2(giftFilesDir, giftId)
    if (useTime == 0L) {
      EffectLogger.logger.v(tag, "createGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return true, updateGiftFileUseTime()")
      return updateGiftFileUseTime2(giftFilesDir, giftId)
    } else {
      EffectLogger.logger.v(tag, "createGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return false, getGiftFileUseTime() != 0L")
      return false
    }
  }

  /**
   * 更新文件的使用时间
   */
  private fun updateGiftFileUseTime2(giftFilesDir: File, giftId: String): Boolean {
    EffectLogger.logger.v(tag, "updateGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}")
    if (!giftFilesDir.exists()) {
      EffectLogger.logger.v(tag, "updateGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return false, giftFilesDir.exists() == false")
      return false
    }
    // The same timestamp is written and reported, so setTime in the event matches the stored
    // value.
    val currentTime = System.currentTimeMillis()
    var result: Boolean = false
    try {
      // If writeValue throws, result stays false and the error is reported through trackSetError
      // instead of propagating.
      result = FileUtil.writeValue(giftFilesDir.absolutePath, useTimeKey, currentTime.toString())
    } catch (e: Exception) {
      trackSetError(
        file = giftFilesDir.absolutePath,
        currentTime = currentTime,
        error = e.message ?: ""
      )
    }
    // On the first successful write the value is read back, once for the log and once for the
    // event, so a mismatch between setTime and getTime shows a broken round trip.
    if (result && !useTimeTraced) {
      EffectLogger.logger.v(
        tag,
        "updateGiftFileUseTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, traceGiftFileUseTime[file:${giftFilesDir.absolutePath}, setTime:${currentTime}, getTime:${
          getGiftFileUseTime2(
            giftFilesDir,
            giftId
          )
        }]"
      )
      trackUseTime(
        file = giftFilesDir.absolutePath,
        setTime = currentTime,
        getTime = getGiftFileUseTime2(giftFilesDir, giftId)
      )
      useTimeTraced = true
    }
    return result
  }

  /**
   * 获取文件的使用时间
   */
  private fun getGiftFileUseTime2(giftFilesDir: File, giftId: String): Long {
    // A missing or non-numeric value maps to 0 and an exception maps to -1; callers treat both as
    // "not expired".
    return try {
      FileUtil.readValue(giftFilesDir.absolutePath, useTimeKey).toLongOrNull()
        ?: 0L
    } catch (e: Exception) {
      trackGetFailure(giftFilesDir.absolutePath, e.message ?: "")
      -1L
    }
  }

  private fun isGiftFileOverTime(giftFilesDir: File, giftId: String): Boolean {
    EffectLogger.logger.i(tag, "isGiftFileOverTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}")
    val currentTime = System.currentTimeMillis()
    val useTime = getGiftFileUseTime2(giftFilesDir, giftId)

    // 为0代表未记录使用时间，为-1代表读取失败
    if (useTime > 0L) {
      // The check is strictly greater, e.g. written 31 days ago gives 2,678,400,000 ms >
      // 2,592,000,000, so it is expired; exactly 30 days is not.
      val isOverTime = (currentTime - useTime) > (overtimeDays * 24 * 3600 * 1000L)
      EffectLogger.logger.i(
        tag,
        "isGiftFileOverTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return ${isOverTime}" +
                ", currentTime=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime) +
                ", useTime=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(useTime)
      )
      return isOverTime
    } else if (useTime == 0L) {
      // An unrecorded directory gets the current time, so its 30 days start counting from this
      // scan.
      val r = updateGiftFileUseTime2(giftFilesDir, giftId)
      EffectLogger.logger.i(
        tag,
        "isGiftFileOverTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}," +
                " return false, useTime=0L, -> updateGiftFileUseTime() = ${r}"
      )
      return false
    } else {
      // A read failure never causes deletion; the directory is kept until a later read succeeds.
      EffectLogger.logger.i(tag, "isGiftFileOverTime :: giftId = ${giftId}, giftFilesDir = ${giftFilesDir.name}, return false, useTime=-1L}")
      return false
    }
  }

  /**
   * Reports a use-time read that threw, with the directory path and the exception message or "".
   */
  private fun trackGetFailure(file: String, error: String) = Analytics.tracker()
    .track("feature/giftFiles/lru/get"){
      put("file", file)
      put("error", error)
    }

  /**
   * Reports the written and read-back times as strings for one directory.
   */
  private fun trackUseTime(file: String, setTime: Long, getTime: Long) = Analytics.tracker()
    .track("feature/giftFiles/lru/time") {
      put("file", file)
      put("setTime", setTime.toString())
      put("getTime", getTime.toString())
    }

  /**
   * Reports each deleted gift-id path with a fixed reason text naming which check removed it.
   */
  private fun trackDelete(deleteFile: String, reason: String) = Analytics.tracker()
    .track("feature/giftFiles/lru/delete"){
      put("deleteFile", deleteFile)
      put("reason", reason)
    }

  private fun trackSize(
    preTotal: Int,
    preOvertime: Int,
    preGiftId: Int,
    total: Int,
    overtime: Int,
    giftId: Int
  ) {
    // The six counts are logged and then sent as one event, all values as strings.
    EffectLogger.logger.i(
      tag,
      "preTotal=$preTotal," +
              " preOvertime=$preOvertime," +
              " preGiftId=$preGiftId," +
              " total=$total," +
              " overtime=$overtime," +
              " giftId=$giftId"
    )
    Analytics.tracker().track("feature/giftFiles/lru/size"){
      put("preTotal", preTotal.toString())
      put("preOvertime", preOvertime.toString())
      put("preGiftId", preGiftId.toString())
      put("total", total.toString())
      put("overtime", overtime.toString())
      put("giftId", giftId.toString())
    }
  }

  /**
   * Reports a use-time write that threw, with the time that was to be stored.
   */
  private fun trackSetError(file: String, currentTime: Long, error: String) = Analytics.tracker()
    .track("feature/giftFiles/lru/set"){
      put("file", file)
      put("currentTime", currentTime.toString())
      put("error", error)
    }

}
