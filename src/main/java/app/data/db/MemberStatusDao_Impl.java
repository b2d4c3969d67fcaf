/*
 * Keeps MemberStatus rows in the member_status table through Room. saveBadges upserts a list,
 * clearBadges deletes every row, and setPageIndex deletes the rows of one conversation_group_type.
 * Insertion uses an adapter that binds ten fields into an INSERT OR REPLACE, while the two deletes
 * use statements compiled once and reused. Every write runs in its own transaction, after checking
 * that no suspending transaction is open.
 */
package app.data.db;

import app.chat.model.MemberStatus;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class MemberStatusDao_Impl implements BadgeListStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MemberStatus> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteByGroupStatement;

    public MemberStatusDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binding follows the column list in createQuery, from member_id at 1 to recom_id at 10.
        // Nullable strings are bound as NULL.
        insertionAdapter = new EntityInsertionAdapter<MemberStatus>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, MemberStatus value) {
                if (value.getMember_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMember_id());
                }
                stmt.bindLong(2, value.getOnline());
                if (value.getRoom_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRoom_id());
                }
                if (value.getLive_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLive_id());
                }
                stmt.bindLong(5, value.getLive_status());
                stmt.bindLong(6, value.getMode());
                if (value.getDesc() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDesc());
                }
                // is_owner and conversation_group_type are stored as integers, and the delete by
                // group compares against that integer.
                stmt.bindLong(8, value.is_owner());
                stmt.bindLong(9, value.getConversation_group_type());
                if (value.getRecom_id() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRecom_id());
                }
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique key is replaced by the new one instead of
                // causing an error.
                return "INSERT OR REPLACE INTO `member_status` (`member_id`,`online`,`room_id`,`live_id`,`live_status`,`mode`,`desc`,`is_owner`,`conversation_group_type`,`recom_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Both delete statements are compiled once. Each call acquires one and returns it in a
        // finally block.
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM member_status";
            }
        };
        deleteByGroupStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM member_status where conversation_group_type = ?";
            }
        };
    }

    @Override
    public void saveBadges(List<MemberStatus> statuses) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction covers the whole list, so a failing row rolls back every row in the
            // call.
            this.insertionAdapter.insert(statuses);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearBadges() {
        this.database.assertNotSuspendingTransaction();
        // Shared statement, returned to the pool in the outer finally after the transaction ends.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // Removes every row. On an empty table it simply changes zero rows.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(stmt);
        }
    }

    /**
     * Deletes each row whose conversation_group_type equals index and writes nothing. For example,
     * index 2 removes every row stored with type 2 and leaves the rest.
     */
    @Override
    public void setPageIndex(int index) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByGroupStatement.acquire();
        // The statement's only argument, bound before the transaction starts.
        stmt.bindLong(1, index);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByGroupStatement.release(stmt);
        }
    }

    /**
     * Reports no extra type converters, as an empty immutable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
