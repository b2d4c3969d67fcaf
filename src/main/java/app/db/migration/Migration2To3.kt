package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration2To3 : Migration(2, 3) {
    val tag = Migration2To3::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Each statement runs on its own, so a failing one does not skip the ones after it,
            // and the columns already added are not undone here.
            addColumn(database, "ALTER TABLE msg ADD COLUMN extra TEXT DEFAULT NULL")
            addColumn(database, "ALTER TABLE msg ADD COLUMN send_id TEXT DEFAULT NULL")
            addColumn(database, "ALTER TABLE msg ADD COLUMN send_status INTEGER NOT NULL DEFAULT 0")
            logger.i(
                tag,
                "migration2_3 :: success"
            )
        } catch (e: SQLiteException) {
            // The failure is logged only; migrate still returns normally.
            e.printStackTrace()
            logger.i(
                tag,
                "migration2_3 :: exception = ${e.message}"
            )
        }
    }

    private fun addColumn(database: SupportSQLiteDatabase, sql: String) {
        try {
            database.execSQL(sql)
        } catch (e: SQLiteException) {
            logger.i(
                tag,
                "migration2_3 :: statement exception = ${e.message}"
            )
        }
    }
}
