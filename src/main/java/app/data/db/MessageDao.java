/*
 * Reads and writes the msg table through Room's low-level query API, and adds each message's
 * sender from the member table for joined and paged reads. Fixed updates and deletes reuse
 * SharedSQLiteStatement instances: each is acquired, bound, run in a transaction and released. The
 * delete by a list of send ids compiles its own statement on each call. send_status follows a
 * locally sent message by its send_id: updateState sets one message's status, reset moves every
 * status 1 to 2, and listSummaries lists the status 1 messages with their conversation's target.
 * The static cursor and binding helpers near the end also serve ConversationDaoImpl.
 */
package app.data.db;

import app.chat.model.Member2;
import app.chat.model.Msg;
import app.json.JsonConverter;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import chat.model.MessageWithMember;
import chat.model.TempMessage;

import com.obrovan.data.message.db.converter.UserMarkerListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room store for the msg table (RealAppDatabase.memberDao()). Messages are keyed by msg_id; a message sent from
 * this device also carries its local send_id until the server's copy replaces it. Joined reads add the sender from
 * the member table.
 */
public final class MessageDao implements HistoryLocalStore {
    public final RoomDatabase database;

    /**
     * Writes whole Msg rows with INSERT OR REPLACE, so a message whose key is already stored is
     * overwritten by the new copy.
     */
    public final EntityInsertionAdapter<Msg> insertionAdapter;

    /**
     * Matches on send_id, the local id, so a status change reaches a sent message through that id.
     */
    public final SharedSQLiteStatement updateStateStatement;

    /**
     * Removes every message of one conversation.
     */
    public final SharedSQLiteStatement deleteByConversationStatement;

    /**
     * Replaces the extra of one message, matched on msg_id.
     */
    public final SharedSQLiteStatement updateExtraStatement;

    /**
     * Moves every message from one send_status to another. reset binds the two values.
     */
    public final SharedSQLiteStatement resetStatement;

    /**
     * Turns a sender's user_tag JSON into its marker list in readMember.
     */
    public final UserMarkerListTypeConverter userMarkerConverter = new UserMarkerListTypeConverter();

