/*
 * Contract for scanning cached gift files and for updating or creating each file's recorded use
 * time.
 */
package app.gift.cache

import java.io.File

interface GiftUseTimeTracker {

  fun scanGiftFiles()

  fun updateUseTime(cacheFile: File, cacheFileId: String): Boolean

  /**
   * 创建使用时间
   * cacheFile 要缓存的文件路径
   * cacheFileId 文件的id
   */
  fun createUseTime(cacheFile: File, cacheFileId: String): Boolean

}
