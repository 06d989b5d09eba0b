/*
 * Stores and reads Covid19Item rows in the SQLite table Covid19Item through Room. The constructor
 * builds one reusable statement object per write: insert-or-replace, delete by contentId, update
 * by contentId, and a shared delete-all statement. Each write method runs its statement inside a
 * transaction on the same RoomDatabase. Reads turn cursor rows back into new Covid19Item objects
 * through setters. One shared Tax247TypeConverters instance converts the bookmark, highlights and
 * categories columns to and from text. Three methods return paging factories whose data sources
 * load the table page by page with limit and offset, and they are tied to the Covid19Item table so
 * that changes to it can invalidate loaded pages.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bellevia.ng.tax247.data.model.Covid19Item;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract Covid19Dao against one RoomDatabase. Every public method is a blocking
 * call, and each one first asserts that it is not running inside a suspending transaction.
 */
@SuppressWarnings("unchecked")
public final class Covid19Dao_Impl extends Covid19Dao {
  /**
   * Database that every adapter, shared statement and query in this class uses. All begin/end
   * transaction pairs below run on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so an item that conflicts with an existing row on a unique constraint
   * replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<Covid19Item> __insertionAdapterOfCovid19Item;

  /**
   * Matches rows by contentId alone. Every other field of the item passed to delete has no effect
   * on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Covid19Item> __deletionAdapterOfCovid19Item;

  /**
   * Rewrites all sixteen columns of the row whose contentId matches. UPDATE OR ABORT makes a
   * constraint violation abort the statement, which throws out of update before the transaction is
   * marked successful.
   */
  private final EntityDeletionOrUpdateAdapter<Covid19Item> __updateAdapterOfCovid19Item;

