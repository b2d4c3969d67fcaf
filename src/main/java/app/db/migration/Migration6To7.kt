/*
 * Upgrades the schema from 6 to 7 by adding conversation_group_type to member_status. On
 * SQLiteException it prints the stack trace and logs the message instead of failing.
 */
package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration6To7 : Migration(6, 7) {
    val tag = Migration6To7::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Existing member_status rows start with conversation_group_type 0.
            database.execSQL("ALTER TABLE member_status ADD COLUMN conversation_group_type INTEGER NOT NULL DEFAULT 0")
            logger.i(
                tag,
                "migration6_7 :: success"
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
            logger.i(
                tag,
                "migration6_7 :: exception = ${e.message}"
            )
        }
    }
}
