/*
 * Reads and writes the conversation table through Room's low-level query API, and joins each
 * conversation with the member and member_status rows of its target_id. Plain reads run a query,
 * map each row with a RowReader and release the query straight away. Observed reads wrap the query
 * in a Flow that re-runs whenever one of its watched tables changes, and they keep the query until
 * the Flow's callable is finalized. Paged reads hand the query to a LimitOffsetPagingSource. Every
 * write runs in its own transaction, through execute or the insertion adapter, and the string
 * binding and cursor helpers come from MessageDao in the same package.
 */
package app.data.db;

import app.chat.model.Conversation;
import app.chat.model.Member2;
import app.chat.model.MemberStatus;
import app.json.JsonConverter;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import chat.model.ConversationWithMember;

import com.obrovan.data.message.db.converter.TagListTypeConverter;
import com.obrovan.data.message.db.converter.UserMarkerListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room store for the conversation table (RealAppDatabase.msgDao()). Conversations are keyed by chat_id; target_id
 * is the other member, whose member and member_status rows are joined into ConversationWithMember. tags are stored
 * as JSON text. Lists show pinned conversations (higher rank) first, then the latest.
 */
public final class ConversationDaoImpl implements GroupLocalDataSource {
    /**
     * Sorts by rank first and last_time second. last_time is stored as text, so the CAST makes the
     * sort numeric: "1000" sorts above "999", where a text comparison would put "999" first.
     */
    private static final String ORDER = " ORDER BY rank DESC, CAST(last_time AS INTEGER) DESC";

    public final RoomDatabase database;

    /**
     * Writes whole Conversation rows with INSERT OR REPLACE, so saving a conversation whose key is
     * already stored replaces the stored row instead of failing.
     */
    public final EntityInsertionAdapter<Conversation> insertionAdapter;

    /**
     * Turns the tags list into JSON text for the bind step and back again in readConversation.
     */
    public final TagListTypeConverter tagConverter = new TagListTypeConverter();

    public final UserMarkerListTypeConverter userMarkerConverter = new UserMarkerListTypeConverter();

    /**
     * Parses a member row's extra column in readMember.
     */
    public final JsonConverter memberExtraConverter = new JsonConverter();

    public ConversationDaoImpl(RoomDatabase database) {
        this.database = database;
        // The binding below fills the sixteen placeholders of createQuery in the same column
        // order.
        this.insertionAdapter = new EntityInsertionAdapter<Conversation>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                MessageDao.bindString(stmt, 1, value.getChat_id());
                MessageDao.bindString(stmt, 2, value.getTarget_id());
                stmt.bindLong(3, value.getRank());
                // SQLite has no boolean type, so first_level is stored as 1 or 0, and
                // readConversation reads any value other than 0 back as true.
                stmt.bindLong(4, value.getFirst_level() ? 1 : 0);
                MessageDao.bindString(stmt, 5, value.getType());
                stmt.bindLong(6, value.getUnread_count());
                MessageDao.bindString(stmt, 7, value.getPreview());
                MessageDao.bindString(stmt, 8, value.getTarget_read_at());
                MessageDao.bindString(stmt, 9, value.getMember_read_at());
                MessageDao.bindString(stmt, 10, value.getCreate_timestamp());
                MessageDao.bindString(stmt, 11, tagConverter.toJson(value.getTags()));
                stmt.bindLong(12, value.getValid_rounds());
                MessageDao.bindString(stmt, 13, value.getEncryption_type());
                MessageDao.bindString(stmt, 14, value.getLast_time());
                MessageDao.bindString(stmt, 15, value.getParent_conversation_type());
                stmt.bindLong(16, value.getGroup_type());
            }