  /**
   * A single statement reused across deleteAllItems calls. Each use must pair acquire with
   * release, or the shared instance is never handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  /**
   * The same converter instance is used to write and to read. Whatever bookmarkToString,
   * fromHighlightListToString and fromContentCategoriesToString produce must be readable by the
   * matching fromStringTo methods, or a saved item will not come back with the same values.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Only builds the statement adapters. No SQL runs until one of the methods below is called.
   */
  public Covid19Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCovid19Item = new EntityInsertionAdapter<Covid19Item>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list sets the placeholder numbers 1 to 16 used in bind. If a
        // column is added or moved, the SQL and the bind indexes must change together.
        return "INSERT OR REPLACE INTO `Covid19Item` (`issuedDate`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Covid19Item value) {
        // Fields read here as primitive longs cannot be null, so they are bound without a check.
        stmt.bindLong(1, value.getIssuedDate());
        stmt.bindLong(2, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayContent());
        }
        stmt.bindLong(6, value.getModifiedDate());
        stmt.bindLong(7, value.getPublicationDate());
        // SQLite has no boolean type, so isPublished is stored as 1 or 0. The readers below treat
        // any nonzero value as true.
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentType());
        }
        stmt.bindLong(10, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        // The bookmark object is stored as converter-produced text. If the converter returns null,
        // the column is set to NULL.
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // The highlight list is flattened to a single text column in the same way, with a null
        // result stored as NULL.
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        // Categories are also stored as one text value. Its format is whatever the converter
        // defines, and the reading side must parse the same format.
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // accessLevel is a boxed Integer, so null is kept as SQL NULL. The read paths restore it
        // to null with isNull instead of turning it into 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAccessLevel());
        }
        final int _tmp_4;
        // isFeatured uses the same 1/0 encoding as isPublished.
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
      }
    };
    this.__deletionAdapterOfCovid19Item = new EntityDeletionOrUpdateAdapter<Covid19Item>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose contentId equals the bound value. If no row matches,
        // nothing is deleted and no error is raised.
        return "DELETE FROM `Covid19Item` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Covid19Item value) {
        // The item's contentId is the only value bound, filling the single placeholder.
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfCovid19Item = new EntityDeletionOrUpdateAdapter<Covid19Item>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: indexes 1 to 16 fill the SET list in column order, and index 17
        // is the WHERE key.
        return "UPDATE OR ABORT `Covid19Item` SET `issuedDate` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Covid19Item value) {
        // Binds in the same order and with the same null handling as the insert adapter, so a
        // field written by insert and later by update uses the same encoding.
        stmt.bindLong(1, value.getIssuedDate());
        stmt.bindLong(2, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayContent());
        }
        stmt.bindLong(6, value.getModifiedDate());
        stmt.bindLong(7, value.getPublicationDate());
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentType());
        }
        stmt.bindLong(10, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        // The WHERE key is the item's own contentId, the same value bound at index 2. An update
        // therefore cannot move a row to a new contentId. For example, an item with contentId 42
        // runs SET contentId = 42 … WHERE contentId = 42, and if no row has 42 nothing changes.
        stmt.bindLong(17, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it empties the whole Covid19Item table.
        final String _query = "DELETE FROM Covid19Item";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the change back.
   */
  @Override
  public void insert(final Covid19Item item) {
    // Rejects the blocking call when a suspending transaction is active on the database, before
    // any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCovid19Item.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item inside one transaction, so a failure on any item rolls back all of them.
   * With zero items, an empty transaction is opened and committed.
   */
  @Override
  public void insertItems(final Covid19Item... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item goes through the same INSERT OR REPLACE statement. Duplicates of one contentId
      // within the array end with the last one written.
      __insertionAdapterOfCovid19Item.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row keyed by the item's contentId inside a transaction. An item with no matching
   * row leaves the table unchanged.
   */
  @Override
  public void delete(final Covid19Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCovid19Item.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored row that has the item's contentId inside a transaction. When no such row
   * exists the call changes nothing and does not insert one.
   */
  @Override
  public void update(final Covid19Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCovid19Item.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table using the shared statement.
   */
  @Override
  public void deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // only after endTransaction, so it goes back to the shared statement even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, but this method discards that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  /**
   * Looks up one item by contentId. It returns null when no row matches and uses only the first
   * row if the query returns several.
   */
  @Override
  public Covid19Item findById(long id) {
    final String _sql = "select * from Covid19Item where contentId = ? ";
    // Acquires a query object with one argument slot. It is released in the finally block together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal and returns a cursor
    // that this method owns and must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read. getColumnIndexOrThrow
      // fails if the table lacks a column, so these names must match the schema used in the insert
      // statement.
      final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDate");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
      final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final Covid19Item _result;
      // moveToFirst returns false on an empty result, which is the only way this method returns
      // null.
      if(_cursor.moveToFirst()) {
        // Builds the item with the no-argument constructor and then fills each field through its
        // setter.
        _result = new Covid19Item();
        final long _tmpIssuedDate;
        _tmpIssuedDate = _cursor.getLong(_cursorIndexOfIssuedDate);
        _result.setIssuedDate(_tmpIssuedDate);
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.setContentId(_tmpContentId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSynopsis;
        _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
        _result.setSynopsis(_tmpSynopsis);
        final String _tmpDisplayContent;
        _tmpDisplayContent = _cursor.getString(_cursorIndexOfDisplayContent);
        _result.setDisplayContent(_tmpDisplayContent);
        final long _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        _result.setModifiedDate(_tmpModifiedDate);
        final long _tmpPublicationDate;
        _tmpPublicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
        _result.setPublicationDate(_tmpPublicationDate);
        final boolean _tmpIsPublished;
        // Decodes the stored 1/0 flag by testing for nonzero. A stored 2 would also read as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp != 0;
        _result.setPublished(_tmpIsPublished);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final long _tmpViewCount;
        _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
        _result.setViewCount(_tmpViewCount);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        // The raw text is passed to the converter even when the column is NULL, so the converter
        // decides what a missing bookmark becomes.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        // The highlights text goes back through the converter paired with
        // fromHighlightListToString on the write side.
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        final Integer _tmpAccessLevel;
        // Checked with isNull because getInt cannot return null for a NULL column. Without this
        // check, a missing access level would be indistinguishable from a stored 0.
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccessLevel = null;
        } else {
          _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _result.setAccessLevel(_tmpAccessLevel);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmpIsFeatured = _tmp_4 != 0;
        _result.setFeatured(_tmpIsFeatured);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a converter
      // or setter throws during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // "limit 0, 1" means offset 0 and count 1, so after the descending sort only the top row is
    // read.
    final String _sql = "select modifiedDate from Covid19Item order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the cursor's row count, which the limit caps at one.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the only selected column. A NULL modifiedDate would be added to the list as a
        // null element rather than skipped.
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
  public DataSource.Factory<Integer, Covid19Item> getAllSortedByPublicationDate() {
    final String _sql = "select * from Covid19Item order by issuedDate desc";
    // The query object is built once when the factory is created and is shared by every data
    // source the factory produces later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call returns a new data source. Paging asks for one after an invalidation, and
    // each one reruns the same query from the start.
    return new DataSource.Factory<Integer, Covid19Item>() {
      @Override
      public LimitOffsetDataSource<Covid19Item> create() {
        // LimitOffsetDataSource wraps the query with limit and offset for each page and watches
        // the Covid19Item table, so inserts, updates or deletes there invalidate the current data
        // source. The false argument means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<Covid19Item>(__db, _statement, false, "Covid19Item") {
          @Override
          protected List<Covid19Item> convertRows(Cursor cursor) {
            // convertRows receives the cursor for one page. Column positions are resolved again
            // for each page before its rows are mapped.
            final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(cursor, "issuedDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(cursor, "accessLevel");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
            // Sized to the page's row count so the list does not need to grow while rows are
            // added.
            final List<Covid19Item> _result = new ArrayList<Covid19Item>(cursor.getCount());
            // Each row becomes a new item with the same field mapping and converters used by
            // findById. A change to the column handling must be repeated in every one of these
            // mappers.
            while(cursor.moveToNext()) {
              final Covid19Item _item;
              _item = new Covid19Item();
              final long _tmpIssuedDate;
              _tmpIssuedDate = cursor.getLong(_cursorIndexOfIssuedDate);
              _item.setIssuedDate(_tmpIssuedDate);
              final long _tmpContentId;
              _tmpContentId = cursor.getLong(_cursorIndexOfContentId);
              _item.setContentId(_tmpContentId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpSynopsis;
              _tmpSynopsis = cursor.getString(_cursorIndexOfSynopsis);
              _item.setSynopsis(_tmpSynopsis);
              final String _tmpDisplayContent;
              _tmpDisplayContent = cursor.getString(_cursorIndexOfDisplayContent);
              _item.setDisplayContent(_tmpDisplayContent);
              final long _tmpModifiedDate;
              _tmpModifiedDate = cursor.getLong(_cursorIndexOfModifiedDate);
              _item.setModifiedDate(_tmpModifiedDate);
              final long _tmpPublicationDate;
              _tmpPublicationDate = cursor.getLong(_cursorIndexOfPublicationDate);
              _item.setPublicationDate(_tmpPublicationDate);
              final boolean _tmpIsPublished;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp != 0;
              _item.setPublished(_tmpIsPublished);
              final String _tmpContentType;
              _tmpContentType = cursor.getString(_cursorIndexOfContentType);
              _item.setContentType(_tmpContentType);
              final long _tmpViewCount;
              _tmpViewCount = cursor.getLong(_cursorIndexOfViewCount);
              _item.setViewCount(_tmpViewCount);
              final String _tmpImageUrl;
              _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              _item.setImageUrl(_tmpImageUrl);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // Same null-preserving read of accessLevel as findById, so paged items keep an
              // absent level as null.
              final Integer _tmpAccessLevel;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmpAccessLevel = null;
              } else {
                _tmpAccessLevel = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmpAccessLevel);
              final boolean _tmpIsFeatured;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpIsFeatured);
              _result.add(_item);
            }
            // The rows are returned in cursor order, which keeps the issuedDate descending order
            // within and across pages.
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Covid19Item> getAllSortedByViewCount() {
    // Leaves out every item with viewCount 0 or below and sorts the rest from most viewed. Items
    // with equal counts have no defined relative order, so their order across pages may vary
    // between loads.
    final String _sql = "select * from Covid19Item where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Covid19Item>() {
      @Override
      public LimitOffsetDataSource<Covid19Item> create() {
        // Watches the same table, so a change in a view count invalidates the current source and
        // the next one re-sorts.
        return new LimitOffsetDataSource<Covid19Item>(__db, _statement, false, "Covid19Item") {
          @Override
          protected List<Covid19Item> convertRows(Cursor cursor) {
            final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(cursor, "issuedDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(cursor, "accessLevel");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
            // Maps one page of the view-count query in the same way as the other paged readers.
            final List<Covid19Item> _result = new ArrayList<Covid19Item>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Covid19Item _item;
              _item = new Covid19Item();
              final long _tmpIssuedDate;
              _tmpIssuedDate = cursor.getLong(_cursorIndexOfIssuedDate);
              _item.setIssuedDate(_tmpIssuedDate);
              final long _tmpContentId;
              _tmpContentId = cursor.getLong(_cursorIndexOfContentId);
              _item.setContentId(_tmpContentId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpSynopsis;
              _tmpSynopsis = cursor.getString(_cursorIndexOfSynopsis);
              _item.setSynopsis(_tmpSynopsis);
              final String _tmpDisplayContent;
              _tmpDisplayContent = cursor.getString(_cursorIndexOfDisplayContent);
              _item.setDisplayContent(_tmpDisplayContent);
              final long _tmpModifiedDate;
              _tmpModifiedDate = cursor.getLong(_cursorIndexOfModifiedDate);
              _item.setModifiedDate(_tmpModifiedDate);
              final long _tmpPublicationDate;
              _tmpPublicationDate = cursor.getLong(_cursorIndexOfPublicationDate);
              _item.setPublicationDate(_tmpPublicationDate);
              final boolean _tmpIsPublished;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp != 0;
              _item.setPublished(_tmpIsPublished);
              final String _tmpContentType;
              _tmpContentType = cursor.getString(_cursorIndexOfContentType);
              _item.setContentType(_tmpContentType);
              final long _tmpViewCount;
              _tmpViewCount = cursor.getLong(_cursorIndexOfViewCount);
              _item.setViewCount(_tmpViewCount);
              final String _tmpImageUrl;
              _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              _item.setImageUrl(_tmpImageUrl);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // The access-level null check keeps a NULL column distinct from level 0 here as
              // well.
              final Integer _tmpAccessLevel;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmpAccessLevel = null;
              } else {
                _tmpAccessLevel = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmpAccessLevel);
              final boolean _tmpIsFeatured;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpIsFeatured);
              _result.add(_item);
            }
            // Returns the page in the descending viewCount order the query produced.
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Covid19Item> searchForContent(String search) {
    // Matches rows whose title or displayContent is LIKE the search text. No ordering is given, so
    // the page order is whatever SQLite returns.
    final String _sql = "select * from Covid19Item where title like ? or displayContent like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The search text is bound as given into both placeholders and no wildcards are added. A
    // caller wanting a substring match must pass something like "%tax%". Plain "tax" matches only
    // a title or displayContent equal to "tax", ignoring ASCII case under SQLite's default LIKE.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    // A null search binds NULL to both placeholders. LIKE NULL never evaluates to true, so every
    // page is empty.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The bound search text is fixed for this factory and every data source it creates. A
    // different search needs a new call to searchForContent.
    return new DataSource.Factory<Integer, Covid19Item>() {
      @Override
      public LimitOffsetDataSource<Covid19Item> create() {
        // Invalidates on any change to Covid19Item, even a change that does not affect the current
        // matches.
        return new LimitOffsetDataSource<Covid19Item>(__db, _statement, false, "Covid19Item") {
          @Override
          protected List<Covid19Item> convertRows(Cursor cursor) {
            final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(cursor, "issuedDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(cursor, "accessLevel");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
            // Sized to the number of rows in the page being converted.
            final List<Covid19Item> _result = new ArrayList<Covid19Item>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Covid19Item _item;
              _item = new Covid19Item();
              final long _tmpIssuedDate;
              _tmpIssuedDate = cursor.getLong(_cursorIndexOfIssuedDate);
              _item.setIssuedDate(_tmpIssuedDate);
              final long _tmpContentId;
              _tmpContentId = cursor.getLong(_cursorIndexOfContentId);
              _item.setContentId(_tmpContentId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpSynopsis;
              _tmpSynopsis = cursor.getString(_cursorIndexOfSynopsis);
              _item.setSynopsis(_tmpSynopsis);
              final String _tmpDisplayContent;
              _tmpDisplayContent = cursor.getString(_cursorIndexOfDisplayContent);
              _item.setDisplayContent(_tmpDisplayContent);
              final long _tmpModifiedDate;
              _tmpModifiedDate = cursor.getLong(_cursorIndexOfModifiedDate);
              _item.setModifiedDate(_tmpModifiedDate);
              final long _tmpPublicationDate;
              _tmpPublicationDate = cursor.getLong(_cursorIndexOfPublicationDate);
              _item.setPublicationDate(_tmpPublicationDate);
              final boolean _tmpIsPublished;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp != 0;
              _item.setPublished(_tmpIsPublished);
              final String _tmpContentType;
              _tmpContentType = cursor.getString(_cursorIndexOfContentType);
              _item.setContentType(_tmpContentType);
              final long _tmpViewCount;
              _tmpViewCount = cursor.getLong(_cursorIndexOfViewCount);
              _item.setViewCount(_tmpViewCount);
              final String _tmpImageUrl;
              _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              _item.setImageUrl(_tmpImageUrl);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              final Integer _tmpAccessLevel;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmpAccessLevel = null;
              } else {
                _tmpAccessLevel = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmpAccessLevel);
              final boolean _tmpIsFeatured;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpIsFeatured);
              // Each matching row is mapped with the same field handling and converters as the
              // other readers before it is added.
              _result.add(_item);
            }
            // Returns the converted page in the order the search query produced it.
            return _result;
          }
        };
      }
    };
  }
}
