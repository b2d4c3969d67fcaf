/*
 * Upgrades the schema from 7 to 8 by adding a nullable recom_id text column to member_status, with
 * success or failure reported through logger.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration7To8 : Migration(7, 8) {
    val tag = Migration7To8::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE member_status ADD COLUMN recom_id TEXT DEFAULT NULL")
            logger.i(
                tag,
                "migration7_8 :: success"
            )
        } catch (e: SQLiteException) {
            // Only SQLiteException is caught; any other exception type still escapes migrate.
            e.printStackTrace()
            logger.i(
                tag,
                "migration7_8 :: exception = ${e.message}"
            )
        }
    }
}
