/*
 * Stores and reads a LastMsgId pair (id, lastId) in the last_msg_id table through Room, exposed as
 * loadDraft and saveDraft. The constructor prepares an insertion adapter that binds both strings,
 * with null ones as SQL NULL, into an INSERT OR REPLACE statement. saveDraft runs the adapter
 * inside a transaction. loadDraft reads the rows whose id matches 0 and returns the first one as a
 * LastMsgId, or null if none match.
 */
package app.data.db;

import app.chat.model.LastMsgId;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastMsgDao_Impl implements DraftStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LastMsgId> insertionAdapter;

    public LastMsgDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LastMsgId>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LastMsgId value) {
                // Each string is bound as NULL when absent, because the nullable values cannot go
                // through bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLastId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastId());
                }
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique key is overwritten, so saveDraft acts as an
                // upsert.
                return "INSERT OR REPLACE INTO `last_msg_id` (`id`,`lastId`) VALUES (?,?)";
            }
        };
    }

    @Override
    @Nullable
    public LastMsgId loadDraft() {
        String string;
        // The filter value is written into the SQL itself, so the query declares zero bound
        // arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from last_msg_id where id = 0", 0);
        this.database.assertNotSuspendingTransaction();
        LastMsgId result = null;
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "lastId");
            // No matching row leaves result null.
            if (cursor.moveToFirst()) {
                // string2 stays null unless the lastId column holds a value, so a stored NULL
                // comes back as a null lastId.
                String string2 = null;
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (!cursor.isNull(columnIndexOrThrow2)) {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                result = new LastMsgId(string, string2);
            }
            return result;
        } finally {
            cursor.close();
            // The query object goes back to the pool after the cursor closes, also when reading
            // throws.
            acquire.release();
        }
    }

    @Override
    public void saveDraft(LastMsgId value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(value);
            // Without this mark, endTransaction would roll back the insert.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
