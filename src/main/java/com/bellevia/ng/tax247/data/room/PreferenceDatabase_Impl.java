/*
 * Builds the SQLite open helper and invalidation tracker that Room uses for the user's bookmark
 * and highlight rows, and empties both tables on request. The open helper's callback creates the
 * tables in a new file and compares the stored table shapes with the expected ones. On open it
 * hands the database to the base class and starts change tracking. Callbacks registered on the
 * database are relayed at create, open and destructive migration. Each DAO is built once and then
 * shared between threads through a volatile field and a lock on the database object.
 */
package com.bellevia.ng.tax247.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bellevia.ng.tax247.data.room.dao.BookmarkDao;
import com.bellevia.ng.tax247.data.room.dao.BookmarkDao_Impl;
import com.bellevia.ng.tax247.data.room.dao.HighlightDao;
import com.bellevia.ng.tax247.data.room.dao.HighlightDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete PreferenceDatabase built on Room. It holds the user's Bookmark and Highlight tables at
 * schema version 1 and lazily creates one DAO per accessor. The columns are the ones the two DAO
 * implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDatabase_Impl extends PreferenceDatabase {
  // Null until first requested. It is volatile so a thread reading it without the lock sees a
  // fully built object.
  private volatile BookmarkDao _bookmarkDao;

  private volatile HighlightDao _highlightDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version RoomOpenHelper compares with the file's stored version to
    // decide whether migrations run. The same identity hash is passed twice at the end, as the
    // current and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema, or validation of the file fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`bookmarkKey` TEXT NOT NULL, `title` TEXT NOT NULL, `synced` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `contentType` TEXT, `contentId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`bookmarkKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Highlight` (`highlightKey` TEXT NOT NULL, `title` TEXT NOT NULL, `synced` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `contentType` TEXT, `contentId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `length` INTEGER NOT NULL, `location` INTEGER NOT NULL, `highlightedText` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`highlightKey`))");
        // Room's own bookkeeping table, where the identity hash is stored in row 42 so a later
        // open can detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebdb3f24cc8c026c9501ed6b808c6043')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping both tables discards every stored bookmark and highlight. Registered callbacks
        // are told afterwards through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `Highlight`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and change tracking is set up before any registered callback
        // runs, so callbacks see a database that is ready to use.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Column arguments are name, declared type, NOT NULL flag, position in the primary key,
      // expected DEFAULT text and origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(8);
        // Primary-key position 1 marks bookmarkKey as the sole key column, and every other column
        // has 0. contentType is the only nullable column.
        _columnsBookmark.put("bookmarkKey", new TableInfo.Column("bookmarkKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        // Reads the actual columns, foreign keys and indices of the table from the open file.
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        // Any difference fails validation, such as a missing column or a changed NOT NULL flag.
        // The message lists the expected and found shapes, and Highlight is not checked in that
        // case.
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmark(com.bellevia.ng.tax247.data.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsHighlight = new HashMap<String, TableInfo.Column>(11);
        // As in Bookmark, only highlightKey is in the primary key, and contentType is the only
        // column allowed to hold NULL.
        _columnsHighlight.put("highlightKey", new TableInfo.Column("highlightKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("highlightedText", new TableInfo.Column("highlightedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlight.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighlight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHighlight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHighlight = new TableInfo("Highlight", _columnsHighlight, _foreignKeysHighlight, _indicesHighlight);
        final TableInfo _existingHighlight = TableInfo.read(_db, "Highlight");
        if (! _infoHighlight.equals(_existingHighlight)) {
          return new RoomOpenHelper.ValidationResult(false, "Highlight(com.bellevia.ng.tax247.data.model.Highlight).\n"
                  + " Expected:\n" + _infoHighlight + "\n"
                  + " Found:\n" + _existingHighlight);
        }
        // Both tables matched their expected shapes, so validation succeeds with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ebdb3f24cc8c026c9501ed6b808c6043", "ebdb3f24cc8c026c9501ed6b808c6043");
    // The file name comes from the Room configuration. That configuration's open helper factory
    // then builds the helper around this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Bookmark and Highlight are observed. There are no full-text-search shadow tables or
    // views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Bookmark","Highlight");
  }

  @Override
  public void clearAllTables() {
    // This method does blocking disk work, so calling it from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either fails, neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Bookmark`");
      _db.execSQL("DELETE FROM `Highlight`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions back to the main file before VACUUM compacts
      // it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when the caller had already begun one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Fast path without the lock once the DAO exists. The second null check inside the lock keeps
    // two threads from building two instances.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public HighlightDao highlightDao() {
    // Same double-checked creation as bookmarkDao, applied to _highlightDao.
    if (_highlightDao != null) {
      return _highlightDao;
    } else {
      synchronized(this) {
        if(_highlightDao == null) {
          _highlightDao = new HighlightDao_Impl(this);
        }
        return _highlightDao;
      }
    }
  }
}