    /**
     * Parses a member's extra column in readMember.
     */
    public final JsonConverter memberExtraConverter = new JsonConverter();

    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Msg>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Msg value) {
                bindString(stmt, 1, value.getMsg_id());
                bindString(stmt, 2, value.getMember_id());
                bindString(stmt, 3, value.getConversation_id());
                bindString(stmt, 4, value.getMsg_type());
                bindString(stmt, 5, value.getContent());
                bindString(stmt, 6, value.getEncryption_type());
                bindString(stmt, 7, value.getCreated_at());
                stmt.bindLong(8, value.getMsg_lock());
                stmt.bindLong(9, value.getMsg_status());
                bindString(stmt, 10, value.getExtra());
                bindString(stmt, 11, value.getSend_id());
                stmt.bindLong(12, value.getSend_status());
            }

            @Override
            public String createQuery() {
                // Column order must match bind indexes 1 to 12 above.
                return "INSERT OR REPLACE INTO `msg` (`msg_id`,`member_id`,`conversation_id`,`msg_type`,`content`,"
                        + "`encryption_type`,`created_at`,`msg_lock`,`msg_status`,`extra`,`send_id`,`send_status`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Each SharedSQLiteStatement compiles its query once and hands the same statement out
        // through acquire and release.
        this.updateStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE msg SET send_status = ? WHERE send_id = ?";
            }
        };
        this.deleteByConversationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM msg WHERE conversation_id = ?";
            }
        };
        this.updateExtraStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE msg SET extra = ? WHERE msg_id = ?";
            }
        };
        this.resetStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE msg SET send_status = ? WHERE send_status = ?";
            }
        };
    }

    @Override
    public void updateState(int state, String sendId) {
        // runUpdate binds state at 1 and sendId at 2, the placeholder order of this statement.
        runUpdate(updateStateStatement, state, sendId);
    }

    @Override
    public void reset() {
        // Pending (1) messages of an earlier session can no longer complete, so they show as failed (2).
        this.database.assertNotSuspendingTransaction();
        // Index 1 is the new send_status (2) and index 2 is the status matched (1).
        SupportSQLiteStatement stmt = this.resetStatement.acquire();
        stmt.bindLong(1, 2);
        stmt.bindLong(2, 1);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The outer finally releases the statement even when the transaction throws, so later
            // calls can acquire it again.
            this.resetStatement.release(stmt);
        }
    }

    /**
     * The senders of a conversation's messages.
     */
    @Override
    public List<Member2> listMembers(String conversationId) {
        // The IN subquery lists each sender once, however many messages that sender has in the
        // conversation.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM member WHERE member_id IN (SELECT member_id FROM msg WHERE conversation_id = ?)", 1);
        bindString(statement, 1, conversationId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            List<Member2> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                items.add(readMember(cursor));
            }
            return items;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * A conversation's messages created after expireTime, oldest first.
     */
    @Override
    public List<Msg> loadHistory(String conversationId, long expireTime) {
        // created_at is text, so it is cast to an integer for both the filter and the sort.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM msg WHERE conversation_id = ? AND CAST(created_at AS INTEGER) > ? "
                        + "ORDER BY CAST(created_at AS INTEGER) ASC", 2);
        bindString(statement, 1, conversationId);
        // The comparison is strict. With 1000, a message created at "1000" is left out and one
        // created at "1001" is kept.
        statement.bindLong(2, expireTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            List<Msg> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                items.add(readMsg(cursor));
            }
            return items;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Msg findHistory(String msgId) {
        // Gives the first row with this msg_id, or null when there is none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM msg WHERE msg_id = ?", 1);
        bindString(statement, 1, msgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            return cursor.moveToFirst() ? readMsg(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * The stored extra of a message, or null.
     */
    @Override
    public String readKey(String msgId) {
        // Gives null both when the message is missing and when its extra is NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT extra FROM msg WHERE msg_id = ?", 1);
        bindString(statement, 1, msgId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes the messages with these send ids.
     */
    @Override
    public void removeAll(List<String> sendIds) {
        // Builds one placeholder per send id, so the statement is compiled for each call instead
        // of shared. ["a","b"] gives "send_id IN (?,?)".
        this.database.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM msg WHERE send_id IN (");
        StringUtil.appendPlaceholders(sql, sendIds.size());
        sql.append(")");
        SupportSQLiteStatement stmt = this.database.compileStatement(sql.toString());
        int index = 1;
        for (String item : sendIds) {
            bindString(stmt, index, item);
            index++;
        }
        this.database.beginTransaction();
        try {
            // One transaction deletes all matching rows or none.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public MessageWithMember findGroup(String msgId) {
        // Gives null when the message is missing. The sender is looked up by the message's
        // member_id and is null when that member has no row.
        Msg msg = findHistory(msgId);
        if (msg == null) {
            return null;
        }
        return new MessageWithMember(msg, findMember(msg.getMember_id()));
    }

    @Override
    public void insertHistory(Msg item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction around a single insert. A row with the same msg_id is replaced.
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteHistory(String conversationId) {
        this.database.assertNotSuspendingTransaction();
        // Binds the conversation id before the transaction. The statement is released even when
        // the delete fails.
        SupportSQLiteStatement stmt = this.deleteByConversationStatement.acquire();
        bindString(stmt, 1, conversationId);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByConversationStatement.release(stmt);
        }
    }

    /**
     * Messages still pending (send_status 1), each with its conversation's target.
     */
    @Override
    public List<TempMessage> listSummaries() {
        // The inner join leaves out any status 1 message whose conversation_id has no conversation
        // row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT msg.conversation_id, msg.msg_type, msg.content, msg.send_id, conversation.target_id "
                        + "FROM msg INNER JOIN conversation ON msg.conversation_id = conversation.chat_id "
                        + "WHERE msg.send_status = ?", 1);
        // Binds status 1, so only messages still in that send state are listed.
        statement.bindLong(1, 1);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            List<TempMessage> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position in the SELECT list: conversation_id, msg_type,
                // content, send_id, target_id. A NULL column becomes an empty string.
                items.add(new TempMessage(stringOrEmpty(cursor, 0), stringOrEmpty(cursor, 1),
                        stringOrEmpty(cursor, 2), stringOrEmpty(cursor, 3), stringOrEmpty(cursor, 4)));
            }
            return items;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Stores a new extra for the message msgId.
     */
    @Override
    public void renameGroup(String msgId, String extra) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateExtraStatement.acquire();
        // extra fills the SET placeholder at 1 and msgId fills the WHERE placeholder at 2, the
        // order of updateExtraStatement.
        bindString(stmt, 1, extra);
        bindString(stmt, 2, msgId);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateExtraStatement.release(stmt);
        }
    }

    @Override
    public void saveHistory(List<Msg> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts the whole list in one transaction, so a failure partway stores none of it.
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A conversation's messages with their senders, newest first.
     */
    @Override
    public PagingSource<Integer, MessageWithMember> pagedSource(String conversationId) {
        // Sorts newest first by the numeric value of created_at, the opposite order to
        // loadHistory.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM msg WHERE conversation_id = ? ORDER BY CAST(created_at AS INTEGER) DESC", 1);
        bindString(statement, 1, conversationId);
        // Pages are invalidated by changes to msg or member, so a changed sender profile also
        // refreshes the list.
        return new LimitOffsetPagingSource<MessageWithMember>(statement, this.database, "msg", "member") {
            @Override
            protected List<MessageWithMember> convertRows(Cursor cursor) {
                List<MessageWithMember> items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Msg msg = readMsg(cursor);
                    // Each row runs one more query for its sender, so a page of 20 messages costs
                    // 20 member lookups.
                    items.add(new MessageWithMember(msg, findMember(msg.getMember_id())));
                }
                return items;
            }
        };
    }

    /**
     * Serves statements whose placeholder 1 takes an integer value and whose placeholder 2 takes a
     * string key.
     */
    private void runUpdate(SharedSQLiteStatement statement, int value, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, value);
        bindString(stmt, 2, key);
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The statement goes back to its SharedSQLiteStatement even if the update throws.
            statement.release(stmt);
        }
    }

    /**
     * Runs while another cursor is being read, so it makes no assertNotSuspendingTransaction
     * check. The first matching member wins.
     */
    private Member2 findMember(String memberId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE member_id = ?", 1);
        bindString(statement, 1, memberId);
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            return cursor.moveToFirst() ? readMember(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Columns are found by name, so this works on any cursor that includes every member column.
     */
    private Member2 readMember(Cursor cursor) {
        return new Member2(
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "member_id")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "register_at")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "nick_name")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sex")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "age")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "online")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
                userMarkerConverter.fromJson(stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "user_tag"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "face_auth")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                memberExtraConverter.fromJson(stringOrEmpty(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "extra"))));
    }

    /**
     * Static and package-visible, so any cursor that includes all msg columns can be mapped here.
     */
    static Msg readMsg(Cursor cursor) {
        return new Msg(
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "msg_id")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "member_id")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "msg_type")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "content")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "encryption_type")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "created_at")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "msg_lock")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "msg_status")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "extra")),
                stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "send_id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "send_status")));
    }

    /**
     * Keeps SQL NULL as null. getString alone gives no such promise.
     */
    static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Maps SQL NULL to an empty string, for callers whose values must not be null.
     */
    static String stringOrEmpty(Cursor cursor, int index) {
        return cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /**
     * Binds NULL for a null value, since bindString does not accept null.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same null handling as the statement version, for queries bound before they run.
     */
    static void bindString(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    /**
     * Lists the type converters this class needs from Room: none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
