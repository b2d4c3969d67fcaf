/*
 * Defines the SQLite schema for six tables (msg, conversation, member, last_msg_id, first_sync,
 * member_status), plugs it into Room's create, migrate, open and validate cycle, and hands out six
 * lazily built data-access objects. createOpenHelper gives Room a RoomOpenHelper delegate, and
 * Room calls that delegate back to build, drop, check and open the schema. The CREATE statements
 * and the TableInfo descriptions in onValidateSchema describe the same columns and indices, so a
 * change to one must be made in the other or validation fails when the database opens. The six
 * accessor fields are shared across threads and are filled under this instance's monitor on first
 * request. clearAllTables empties every table, and createInvalidationTracker lists the same six
 * tables so that observers are told about writes to any of them.
 */
package com.obrovan.data.message.db;

import app.data.db.ConversationDaoImpl;
import app.data.db.FirstSyncDao_Impl;
import app.data.db.GroupLocalDataSource;
import app.data.db.HistoryLocalStore;
import app.data.db.LastMsgDao_Impl;
import app.data.db.LocalStateStore;
import app.data.db.MemberDataSource;
import app.data.db.MemberDao_Impl;
import app.data.db.BadgeListStore;
import app.data.db.MemberStatusDao_Impl;
import app.data.db.MessageDao;
import app.data.db.DraftStore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that overrides the parent's schema, invalidation and accessor hooks; the
 * parent class is the type callers see.
 */
public final class RealAppDatabase_Impl extends RealAppDatabase {
  /**
   * Each of the six accessor fields starts null and is set at most once by its accessor below;
   * volatile lets the unlocked first read there see a fully built object published by another
   * thread.
   */
  public volatile GroupLocalDataSource msgDao;

  /**
   * Filled by conversationDao() with a MemberDao_Impl.
   */
  public volatile MemberDataSource conversationDao;

  /**
   * Filled by memberDao() with a MessageDao.
   */
  public volatile HistoryLocalStore memberDao;

  /**
   * Filled by lastMsgIdDao() with a LastMsgDao_Impl.
   */
  public volatile DraftStore lastMsgIdDao;

  /**
   * Filled by firstSyncDao() with a FirstSyncDao_Impl.
   */
  public volatile LocalStateStore firstSyncDao;

