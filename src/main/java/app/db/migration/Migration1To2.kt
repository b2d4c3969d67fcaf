/*
 * Upgrades the Room schema from 1 to 2 by adding an integer status column to member. A
 * SQLiteException is logged and swallowed, so migrate still returns normally.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration1To2 : Migration(1, 2) {
    val tag = Migration1To2::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Existing member rows get status 0.
            database.execSQL("ALTER TABLE member ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
            logger.i(
                tag,
                "migration1_2 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration1_2 :: exception = ${e.message}"
            )
        }
    }
}
