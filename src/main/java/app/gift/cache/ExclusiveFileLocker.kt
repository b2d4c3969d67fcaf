/*
 * Takes an exclusive lock on a ".lck" file next to a download target, retrying until a deadline
 * passes. It returns a LockRecord that holds the lock, its channel and the RandomAccessFile, so
 * release can later free and close all three. acquire comes first, and release acts on whatever
 * record acquire returned.
 */
package app.gift.cache

import app.effect2.EffectLogger
import com.obrovan.core.effect.file.bean.DownLoadReason
import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

class ExclusiveFileLocker(var timeoutMillis: Int, var retryIntervalMillis: Long) :
    DownloadLockProvider {

    val tag = ExclusiveFileLocker::class.java.simpleName

    override fun acquire(
        fileId: String,
        zipMd5: String,
        exclusiveFile: File,
        reason: DownLoadReason?
    ): DownloadLockProvider.LockRecord {
        val lockFile = GiftFileManager.getLockFile(exclusiveFile, fileId)

        val parent = lockFile.parentFile
        // mkdirs returns false when the directory already exists, so the failure only counts when
        // the path is still missing or is not a directory.
        if (!parent.mkdirs() && (!parent.exists() || !parent.isDirectory)) {
            throw RuntimeException("Could not create parent directory for lock file ${lockFile.absolutePath}")
        }

        // The deadline uses a monotonic clock. With timeoutMillis 3000 and nowMillis 10000,
        // attempts go on while the clock reads below 13000.
        val deadline = nowMillis() + timeoutMillis
        var exclusiveLock: FileLock? = null
        var exclusiveFileChannel: FileChannel? = null
        var exclusiveRandomAccessFile: RandomAccessFile? = null
        while (exclusiveLock == null && nowMillis() < deadline) {
            try {
                exclusiveRandomAccessFile = RandomAccessFile(lockFile, "rw")
                exclusiveFileChannel = exclusiveRandomAccessFile.channel
                exclusiveLock = try {
                    // tryLock returns null when another process holds the lock. An overlapping
                    // lock already held in this JVM throws instead, and both cases are treated as
                    // busy.
                    exclusiveFileChannel.tryLock()
                } catch (_: Exception) {
                    null
                }

                // Each failed attempt closes its own handles before sleeping, so retries do not
                // pile up open descriptors.
                if (exclusiveLock == null) {
                    closeQuietly(exclusiveFileChannel)
                    closeQuietly(exclusiveRandomAccessFile)

                    Thread.sleep(retryIntervalMillis)
                }
            } catch (e: InterruptedException) {
                // Restores the interrupt flag and stops retrying. The record is then returned with
                // a null lock, just as it is when the deadline passes.
                Thread.currentThread().interrupt()
                break
            } catch (e: Exception) {
                EffectLogger.logger.e(tag, "startLock error:: ${e.message}")
            }
        }

        return DownloadLockProvider.LockRecord(
            fileId,
            zipMd5,
            reason,
            exclusiveLock,
            exclusiveFileChannel,
            exclusiveRandomAccessFile
        )
    }

    override fun release(exclusiveFileAccess: DownloadLockProvider.LockRecord) {
        exclusiveFileAccess.fileLock?.release()
        exclusiveFileAccess.fileChannel?.let { closeQuietly(it) }
        exclusiveFileAccess.fileChannel = null
        exclusiveFileAccess.randomAccessFile?.let { closeQuietly(it) }
        exclusiveFileAccess.randomAccessFile = null
    }

    fun nowMillis(): Long {
        return System.nanoTime() / 1_000_000L
    }

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (_: Exception) {
        }
    }
}
