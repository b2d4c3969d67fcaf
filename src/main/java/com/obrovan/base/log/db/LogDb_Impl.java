package com.obrovan.base.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import dbutil.DBUtil;
import dbutil.EnvHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.playback.ItemSequence;
import app.playback.LogDaoImpl;

import app.command.Command;

import sqlite.GState;
import sqlite.HState;

public final class LogDb_Impl extends LogDb {
  public volatile ItemSequence logDao;

  @Override
  public HState createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(GState _db) {
        _db.execSql("CREATE TABLE IF NOT EXISTS `app_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `level` TEXT, `type` TEXT, `message` TEXT, `process` TEXT, `thread` TEXT)");
        _db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_log_id` ON `app_log` (`id`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_time` ON `app_log` (`time`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_level` ON `app_log` (`level`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_type` ON `app_log` (`type`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_message` ON `app_log` (`message`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_process` ON `app_log` (`process`)");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_app_log_thread` ON `app_log` (`thread`)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8356cc40c119ed1cb8ad98656706ec9')");
      }

      @Override
      public void b(GState _db) {
        _db.execSql("DROP TABLE IF EXISTS `app_log`");
        if (LogDb_Impl.this.h != null) {
          for (int _i = 0, _size = LogDb_Impl.this.h.size(); _i < _size; _i++) {
            LogDb_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(GState _db) {
        if (LogDb_Impl.this.h != null) {
          for (int _i = 0, _size = LogDb_Impl.this.h.size(); _i < _size; _i++) {
            LogDb_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(GState _db) {
        LogDb_Impl.this.a = _db;
        internalInitInvalidationTracker(_db);
        if (LogDb_Impl.this.h != null) {
          for (int _i = 0, _size = LogDb_Impl.this.h.size(); _i < _size; _i++) {
            LogDb_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(GState _db) {
      }

      @Override
      public void f(GState _db) {
        DBUtil.a(_db);
      }

      // Compares the expected app_log schema with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult g(GState _db) {
        final HashMap<String, EnvHolder.Column> _columnsAppLog = new HashMap<String, EnvHolder.Column>(7);
        _columnsAppLog.put("", new EnvHolder.Column("", "INTEGER", true, 1, null, 1));
        _columnsAppLog.put("time", new EnvHolder.Column("time", "INTEGER", false, 0, null, 1));
        _columnsAppLog.put("level", new EnvHolder.Column("level", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("type", new EnvHolder.Column("type", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("message", new EnvHolder.Column("message", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("process", new EnvHolder.Column("process", "TEXT", false, 0, null, 1));
        _columnsAppLog.put("thread", new EnvHolder.Column("thread", "TEXT", false, 0, null, 1));
        final HashSet<EnvHolder.ForeignKey> _foreignKeysAppLog = new HashSet<EnvHolder.ForeignKey>(0);
        final HashSet<EnvHolder.Index> _indicesAppLog = new HashSet<EnvHolder.Index>(7);
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_id", true, Arrays.asList(""), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_time", false, Arrays.asList("time"), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_level", false, Arrays.asList("level"), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_type", false, Arrays.asList("type"), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_message", false, Arrays.asList("message"), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_process", false, Arrays.asList("process"), Arrays.asList("")));
        _indicesAppLog.add(new EnvHolder.Index("index_app_log_thread", false, Arrays.asList("thread"), Arrays.asList("")));
        final EnvHolder _infoAppLog = new EnvHolder("app_log", _columnsAppLog, _foreignKeysAppLog, _indicesAppLog);
        final EnvHolder _existingAppLog = EnvHolder.read(_db, "app_log");
        if (!_infoAppLog.equals(_existingAppLog)) {
          return new RoomOpenHelper.ValidationResult(false, "app_log(com.obrovan.base.log.db.entity.LogEntity).\n"
                  + " Expected:\n" + _infoAppLog + "\n"
                  + " Found:\n" + _existingAppLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    final HState.Configuration _sqliteConfig = HState.Configuration.builder(config.a).name(config.b).callback(_openHelper).build();
    return config.c.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker g() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_log"
      );
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemSequence.class, LogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
      final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
      return _autoMigrationSpecsSet;
  }

  @Override
  public List<Command> j(
          final Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ItemSequence getLogDao() {
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new LogDaoImpl(this);
        }
        return logDao;
      }
    }
  }
}
