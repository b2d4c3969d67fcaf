/*
 * Upgrades the schema from 4 to 5 by adding a nullable user_tag text column to member; errors are
 * printed and logged rather than rethrown.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration4To5 : Migration(4, 5) {
    val tag = Migration4To5::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Old rows read user_tag as NULL until something writes it.
            database.execSQL("ALTER TABLE member ADD COLUMN user_tag TEXT DEFAULT NULL")
            logger.i(
                tag,
                "migration4_5 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration4_5 :: exception = ${e.message}"
            )
        }
    }
}
