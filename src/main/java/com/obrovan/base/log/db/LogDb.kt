/*
 * Lazily builds one Room database for stored logs and hands it out only while isLoggable allows
 * writing. getDatabase checks isLoggable, returns the cached instance, or else builds one under a
 * lock; inTransaction runs a caller's block on it inside a Room transaction. A failed build sets
 * creationFailed, which makes isLoggable false, so later calls return null without retrying.
 */
package com.obrovan.base.log.db

import androidx.room.Room
import androidx.room.RoomDatabase
import dao.LogDao
import logger.AppContext
import app.log4.LoggerFactory
import logging.ProcessInfo

abstract class LogDb : RoomDatabase() {
    abstract fun getLogDao(): LogDao

    companion object {
        private val TAG = LogDb::class.java.simpleName
        private val DATABASE_NAME = "app_log"
        @Volatile
        private var _instance: LogDb? = null
        @Volatile
        private var creationFailed = false

        fun getDatabaseName(): String {
            return DATABASE_NAME
        }

        private fun createInstance(): LogDb? {
            val c = AppContext.getContext()
            return if (c == null) {
                LoggerFactory.getLogger().b(TAG, "getInstance :: context is null")
                null
            } else {
                LoggerFactory.getLogger().i(TAG, "getInstance :: creating ${getDatabaseName()}")
                try {
                    _instance =
                        Room.databaseBuilder(c, LogDb::class.java, getDatabaseName())
                            .d()
                            .c()
                            .setJournalMode(JournalMode.AUTOMATIC)
                            .build()
                    LoggerFactory.getLogger().i(TAG, "getInstance :: created database")
                    creationFailed = false

                    _instance
                } catch (e: Exception) {
                    LoggerFactory.getLogger().e(TAG, "getInstance :: create failed with exception")
                    e.printStackTrace()
                    creationFailed = true

                    null
                }
            }
        }

        fun getDatabase(): LogDb? {
            // Checked before the cache, so an existing instance is withheld whenever config or
            // process rules disallow writing.
            if (!isLoggable()) {
                return null
            }
            _instance?.let {
                return it
            }
            // 加锁后再次检查
            synchronized(this) {
                // Rechecked under the lock because another thread's failed build may have set
                // creationFailed in the meantime.
                if (!isLoggable()) {
                    return null
                }
                // Yields null when the build throws or the context is missing; a missing context
                // does not set creationFailed, so a later call tries again.
                return _instance ?: createInstance()
            }
        }

        fun inTransaction(block: (LogDb.() -> Unit)?) {
            val db = getDatabase()
            if (db != null) {
                // A null block still opens and commits an empty transaction.
                db.runInTransaction({
                    invokeInTransaction(block, db)
                })
            } else {
                LoggerFactory.getLogger().b(TAG, "inTransaction :: _instance is null")
            }
        }

        private fun invokeInTransaction(block: (LogDb.() -> Unit)?, db: LogDb) {
            if (AppContext.config.isDebug) {
                LoggerFactory.getLogger().v(TAG, "inTransaction :: running in transaction")
            }
            block?.invoke(db)
        }

        fun isLoggable(): Boolean {
            // 1）未初始化前无需写库
            if (!AppContext.isInitialized()) {
                return false
            }
            val c = AppContext.config
            // 2）配置需开启写库
            return c.isWriteToDb
                    // 3）子进程需要配置支持才能写库
                    && ((ProcessInfo.instance.isMainProcess || c.isEnableDbForMultiProcess))
                    // 4）初始化失败不需要写库
                    && !creationFailed
        }
    }
}
