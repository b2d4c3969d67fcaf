package app.db.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

class Migration2To3 : Migration(2, 3) {
    val tag = Migration2To3::class.java.simpleName
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // If one statement fails, the ones after it are skipped, and the columns already added
            // are not undone here.
            database.execSQL("ALTER TABLE msg ADD COLUMN extra TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE msg ADD COLUMN send_id TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE msg ADD COLUMN send_status INTEGER NOT NULL DEFAULT 0")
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
}
