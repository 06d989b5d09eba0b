/*
 * Stores and reads the rows of the SQLite table "Bookmark" through Room, on behalf of BookmarkDao.
 * The constructor builds three statement adapters once: insert, delete by key, and update. Each
 * adapter binds a Bookmark's fields to its SQL, and each write method wraps one adapter call in a
 * transaction on the shared __db. The lookups bind their arguments to a pooled RoomSQLiteQuery,
 * map cursor columns by name onto new objects, and close the cursor and release the query in
 * finally. loadAllBookmarksForUser returns a paging factory whose sources run its query one page
 * at a time.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bellevia.ng.tax247.data.model.Bookmark;
import com.bellevia.ng.tax247.data.room.sub_data.BookmarkData;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDao_Impl extends BookmarkDao {
  /**
   * The database that every adapter, query and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement; insert and insertItems both use it.
   */
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  /**
   * Used by delete; it matches rows on bookmarkKey alone.
   */
  private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;

  /**
   * Used by update; its statement has nine parameters, and the last one is the key for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<Bookmark> __updateAdapterOfBookmark;

  /**
   * Only builds the three adapters on the given database; no SQL runs until a method uses them.
   */
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides on a unique constraint is deleted and
        // replaced by this one, so re-inserting a bookmark overwrites it instead of failing.
        // Placeholders 1 to 8 follow the column list in this order, and bind() must keep that
        // order.
        return "INSERT OR REPLACE INTO `Bookmark` (`bookmarkKey`,`title`,`synced`,`createdDate`,`contentType`,`contentId`,`status`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        if (value.getBookmarkKey() == null) {
          // A null key binds SQL NULL. "= ?" never matches NULL, so a bookmark with a null key
          // cannot later be found, updated or deleted by key.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookmarkKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        // SQLite has no boolean type, so synced is stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // createdDate, contentId and status are primitives, so they are bound directly with no
        // null branch.
        stmt.bindLong(4, value.getCreatedDate());
        if (value.getContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentType());
        }
        stmt.bindLong(6, value.getContentId());
        stmt.bindLong(7, value.getStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // Deletes by bookmarkKey only; the other fields of the passed object are ignored.
        return "DELETE FROM `Bookmark` WHERE `bookmarkKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        if (value.getBookmarkKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookmarkKey());
        }
      }
    };
    this.__updateAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement. The ninth placeholder
        // is the WHERE key, so there is one more parameter than the SET list.
        return "UPDATE OR ABORT `Bookmark` SET `bookmarkKey` = ?,`title` = ?,`synced` = ?,`createdDate` = ?,`contentType` = ?,`contentId` = ?,`status` = ?,`userId` = ? WHERE `bookmarkKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        if (value.getBookmarkKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookmarkKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCreatedDate());
        if (value.getContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentType());
        }
        stmt.bindLong(6, value.getContentId());
        stmt.bindLong(7, value.getStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        // The WHERE key is taken from the same object as the SET key. An update can therefore
        // never rename a bookmarkKey, and an object whose key has no stored row changes nothing.
        if (value.getBookmarkKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBookmarkKey());
        }
      }
    };
  }

  /**
   * The single insert runs in its own transaction. Calling setTransactionSuccessful before
   * endTransaction commits it; an exception skips that call, so endTransaction rolls the insert
   * back.
   */
  @Override
  public void insert(final Bookmark item) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items go in one transaction, so a failure on any one of them rolls back the whole batch.
   * With no items, nothing is written, but the transaction still opens and commits.
   */
  @Override
  public void insertItems(final Bookmark... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows whose bookmarkKey equals the item's key. With a null key nothing matches, so
   * nothing is deleted and no error is raised.
   */
  @Override
  public void delete(final Bookmark item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookmark.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs in its own transaction. An ABORT on a constraint violation throws out of handle before
   * setTransactionSuccessful, so endTransaction rolls the update back.
   */
  @Override
  public void update(final Bookmark item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookmark.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with that key, or null when there is none. A null key binds NULL and so
   * always gives null. userId is not part of the match here.
   */
  @Override
  public Bookmark findById(final String bookmarkKey) {
    final String _sql = "select * from Bookmark where bookmarkKey = ? ";
    // acquire takes a query object from Room's pool, sized for one argument. The release in
    // finally returns it to the pool, so _statement must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookmarkKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkKey);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag reads the cursor directly instead of copying it, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row is read. A column missing from
      // the result throws instead of reading the wrong field.
      final int _cursorIndexOfBookmarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Bookmark _result;
      // Only the first row is mapped; any further rows with the same key are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        _result.setBookmarkKey(_cursor.getString(_cursorIndexOfBookmarkKey));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _result.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookmark findByIdAndUser(final String bookmarkKey, final String userId) {
    // Both key and user must match, so a bookmark stored under another userId returns null here.
    final String _sql = "select * from Bookmark where bookmarkKey = ? and userId = ?";
    // Two placeholders, bound in order: key at index 1, user at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookmarkKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkKey);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Bookmark _result;
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        _result.setBookmarkKey(_cursor.getString(_cursorIndexOfBookmarkKey));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _result.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the newest createdDate across all users as a list of zero or one values, because "limit
   * 0, 1" means offset 0 and count 1. An empty table gives an empty list, not null.
   */
  @Override
  public List<Long> findLastContentDate() {
    final String _sql = "select createdDate from Bookmark order by createdDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL createdDate becomes a null element, so the list can hold one null rather than
        // being empty.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bookmark> findUnsyncedBookmarks(final String userId) {
    // Lists every unsynced bookmark of the user; the result is empty, never null, when none
    // match.
    final String _sql = "select * from Bookmark where synced = 0 and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The list is presized to the cursor's row count, and rows are added in the order the query
      // returns them.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = new Bookmark();
        _item.setBookmarkKey(_cursor.getString(_cursorIndexOfBookmarkKey));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _item.setSynced(_tmpSynced);
        _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
        _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like findLastContentDate but only over one user's rows. For example, rows dated 100 and
   * 250 for user "u" and 900 for user "v" give [250] when called with "u". A null userId matches
   * nothing and gives an empty list.
   */
  @Override
  public List<Long> findLastContentDateByUserId(final String userId) {
    final String _sql = "select createdDate from Bookmark where userId = ? order by createdDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through the user's rows that have status 1, newest first. The argument is bound once
   * here, and that same _statement is shared by every data source the factory creates.
   */
  @Override
  public DataSource.Factory<Integer, BookmarkData> loadAllBookmarksForUser(final String userId) {
    final String _sql = "select bookmarkKey, title, createdDate, contentId, contentType from Bookmark where userId = ?  and status = 1 order by createdDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, BookmarkData>() {
      @Override
      public LimitOffsetDataSource<BookmarkData> create() {
        // The "Bookmark" table name is watched, so any write to that table invalidates this
        // source and paging reloads from a new one. The false flag runs each page query outside a
        // transaction.
        return new LimitOffsetDataSource<BookmarkData>(__db, _statement, false, "Bookmark") {
          @Override
          protected List<BookmarkData> convertRows(Cursor cursor) {
            // Only five columns are selected, so synced, status and userId are never read into
            // BookmarkData, and a lookup of any of them by name would throw.
            final int _cursorIndexOfBookmarkKey = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkKey");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            // Called once per loaded page; the cursor holds only that page's rows, so the list is
            // sized to the page, not to the whole result.
            final List<BookmarkData> _result = new ArrayList<BookmarkData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpBookmarkKey;
              _tmpBookmarkKey = cursor.getString(_cursorIndexOfBookmarkKey);
              final BookmarkData _item;
              // BookmarkData takes the key in its constructor; the remaining fields are filled
              // through setters afterwards.
              _item = new BookmarkData(_tmpBookmarkKey);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final long _tmpCreatedDate;
              _tmpCreatedDate = cursor.getLong(_cursorIndexOfCreatedDate);
              _item.setCreatedDate(_tmpCreatedDate);
              final long _tmpContentId;
              _tmpContentId = cursor.getLong(_cursorIndexOfContentId);
              _item.setContentId(_tmpContentId);
              final String _tmpContentType;
              _tmpContentType = cursor.getString(_cursorIndexOfContentType);
              _item.setContentType(_tmpContentType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
