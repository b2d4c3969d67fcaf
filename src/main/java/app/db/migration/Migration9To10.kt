/*
 * Upgrades the schema from 9 to 10 by adding type and extra to member. Each ALTER runs in its own
 * try block, so both are attempted, and a SQLiteException from either is printed and logged
 * without stopping migrate.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration9To10 : Migration(9, 10) {
    val tag = Migration9To10::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // If this first statement fails, extra is still added; if the second fails, type stays
            // added.
            database.execSQL("ALTER TABLE member ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration9_10 :: exception = ${e.message}"
            )
        }
        // The success message depends on this second statement alone, so it can appear even when
        // adding type failed.
        try {
            database.execSQL("ALTER TABLE member ADD COLUMN extra TEXT DEFAULT NULL")
            logger.i(
                tag,
                "migration9_10 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration9_10 :: exception = ${e.message}"
            )
        }
    }
}