            @Override
            public String createQuery() {
                // Column order must match bind indexes 1 to 16 above.
                return "INSERT OR REPLACE INTO `conversation` (`chat_id`,`target_id`,`rank`,`first_level`,`type`,"
                        + "`unread_count`,`preview`,`target_read_at`,`member_read_at`,`create_timestamp`,`tags`,"
                        + "`valid_rounds`,`encryption_type`,`last_time`,`parent_conversation_type`,`group_type`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /** Reads one row of the current cursor position. */
    private interface RowReader<T> {
        /**
         * Called once per row after the cursor has been moved onto that row, and returns the row's
         * value.
         */
        T read(Cursor cursor);
    }

    // ---- reads ----

    @Override
    public List<String> listKeys() {
        // Lists every stored chat_id, with no order.
        return queryList(RoomSQLiteQuery.acquire("SELECT chat_id FROM conversation", 0), c -> c.getString(0));
    }

    @Override
    public List<String> listIds() {
        // Has no DISTINCT, so a target that appears in several conversations is listed once for
        // each of them.
        return queryList(RoomSQLiteQuery.acquire("SELECT target_id FROM conversation", 0), c -> c.getString(0));
    }

    @Override
    public List<Conversation> listItems() {
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM conversation", 0), this::readConversation);
    }

    @Override
    public Conversation findItem(String chatId) {
        // Takes the first mapped row, or null when no row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return first(queryList(query, this::readConversation));
    }

    /** The conversation's unread count, or null when there is no such conversation. */
    @Override
    public Integer countById(String chatId) {
        // Gives null for a missing conversation. observeSize reads the same column but gives 0
        // instead.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT unread_count FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return first(queryList(query, c -> c.getInt(0)));
    }

    @Override
    public ConversationWithMember getGroup(String chatId) {
        // Same lookup as findItem, but readWithMember also runs one member query and one
        // member_status query for the row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return first(queryList(query, this::readWithMember));
    }

    // ---- observed reads ----

    @Override
    public Flow<List<String>> observeKeys() {
        // Uses observe's default table, so the Flow re-runs after every change to the conversation
        // table.
        return observe(RoomSQLiteQuery.acquire("SELECT chat_id FROM conversation", 0), c -> c.getString(0));
    }

    /** The conversation's rank (pinned when above 0); 0 when absent. */
    @Override
    public Flow<Integer> observeRank(String chatId) {
        // Goes through observeInt, so a missing row emits 0, the same value as an unpinned
        // conversation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT rank FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return observeInt(query);
    }

    /** Unread total over the conversations shown at the list's first level. */
    @Override
    public Flow<Integer> observeCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT SUM(unread_count) FROM conversation WHERE first_level = ?", 1);
        // Binds 1, which is how first_level stores true.
        query.bindLong(1, 1);
        return observeInt(query);
    }

    /** Unread total of the conversations filed under the folder type. */
    @Override
    public Flow<Integer> observeCountById(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT SUM(unread_count) FROM conversation WHERE parent_conversation_type = ?", 1);
        MessageDao.bindString(query, 1, type);
        return observeInt(query);
    }

    /** The conversation's unread count; 0 when absent. */
    @Override
    public Flow<Integer> observeSize(String chatId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT unread_count FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return observeInt(query);
    }

    @Override
    public Flow<ConversationWithMember> observeFirst() {
        // Covers the whole table, not only first-level rows. It emits the top row by ORDER, or
        // null when the table is empty.
        return observeFirst(RoomSQLiteQuery.acquire("SELECT * FROM conversation" + ORDER + " LIMIT 1", 0));
    }

    @Override
    public Flow<ConversationWithMember> observeGroup(String chatId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE chat_id = ?", 1);
        MessageDao.bindString(query, 1, chatId);
        return observeFirst(query);
    }

    /** The member on the other side of the conversation (an empty list when unknown). */
    @Override
    public Flow<List<Member2>> observeMembers(String chatId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM member WHERE member_id IN (SELECT target_id FROM conversation WHERE chat_id = ?)", 1);
        MessageDao.bindString(query, 1, chatId);
        // Watches member as well as conversation, so the list is re-read when the member row
        // changes or when the conversation's target changes.
        return observe(query, this::readMember, "member", "conversation");
    }

    // ---- pages ----

    /** The first-level list. */
    @Override
    public PagingSource<Integer, ConversationWithMember> pagedAll() {
        // Selects the same first-level rows that observeCount sums.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE first_level = ?" + ORDER, 1);
        query.bindLong(1, 1);
        return paged(query);
    }

