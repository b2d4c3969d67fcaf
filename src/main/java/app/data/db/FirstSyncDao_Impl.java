/*
 * Persists and reads back a FirstSync record in the first_sync table through Room. The constructor
 * builds an insertion adapter that binds the id and first values into an INSERT OR REPLACE
 * statement. saveState runs that adapter inside a transaction, and loadState maps the first row of
 * a full-table query back to a FirstSync. Both public methods block and run on the calling thread.
 */
package app.data.db;

import app.chat.model.FirstSync;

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

public final class FirstSyncDao_Impl implements LocalStateStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FirstSync> insertionAdapter;

    public FirstSyncDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter supplies the insert SQL from createQuery, and bind fills positions 1 and 2
        // in the column order of that SQL.
        this.insertionAdapter = new EntityInsertionAdapter<FirstSync>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FirstSync value) {
                // A null id is bound as SQL NULL instead of being passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getFirst());
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique key is replaced, so saving again overwrites the
                // stored values instead of failing.
                return "INSERT OR REPLACE INTO `first_sync` (`id`,`first`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void saveState(FirstSync state) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(state);
            // The success mark lets endTransaction commit. If insert throws, this line is skipped
            // and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    @Nullable
    public FirstSync loadState() {
        String string;
        // Pooled query object with zero bound arguments. It is released in the finally block after
        // the cursor closes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from first_sync", 0);
        this.database.assertNotSuspendingTransaction();
        FirstSync result = null;
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are found by name, so the column order of select * does not matter. A
            // missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "first");
            // Only the first row is read. An empty table leaves result null, which the caller
            // receives.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                int i = cursor.getInt(columnIndexOrThrow2);
                result = new FirstSync(string, i);
            }
            return result;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
