/*
 * Upgrades the schema from 3 to 4 by adding msg_status to msg, logging either success or the
 * caught SQLiteException.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration3To4 : Migration(3, 4) {
    val tag = Migration3To4::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // SQLite rejects adding a NOT NULL column without a non-null default, so the DEFAULT 0
            // clause is required here.
            database.execSQL("ALTER TABLE msg ADD COLUMN msg_status INTEGER NOT NULL DEFAULT 0")
            logger.i(
                tag,
                "migration3_4 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration3_4 :: exception = ${e.message}"
            )
        }
    }
}
