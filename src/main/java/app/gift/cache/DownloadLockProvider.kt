/*
 * Contract for locking a cache file: acquire returns a LockRecord holding the file id, zip MD5,
 * reason and any open lock, channel and file handles, or null; release is handed that record back.
 */
package app.gift.cache

import com.obrovan.core.effect.file.bean.DownLoadReason
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

interface DownloadLockProvider {
  class LockRecord(val fileId: String,
                   val zipMd5: String,
                   val reason: DownLoadReason?,
                   val fileLock: FileLock? = null,
                   var fileChannel: FileChannel? = null,
                   var randomAccessFile: RandomAccessFile? = null)

  fun acquire(fileId: String, zipMd5: String, cacheFile: File, reason: DownLoadReason?): LockRecord?

  fun release(lockRecord: LockRecord)
}
