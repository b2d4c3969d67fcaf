/*
 * Upgrades the schema from 8 to 9 by adding face_auth to member as a non-null integer, swallowing
 * and logging any SQLiteException.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration8To9 : Migration(8, 9) {
    val tag = Migration8To9::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE member ADD COLUMN face_auth INTEGER NOT NULL DEFAULT 0")
            // The success line is logged only when execSQL returned without throwing.
            logger.i(
                tag,
                "migration8_9 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration8_9 :: exception = ${e.message}"
            )
        }
    }
}
