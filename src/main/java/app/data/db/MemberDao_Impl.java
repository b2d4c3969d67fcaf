/*
 * Maps Member2 objects to and from the member table through Room. Writes go through two paths: an
 * insertion adapter that replaces whole rows, and a shared update statement that rewrites only
 * avatar, status, nickname, tags and face-auth for one member_id. The tag list and the extra field
 * are stored as JSON text by two converter instances owned by this DAO, used both when binding and
 * when reading rows. observeMembers returns a Flow that re-runs the full-table query whenever the
 * member table changes, while findMember is a blocking single-row lookup.
 */
package app.data.db;

import app.chat.model.Member2;
import app.json.JsonConverter;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrovan.data.message.db.converter.UserMarkerListTypeConverter;
import com.jalralio.data.bean.UserMarkerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class MemberDao_Impl implements MemberDataSource {
    /**
     * Converts the tag list to and from the JSON text of the user_tag column, on writes and reads
     * alike, so both sides share one format.
     */
    public final UserMarkerListTypeConverter userMarkerConverter = new UserMarkerListTypeConverter();

    /**
     * Converts the extra field to and from the JSON text of the extra column.
     */
    public final JsonConverter memberExtraConverter = new JsonConverter();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Member2> insertionAdapter;

    /**
     * Compiled once and reused by insertUserMarkers. Each use must acquire it and then release it.
     */
    public final SharedSQLiteStatement updateMemberStatement;

    public MemberDao_Impl(RoomDatabase database) {
        this.database = database;

        // bind fills the twelve placeholders in the exact column order of createQuery, so index n
        // always matches the n-th listed column.
        insertionAdapter = new EntityInsertionAdapter<Member2>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Member2 value) {
                if (value.getMemberId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMemberId());
                }
                if (value.getRegisterAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegisterAt());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNickName());
                }
                stmt.bindLong(4, value.getSex());
                stmt.bindLong(5, value.getAge());
                if (value.getAvatarUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAvatarUrl());
                }
                stmt.bindLong(7, value.getOnline());
                stmt.bindLong(8, value.getStatus());

                // Tags are serialized here, and a null JSON result is stored as NULL. The static
                // accessor reaches the outer instance's converter from inside the anonymous class.
                String tagsJson = getUserMarkerConverter(MemberDao_Impl.this)
                        .toJson(value.getUserTag());
                if (tagsJson == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tagsJson);
                }
                stmt.bindLong(10, value.getFaceAuth());
                stmt.bindLong(11, value.getType());

                String extraJson = getMemberExtraConverter(MemberDao_Impl.this)
                        .toJson(value.getExtra());
                if (extraJson == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, extraJson);
                }
            }

            @Override
            public String createQuery() {
                // On a unique-key conflict the whole stored row is replaced, so every column,
                // including user_tag and extra, takes the new values.
                return "INSERT OR REPLACE INTO `member` (`member_id`,`register_at`,`nick_name`,"
                        + "`sex`,`age`,`avatar_url`,`online`,`status`,`user_tag`,`face_auth`,"
                        + "`type`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        updateMemberStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Binding order: avatar_url 1, status 2, nick_name 3, user_tag 4, face_auth 5,
                // member_id 6. Columns not listed keep their stored values.
                return "update member set avatar_url = ?, status = ?, nick_name = ?, "
                        + "user_tag = ?, face_auth = ? where member_id = ?";
            }
        };
    }

    @Override
    public void saveMembers(List<Member2> members) {
        // Room check that throws if this blocking call runs while a suspending transaction is
        // open.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any row fails none are kept. An
            // empty list commits with no change.
            insertionAdapter.insert(members);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<List<Member2>> observeMembers() {
        // Acquired once and reused by every run of the callable below, so call closes only the
        // cursor and never releases the statement.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from member", 0);
        // With inTransaction false and the table list {"member"}, the Flow re-runs the callable
        // each time Room reports the member table as changed, and emits a new list each time.
        return CoroutinesRoom.createFlow(database, false, new String[]{"member"},
                new Callable<List<Member2>>() {
                    @Override
                    public List<Member2> call() throws Exception {
                        Cursor cursor = DBUtil.query(getDatabase(MemberDao_Impl.this),
                                statement, false, null);
                        try {
                            // Columns are resolved by name once per run, so the column order of
                            // select * does not matter. A missing column throws.
                            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "member_id");
                            int columnAt = CursorUtil.getColumnIndexOrThrow(cursor, "register_at");
                            int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
                            int columnSex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
                            int columnAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
                            int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
                            int columnOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                            int columnStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                            int columnTag = CursorUtil.getColumnIndexOrThrow(cursor, "user_tag");
                            int columnFace = CursorUtil.getColumnIndexOrThrow(cursor, "face_auth");
                            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                            int columnExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
                            // Capacity is preset to the row count. An empty table yields an empty
                            // list, never null.
                            List<Member2> items = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Nullable text columns become null. user_tag and extra are handed
                                // to the converters as null when the stored value is NULL.
                                Member2 item = new Member2(
                                        cursor.isNull(columnId) ? null : cursor.getString(columnId),
                                        cursor.isNull(columnAt) ? null : cursor.getString(columnAt),
                                        cursor.isNull(columnName) ? null : cursor.getString(columnName),
                                        cursor.getInt(columnSex),
                                        cursor.getInt(columnAge),
                                        cursor.isNull(columnUrl) ? null : cursor.getString(columnUrl),
                                        cursor.getInt(columnOnline),
                                        cursor.getInt(columnStatus),
                                        getUserMarkerConverter(MemberDao_Impl.this).fromJson(
                                                cursor.isNull(columnTag) ? null : cursor.getString(columnTag)),
                                        cursor.getInt(columnFace),
                                        cursor.getInt(columnType),
                                        getMemberExtraConverter(MemberDao_Impl.this).fromJson(
                                                cursor.isNull(columnExtra) ? null : cursor.getString(columnExtra))
                                );
                                items.add(item);
                            }
                            return items;
                        } finally {
                            // Only the cursor is closed here, which keeps the shared statement
                            // usable for the next run.
                            cursor.close();
                        }
                    }

                    // The query is returned to the pool once the callable is collected.
                    @Override
                    public void finalize() {
                        statement.release();
                    }
                });
    }

    /**
     * Updates one existing member row in place instead of replacing it. All six arguments are
     * bound before the transaction begins.
     */
    @Override
    public void insertUserMarkers(String memberId, String avatarUrl, int status,
                                  String nickName, List<UserMarkerBean> userTags,
                                  int faceAuth) {
        database.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, after the transaction has ended.
        SupportSQLiteStatement stmt = updateMemberStatement.acquire();
        if (avatarUrl == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, avatarUrl);
        }
        stmt.bindLong(2, status);
        if (nickName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, nickName);
        }

        // This is the same converter the insert path uses, so tags written by either path read
        // back through fromJson alike.
        String userTagsJson = userMarkerConverter.toJson(userTags);
        if (userTagsJson == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, userTagsJson);
        }
        stmt.bindLong(5, faceAuth);

        // member_id goes last, at index 6, to match the where clause. A null id binds NULL, and
        // since NULL = NULL is not true in SQL, it matches no row.
        if (memberId == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, memberId);
        }

        try {
            database.beginTransaction();
            try {
                // The count of changed rows is ignored, so an unknown memberId changes nothing and
                // raises no error.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateMemberStatement.release(stmt);
        }
    }

    @Override
    public Member2 findMember(String memberId) {
        // The query has one bound argument, the member id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from member where member_id = ?", 1);
        if (memberId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, memberId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "member_id");
            int columnAt = CursorUtil.getColumnIndexOrThrow(cursor, "register_at");
            int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
            int columnSex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int columnAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int columnOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            int columnStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnTag = CursorUtil.getColumnIndexOrThrow(cursor, "user_tag");
            int columnFace = CursorUtil.getColumnIndexOrThrow(cursor, "face_auth");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");

            Member2 m = null;
            // Only the first matching row is mapped. With no match, null is returned.
            if (cursor.moveToFirst()) {
                m = new Member2(
                        cursor.isNull(columnId) ? null : cursor.getString(columnId),
                        cursor.isNull(columnAt) ? null : cursor.getString(columnAt),
                        cursor.isNull(columnName) ? null : cursor.getString(columnName),
                        cursor.getInt(columnSex),
                        cursor.getInt(columnAge),
                        cursor.isNull(columnUrl) ? null : cursor.getString(columnUrl),
                        cursor.getInt(columnOnline),
                        cursor.getInt(columnStatus),
                        userMarkerConverter.fromJson(
                                cursor.isNull(columnTag) ? null : cursor.getString(columnTag)),
                        cursor.getInt(columnFace),
                        cursor.getInt(columnType),
                        memberExtraConverter.fromJson(
                                cursor.isNull(columnExtra) ? null : cursor.getString(columnExtra))
                );
            }

            return m;
        } finally {
            cursor.close();
            // Released after the cursor closes, both on a normal return and on an exception.
            statement.release();
        }
    }

    /**
     * Reports no extra type converters, as an empty immutable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * These static accessors let the anonymous adapter and callable read this instance's fields.
     */
    public static RoomDatabase getDatabase(MemberDao_Impl dao) {
        return dao.database;
    }

    public static UserMarkerListTypeConverter getUserMarkerConverter(MemberDao_Impl dao) {
        return dao.userMarkerConverter;
    }

    public static JsonConverter getMemberExtraConverter(MemberDao_Impl dao) {
        return dao.memberExtraConverter;
    }
}