  /**
   * Filled by memberStatusDao() with a MemberStatusDao_Impl.
   */
  public volatile BadgeListStore memberStatusDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 10 is the schema version; RoomOpenHelper compares it with the version stored in the file
    // to decide whether to create the tables, run migrations, or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // msg_id is the only non-null TEXT column and the primary key; every INTEGER column is NOT
        // NULL, and validation expects exactly these flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`msg_id` TEXT NOT NULL, `member_id` TEXT, `conversation_id` TEXT, `msg_type` TEXT, `content` TEXT, `encryption_type` TEXT, `created_at` TEXT, `msg_lock` INTEGER NOT NULL, `msg_status` INTEGER NOT NULL, `extra` TEXT, `send_id` TEXT, `send_status` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // The unique index on msg_id must appear with the same name, uniqueness and column in the
        // expected index set that onValidateSchema builds for msg.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_msg_id` ON `msg` (`msg_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`chat_id` TEXT NOT NULL, `target_id` TEXT, `rank` INTEGER NOT NULL, `first_level` INTEGER NOT NULL, `type` TEXT, `unread_count` INTEGER NOT NULL, `preview` TEXT, `target_read_at` TEXT, `member_read_at` TEXT, `create_timestamp` TEXT, `tags` TEXT, `valid_rounds` INTEGER NOT NULL, `encryption_type` TEXT, `last_time` TEXT, `parent_conversation_type` TEXT, `group_type` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversation_chat_id` ON `conversation` (`chat_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`member_id` TEXT NOT NULL, `register_at` TEXT, `nick_name` TEXT, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `avatar_url` TEXT, `online` INTEGER NOT NULL, `status` INTEGER NOT NULL, `user_tag` TEXT, `face_auth` INTEGER NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`member_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_member_member_id` ON `member` (`member_id`)");
        // last_msg_id and first_sync get no extra index, which matches the empty index sets their
        // validation expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_msg_id` (`id` TEXT NOT NULL, `lastId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `first_sync` (`id` TEXT NOT NULL, `first` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_status` (`member_id` TEXT NOT NULL, `online` INTEGER NOT NULL, `room_id` TEXT, `live_id` TEXT, `live_status` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `desc` TEXT, `is_owner` INTEGER NOT NULL, `conversation_group_type` INTEGER NOT NULL, `recom_id` TEXT, PRIMARY KEY(`member_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_member_status_member_id` ON `member_status` (`member_id`)");
        // Room's bookkeeping table is created alongside the app tables but is never dropped or
        // cleared by this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, so INSERT OR REPLACE overwrites it on each run; the
        // stored hash equals the first hash passed to RoomOpenHelper, which Room reads back on
        // open to detect a file built from a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c11fbc442d94c2b0863343fe3e9e1dc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `msg`");
        db.execSQL("DROP TABLE IF EXISTS `conversation`");
        db.execSQL("DROP TABLE IF EXISTS `member`");
        db.execSQL("DROP TABLE IF EXISTS `last_msg_id`");
        db.execSQL("DROP TABLE IF EXISTS `first_sync`");
        db.execSQL("DROP TABLE IF EXISTS `member_status`");
        // mCallbacks may be null when no callbacks were registered, so each callback loop checks
        // it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are told about the destructive migration only after all six tables are
            // gone.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, type affinity, not-null flag, position in the primary key (1
        // for the single key column, 0 for the rest), default value, and origin.
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(12);
        _columnsMsg.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("msg_type", new TableInfo.Column("msg_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("encryption_type", new TableInfo.Column("encryption_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("msg_lock", new TableInfo.Column("msg_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("send_id", new TableInfo.Column("send_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("send_status", new TableInfo.Column("send_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key set is also compared, so adding a REFERENCES clause to the CREATE
        // statement needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsg = new HashSet<TableInfo.Index>(1);
        _indicesMsg.add(new TableInfo.Index("index_msg_msg_id", true, Arrays.asList("msg_id"), Arrays.asList("ASC")));
        final TableInfo _infoMsg = new TableInfo("msg", _columnsMsg, _foreignKeysMsg, _indicesMsg);
        // Reads the actual columns, foreign keys and indices of the msg table from the open
        // database for comparison.
        final TableInfo _existingMsg = TableInfo.read(db, "msg");
        if (!_infoMsg.equals(_existingMsg)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions, to make a mismatch easy to trace.
          return new RoomOpenHelper.ValidationResult(false, "msg(com.obrovan.data.message.db.table.Msg).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
        // Conversation has sixteen columns with chat_id as its key; the same expected-versus-found
        // check follows.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(16);
        _columnsConversation.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("target_id", new TableInfo.Column("target_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("first_level", new TableInfo.Column("first_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("target_read_at", new TableInfo.Column("target_read_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("member_read_at", new TableInfo.Column("member_read_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("create_timestamp", new TableInfo.Column("create_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("valid_rounds", new TableInfo.Column("valid_rounds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("encryption_type", new TableInfo.Column("encryption_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("last_time", new TableInfo.Column("last_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("parent_conversation_type", new TableInfo.Column("parent_conversation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(1);
        _indicesConversation.add(new TableInfo.Index("index_conversation_chat_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(db, "conversation");
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation(com.obrovan.data.message.db.table.Conversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // Member has twelve columns keyed by member_id.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(12);
        _columnsMember.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("register_at", new TableInfo.Column("register_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("user_tag", new TableInfo.Column("user_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("face_auth", new TableInfo.Column("face_auth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(1);
        _indicesMember.add(new TableInfo.Index("index_member_member_id", true, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(db, "member");
        if (!_infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member(com.obrovan.data.message.db.table.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // last_msg_id has only a key column and one nullable TEXT column.
        final HashMap<String, TableInfo.Column> _columnsLastMsgId = new HashMap<String, TableInfo.Column>(2);
        _columnsLastMsgId.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastMsgId.put("lastId", new TableInfo.Column("lastId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastMsgId = new HashSet<TableInfo.ForeignKey>(0);
        // An empty expected index set means any index added to this table in the file would fail
        // validation.
        final HashSet<TableInfo.Index> _indicesLastMsgId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastMsgId = new TableInfo("last_msg_id", _columnsLastMsgId, _foreignKeysLastMsgId, _indicesLastMsgId);
        final TableInfo _existingLastMsgId = TableInfo.read(db, "last_msg_id");
        if (!_infoLastMsgId.equals(_existingLastMsgId)) {
          return new RoomOpenHelper.ValidationResult(false, "last_msg_id(com.obrovan.data.message.db.table.LastMsgId).\n"
                  + " Expected:\n" + _infoLastMsgId + "\n"
                  + " Found:\n" + _existingLastMsgId);
        }
        // first_sync pairs a TEXT key with a non-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFirstSync = new HashMap<String, TableInfo.Column>(2);
        _columnsFirstSync.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstSync.put("first", new TableInfo.Column("first", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFirstSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirstSync = new TableInfo("first_sync", _columnsFirstSync, _foreignKeysFirstSync, _indicesFirstSync);
        final TableInfo _existingFirstSync = TableInfo.read(db, "first_sync");
        if (!_infoFirstSync.equals(_existingFirstSync)) {
          return new RoomOpenHelper.ValidationResult(false, "first_sync(com.obrovan.data.message.db.table.FirstSync).\n"
                  + " Expected:\n" + _infoFirstSync + "\n"
                  + " Found:\n" + _existingFirstSync);
        }
        // member_status has ten columns keyed by member_id, with its own unique index.
        final HashMap<String, TableInfo.Column> _columnsMemberStatus = new HashMap<String, TableInfo.Column>(10);
        _columnsMemberStatus.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("live_id", new TableInfo.Column("live_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("live_status", new TableInfo.Column("live_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("conversation_group_type", new TableInfo.Column("conversation_group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberStatus.put("recom_id", new TableInfo.Column("recom_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberStatus = new HashSet<TableInfo.Index>(1);
        _indicesMemberStatus.add(new TableInfo.Index("index_member_status_member_id", true, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoMemberStatus = new TableInfo("member_status", _columnsMemberStatus, _foreignKeysMemberStatus, _indicesMemberStatus);
        final TableInfo _existingMemberStatus = TableInfo.read(db, "member_status");
        if (!_infoMemberStatus.equals(_existingMemberStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "member_status(com.obrovan.data.message.db.table.MemberStatus).\n"
                  + " Expected:\n" + _infoMemberStatus + "\n"
                  + " Found:\n" + _existingMemberStatus);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c11fbc442d94c2b0863343fe3e9e1dc", "2405641ef2bb203f6d0de62e886e37ae");
    // The file name and the callback come from Room's configuration, so this class never opens a
    // path on its own.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Stops a call on the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so they either all commit or all roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msg`");
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `last_msg_id`");
      _db.execSQL("DELETE FROM `first_sync`");
      _db.execSQL("DELETE FROM `member_status`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failed DELETE rolls back instead of leaving the
      // tables partly emptied.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before VACUUM rebuilds it;
      // the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller holds an outer transaction,
      // endTransaction leaves it open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must list every table created above; a table left out would never signal its
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msg","conversation","member","last_msg_id","first_sync","member_status");
  }

  @Override
  public GroupLocalDataSource msgDao() {
    if (msgDao != null) {
      return msgDao;
    } else {
      // All six accessors lock on this instance, so their first-time construction is serialised
      // across accessors too.
      synchronized(this) {
        if(msgDao == null) {
          msgDao = new ConversationDaoImpl(this);
        }
        return msgDao;
      }
    }
  }

  @Override
  public DraftStore lastMsgIdDao() {
    if (lastMsgIdDao != null) {
      return lastMsgIdDao;
    } else {
      synchronized(this) {
        if(lastMsgIdDao == null) {
          lastMsgIdDao = new LastMsgDao_Impl(this);
        }
        return lastMsgIdDao;
      }
    }
  }

  @Override
  public MemberDataSource conversationDao() {
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new MemberDao_Impl(this);
        }
        return conversationDao;
      }
    }
  }

  @Override
  public BadgeListStore memberStatusDao() {
    if (memberStatusDao != null) {
      return memberStatusDao;
    } else {
      synchronized(this) {
        if(memberStatusDao == null) {
          memberStatusDao = new MemberStatusDao_Impl(this);
        }
        return memberStatusDao;
      }
    }
  }

  @Override
  public HistoryLocalStore memberDao() {
    if (memberDao != null) {
      return memberDao;
    } else {
      synchronized(this) {
        if(memberDao == null) {
          memberDao = new MessageDao(this);
        }
        return memberDao;
      }
    }
  }

  @Override
  public LocalStateStore firstSyncDao() {
    if (firstSyncDao != null) {
      return firstSyncDao;
    } else {
      synchronized(this) {
        if(firstSyncDao == null) {
          firstSyncDao = new FirstSyncDao_Impl(this);
        }
        return firstSyncDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupLocalDataSource.class, ConversationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MemberDataSource.class, MemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryLocalStore.class, MessageDao.getRequiredConverters());
    _typeConvertersMap.put(DraftStore.class, LastMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalStateStore.class, FirstSyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BadgeListStore.class, MemberStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