    /** Conversations with unread messages. */
    @Override
    public PagingSource<Integer, ConversationWithMember> pagedPending() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE unread_count > ?" + ORDER, 1);
        // Binding 0 keeps only rows whose unread_count is 1 or more.
        query.bindLong(1, 0);
        return paged(query);
    }

    /** Conversations of the given types. */
    @Override
    public PagingSource<Integer, ConversationWithMember> pagedByIds(List<String> types) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM conversation WHERE type IN (");
        // The number of placeholders matches the list. For ["a","b"] the query becomes "type IN
        // (?,?)", and the loop binds "a" at 1 and "b" at 2.
        StringUtil.appendPlaceholders(sql, types.size());
        sql.append(")").append(ORDER);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), types.size());
        int index = 1;
        for (String type : types) {
            MessageDao.bindString(query, index, type);
            index++;
        }
        return paged(query);
    }

    /** Group conversations. */
    @Override
    public PagingSource<Integer, ConversationWithMember> pagedGroups() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE type = ?" + ORDER, 1);
        // Selects group conversations by the stored type "ctgroup". queryHostRecommend uses
        // "ctnormal" in the same column.
        query.bindString(1, "ctgroup");
        return paged(query);
    }

    /** The conversations filed under the folder type. */
    @Override
    public PagingSource<Integer, ConversationWithMember> pagedFor(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM conversation WHERE parent_conversation_type = ?" + ORDER, 1);
        MessageDao.bindString(query, 1, type);
        return paged(query);
    }

    /** One-to-one conversations whose member's nickname or id contains the keyword (all of them for a blank one). */
    @Override
    public PagingSource<Integer, ConversationWithMember> queryHostRecommend(String keyWord) {
        // The keyword is matched against both the nickname and the member id. Either column
        // matching is enough to include the conversation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE type = ? AND target_id IN"
                + " (SELECT member_id FROM member WHERE nick_name LIKE '%' || ? || '%' OR member_id LIKE '%' || ? || '%')"
                + ORDER, 3);
        query.bindString(1, "ctnormal");
        // The keyword is bound twice, once for each LIKE. For "ab" each pattern becomes "%ab%". A
        // null keyword binds NULL, and the pattern then becomes NULL and matches no member.
        MessageDao.bindString(query, 2, keyWord);
        MessageDao.bindString(query, 3, keyWord);
        return paged(query);
    }

    // ---- writes ----

    @Override
    public void saveItems(List<Conversation> items) {
        // Inserts all items in one transaction, so a failure partway leaves none of them stored.
        // The assert rejects a call made from inside a transaction that a coroutine started on
        // this database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String chatId) {
        execute("DELETE FROM conversation WHERE chat_id = ?", chatId);
    }

    @Override
    public void removeGroup(String chatId) {
        // Runs the same delete by chat_id as deleteById.
        execute("DELETE FROM conversation WHERE chat_id = ?", chatId);
    }

    /** Deletes the conversations with this target member. */
    @Override
    public void removeById(String targetId) {
        execute("DELETE FROM conversation WHERE target_id = ?", targetId);
    }

    @Override
    public void clearTable() {
        execute("DELETE FROM conversation");
    }

    /** Takes the conversation off the first-level list. */
    @Override
    public void hideItem(String chatId) {
        // Setting first_level to 0 drops the row from pagedAll and from the observeCount total.
        // The row stays in the other lists and in the table.
        execute("UPDATE conversation SET first_level = ? WHERE chat_id = ?", 0L, chatId);
    }

    /** Stores the pin rank. */
    @Override
    public void updateStatus(String chatId, int rank) {
        // The cast boxes rank as a Long, so execute binds it as an integer. An Integer would fall
        // through to toString and be bound as text.
        execute("UPDATE conversation SET rank = ? WHERE chat_id = ?", (long) rank, chatId);
    }

    /** Moves the conversation to now. */
    @Override
    public void touchItem(String chatId) {
        // Stores the current time in milliseconds as text, for example "1700000000000". ORDER
        // casts it back to an integer, so the conversation moves to the top of its rank.
        execute("UPDATE conversation SET last_time = ? WHERE chat_id = ?",
                String.valueOf(System.currentTimeMillis()), chatId);
    }

    /** Clears every unread count. */
    @Override
    public void clearAll() {
        // Has no WHERE, so it zeroes the unread count of every conversation.
        execute("UPDATE conversation SET unread_count = ?", 0L);
    }

    /** Stores when this member read the conversation. */
    @Override
    public void renameItem(String chatId, String readAt) {
        execute("UPDATE conversation SET member_read_at = ? WHERE chat_id = ?", readAt, chatId);
    }

    @Override
    public void updateUnreadCount(String chatId, int count) {
        execute("UPDATE conversation SET unread_count = ? WHERE chat_id = ?", (long) count, chatId);
    }

    /**
     * Clears the unread count of the conversations of this type (a folder row). Rows already at 0 are left
     * untouched, so observers of the table are not woken again.
     */
    @Override
    public void clearGroup(String type) {
        // Filters on type. observeCountById and pagedFor filter on parent_conversation_type
        // instead.
        execute("UPDATE conversation SET unread_count = ? WHERE type = ? AND unread_count != ?", 0L, type, 0L);
    }

    /** Deletes the live/online status of the member. */
    @Override
    public void removeStatus(String memberId) {
        execute("DELETE FROM member_status WHERE member_id = ?", memberId);
    }

    // ---- helpers ----

    private void execute(String sql, Object... args) {
        // Compiles a fresh statement on each call and binds args in order to the placeholders 1, 2
        // and onward.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.database.compileStatement(sql);
        // Binding depends on each value's runtime class. null binds NULL, a Long binds an integer,
        // and anything else is bound as its toString text.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Long) {
                stmt.bindLong(i + 1, (Long) arg);
            } else {
                stmt.bindString(i + 1, arg.toString());
            }
        }
        // Each call is its own transaction, so one statement either takes effect completely or not
        // at all.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The cursor is closed and the query is released even when reading a row throws. A released
     * query goes back to Room's pool and must not be used again.
     */
    private <T> List<T> queryList(RoomSQLiteQuery query, RowReader<T> reader) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return readAll(cursor, reader);
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static <T> List<T> readAll(Cursor cursor, RowReader<T> reader) {
        // The list is sized to the row count. moveToNext starts before the first row, so a cursor
        // with no rows gives an empty list.
        List<T> items = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            items.add(reader.read(cursor));
        }
        return items;
    }

    /**
     * null for an empty list, otherwise the first row in query order.
     */
    private static <T> T first(List<T> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private <T> Flow<List<T>> observe(RoomSQLiteQuery query, RowReader<T> reader, String... tables) {
        // With no tables given, only conversation changes re-run the query.
        String[] observed = tables.length == 0 ? new String[]{"conversation"} : tables;
        // Room runs the callable once when the Flow is collected, and again after each change to
        // the observed tables.
        return CoroutinesRoom.createFlow(this.database, false, observed, new Callable<List<T>>() {
            @Override
            public List<T> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return readAll(cursor, reader);
                } finally {
                    cursor.close();
                }
            }

            // The query is reused by every run of the Flow, so it is released only when the
            // callable itself is finalized. Each run closes its own cursor.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /** A single number; NULL (no row, or SUM over none) reads as 0. */
    private Flow<Integer> observeInt(RoomSQLiteQuery query) {
        // Watches only conversation, because each query it is given reads only that table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"conversation"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // No row, or a NULL value such as SUM over zero rows, becomes 0. Rows with
                    // counts 3 and 4 give 7.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    private Flow<ConversationWithMember> observeFirst(RoomSQLiteQuery query) {
        // Watches member and member_status too, because readWithMember reads both for the emitted
        // row.
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"conversation", "member", "member_status"}, new Callable<ConversationWithMember>() {
                    @Override
                    public ConversationWithMember call() {
                        Cursor cursor = DBUtil.query(database, query, false, null);
                        try {
                            // Emits null when the query matches no row.
                            return cursor.moveToFirst() ? readWithMember(cursor) : null;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    private PagingSource<Integer, ConversationWithMember> paged(RoomSQLiteQuery query) {
        // The source is invalidated by changes to any of the three tables, since every page row
        // also carries its member and status.
        return new LimitOffsetPagingSource<ConversationWithMember>(query, this.database,
                "conversation", "member", "member_status") {
            @Override
            protected List<ConversationWithMember> convertRows(Cursor cursor) {
                // Each row of a page runs two more queries, so a page of 20 rows costs 40 lookups
                // after the page query.
                return readAll(cursor, ConversationDaoImpl.this::readWithMember);
            }
        };
    }

    private ConversationWithMember readWithMember(Cursor cursor) {
        // member and status are null when the target has no row in the member or member_status
        // table.
        Conversation conversation = readConversation(cursor);
        String targetId = conversation.getTarget_id();
        return new ConversationWithMember(conversation, findMember(targetId), findStatus(targetId));
    }

    /**
     * Runs inside the read of another query's rows, so it has no assertNotSuspendingTransaction of
     * its own. The first matching row wins.
     */
    private Member2 findMember(String memberId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM member WHERE member_id = ?", 1);
        MessageDao.bindString(query, 1, memberId);
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? readMember(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private MemberStatus findStatus(String memberId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM member_status WHERE member_id = ?", 1);
        MessageDao.bindString(query, 1, memberId);
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // A target with no member_status row gives null instead of a default status.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column throws.
            return new MemberStatus(
                    MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "member_id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "online")),
                    MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "room_id")),
                    MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "live_id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "live_status")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mode")),
                    MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "desc")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_owner")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "conversation_group_type")),
                    MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "recom_id")));
        } finally {
            cursor.close();
            query.release();
        }
    }

    private Member2 readMember(Cursor cursor) {
        // Maps a full member row. user_tag passes null to its converter when NULL, while extra is
        // passed as an empty string.
        return new Member2(
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "member_id")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "register_at")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "nick_name")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sex")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "age")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "online")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
                userMarkerConverter.fromJson(
                        MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "user_tag"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "face_auth")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                memberExtraConverter.fromJson(
                        MessageDao.stringOrEmpty(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "extra"))));
    }

    /**
     * Needs every conversation column in the cursor, so callers select with SELECT *.
     */
    private Conversation readConversation(Cursor cursor) {
        return new Conversation(
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "chat_id")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "target_id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "rank")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "first_level")) != 0,
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unread_count")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "preview")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "target_read_at")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "member_read_at")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "create_timestamp")),
                tagConverter.fromJson(
                        MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "tags"))),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "valid_rounds")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "encryption_type")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "last_time")),
                MessageDao.stringOrNull(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "parent_conversation_type")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "group_type")));
    }

    /**
     * Lists the type converters this class needs from Room: none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
