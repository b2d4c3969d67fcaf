/*
 * Upgrades the schema from 5 to 6 by adding group_type to conversation, logging the outcome either
 * way.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration5To6 : Migration(5, 6) {
    val tag = Migration5To6::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE conversation ADD COLUMN group_type INTEGER NOT NULL DEFAULT 0")
            logger.i(
                tag,
                "migration5_6 :: success"
            )
        } catch (e: SQLiteException) {
            // The exception stops here, so if the column already exists, SQLite's duplicate column
            // error is only logged and the upgrade goes on.
            e.printStackTrace()
            logger.i(
                tag,
                "migration5_6 :: exception = ${e.message}"
            )
        }
    }
}
