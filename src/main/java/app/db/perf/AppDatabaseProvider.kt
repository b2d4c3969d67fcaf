/*
 * Builds and caches one Room database per process for RealAppDatabase, named after the current
 * account uid, with every connection opened through TracingOpenHelperFactory so SQL timings get
 * logged and reported. getDatabase and runOnDatabase both go through getOrCreateDatabase, and the
 * first caller builds the database while holding the object's monitor. destroy only clears the
 * cached reference under that monitor. The next call then builds again, using the name for
 * whatever uid is current at that point.
 */
package app.db.perf

import android.os.SystemClock
import androidx.room.Room
import androidx.room.RoomDatabase
import app.account.AccountManager
import app.core2.ActivityUtils
import app.db.migration.Migration1To2
import app.db.migration.Migration2To3
import app.db.migration.Migration3To4
import app.db.migration.Migration4To5
import app.db.migration.Migration5To6
import app.db.migration.Migration6To7
import app.db.migration.Migration7To8
import app.db.migration.Migration8To9
import app.db.migration.Migration9To10
import app.message2.MessageSession
import com.obrovan.data.message.db.RealAppDatabase
import kotlinx.coroutines.sync.Mutex as createMutex
import text.isNullOrEmpty
import ze.Analytics
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Database singleton provider
 */
object AppDatabaseProvider {

    /**
     * Volatile so the unsynchronized first check in getOrCreateDatabase sees an instance that
     * another thread stored inside its synchronized block.
     */
    @Volatile
    private var instance: RealAppDatabase? = null

    private val lock = createMutex()

    /**
     * Database migration list
     */
    val migrations = listOf(
        Migration1To2(),
        Migration2To3(),
        Migration3To4(),
        Migration4To5(),
        Migration5To6(),
        Migration6To7(),
        Migration7To8(),
        Migration8To9(),
        Migration9To10()
    )

    /**
     * Get database instance (lazy)
     */
    fun getDatabase(): RealAppDatabase? {
        return getOrCreateDatabase()
    }

    /**
     * Get or create database
     */
    fun getOrCreateDatabase(): RealAppDatabase? {
        // Double-checked locking: the fast path reads the field without a lock, and only a null
        // result takes the monitor and checks again, so two racing first callers still build one
        // database.
        return instance ?: synchronized(this) {
            instance ?: buildDatabase().also {
                instance = it
                MessageSession.logger.info("AppDatabase", "create database :: name = ${getDatabaseName()}")
            }
        }
    }

    /**
     * Build database instance
     */
    fun buildDatabase(): RealAppDatabase {
        // The timing covers building the Room object only; Room opens the database file lazily on
        // first use, so that opening cost is not included here.
        val startTime = SystemClock.elapsedRealtime()
        // Listed migrations are tried first on upgrade; fallbackToDestructiveMigration recreates
        // the tables when no migration path reaches the target version, and
        // fallbackToDestructiveMigrationOnDowngrade does the same on downgrade. Queries on the
        // main thread are permitted.
        val database = Room.databaseBuilder(
            ActivityUtils.getAppContext(),
            RealAppDatabase::class.java,
            getDatabaseName()

        )
             .openHelperFactory(TracingOpenHelperFactory(FrameworkSQLiteOpenHelperFactory()))
            .addMigrations(*migrations.toTypedArray())
            .allowMainThreadQueries()
            .fallbackToDestructiveMigrationOnDowngrade()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigration()
            .setQueryExecutor(
                ThreadPoolExecutor(
                    4,
                    8,
                    60,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
            )
            .build()


        val costTime = SystemClock.elapsedRealtime() - startTime
        MessageSession.logger.debug("AppDatabase", "buildDatabase :: costTime = $costTime")
        // The build cost in milliseconds is sent as a string event value, and NoOpApmCallback
        // supplies an empty extra-data block.
        Analytics.instance.trackEvent(
            "message",
            "database_init_cost",
            costTime.toString(),
            NoOpApmCallback
        )

       return database

    }

    /**
     * Get database name
     * Separate databases based on the member id
     */
    fun getDatabaseName(): String {
        // A null or empty member id falls back to the shared "jalralio_msg.db". An id "abc" gives
        // "abc.db".
        val token = AccountManager.uid
        val prefix = if (isNullOrEmpty(token)) "jalralio_msg" else token
        return "${prefix}.db"
    }

    /**
     * Execute operation on database
     */
    fun runOnDatabase(init: (RealAppDatabase) -> Any?) {
        // The database is resolved on the calling thread and may be built there. Only init runs on
        // the query executor, so its return value is discarded and its exceptions surface on a
        // pool thread, not at the caller.
        val database = getOrCreateDatabase() ?: return
        database.queryExecutor.execute { invokeInit(init, database) }
    }

    /**
     * No-op APM callback
     */
    private object NoOpApmCallback : (HashMap<String, Any>) -> Unit {
        override fun invoke(trackApmMonitor: HashMap<String, Any>) {}
    }


    /**
     * Release database instance
     */
    fun destroy() {
        // Takes the same monitor as creation, so clearing the cache cannot interleave with a build
        // in progress.
        synchronized(this) {
            MessageSession.logger.info("AppDatabase", "destroy database")
            instance = null
        }
    }

    /**
     * Same as destroy
     */
    fun release() {
        destroy()
    }

    /**
     * Invoke initialization block with database
     */
    private fun invokeInit(init: (RealAppDatabase) -> Any?, database: RealAppDatabase) {
        init(database)
    }
}
