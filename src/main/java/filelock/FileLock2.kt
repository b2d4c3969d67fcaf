package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 基于 Java 原生线程锁（ReentrantLock）和文件锁（FileChannel）实现的文件锁
 *
 * @param name 锁的名称，用于生成对应的 lockFile
 * @param lockDir 存放对应 lockFile 的目录
 * @param useFileLock 是否启用文件锁功能。当为 false 时，仅使用进程内线程锁。
 */
class FileLock2(
    name: String,
    lockDir: File?,
    private val useFileLock: Boolean
) {
    // ReentrantLock：用于进程内线程同步的锁
    private val threadLock = getOrCreateLock(name)

    // 对应 name 的文件对象，使用 name 加上 .lck 后缀
    private val lockFile = lockDir?.let { File(it, "$name.lck") }

    // FileChannel：用于持有进程间的文件锁
    private var channel: FileChannel? = null

    /**
     * 获取锁。
     * 先获取 ReentrantLock，当 useFileLock 为 true 时，尝试获取文件锁（成功则持有 channel）
     */
    fun acquire(useFileLock: Boolean = this.useFileLock) {
        // 阻塞获取线程锁
        threadLock.lock()
        // The per-call flag overrides the constructor value. With false, only the in-process lock
        // is taken.
        if (useFileLock) {
            // Any IOException, including a missing lockDir, leaves channel null while the thread
            // lock stays held, so release() must still be called.
            try {
                // 创建文件输出流，若路径不存在则创建目录，再打开 FileChannel 并锁定整个文件
                val file = lockFile ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                channel = FileOutputStream(file).channel.apply {
                    // 阻塞获取文件锁
                    try {
                        lock()
                    } catch (exception: IOException) {
                        close()
                        throw exception
                    }
                }
            } catch (exception: IOException) {
                // 若获取文件锁失败，则释放已打开的 channel 引用
                channel = null
            }
        }
    }

    /**
     * 释放锁。
     * 如果持有文件锁，则关闭 channel，然后释放 ReentrantLock。 即使未能成功获取文件锁，
     * channel 仍然为 null，因此关闭时不会抛出异常，也能安全释放线程锁。
     */
    fun release() {
        try {
            channel?.close()
        } catch (exception: IOException) {
            // 忽略关闭时的异常
        }
        // Unlocked last so the name lock still covers closing the channel.
        threadLock.unlock()
    }

    companion object {
        // 按名称共享的进程内线程锁
        private val locks: MutableMap<String, Lock> = HashMap()

        private fun getOrCreateLock(name: String): Lock {
            // Instances with the same name share one ReentrantLock, so their threads run one at a
            // time.
            synchronized(locks) {
                return locks.getOrPut(name) { ReentrantLock() }
            }
        }
    }
}
