/*
 * Implements the TaxEventDao operations against one SQLite table, TaxEventItem, using Room's
 * adapters and query helpers. The constructor builds three entity adapters and one shared
 * statement once. Each write method runs them inside its own transaction, so an exception rolls
 * the change back. The direct reads bind arguments into pooled RoomSQLiteQuery objects, copy each
 * cursor row field by field into a new TaxEventItem, and close and release everything in a finally
 * block. Bookmark, highlights and categories go through one Tax247TypeConverters instance as text
 * in both directions, booleans are stored as 1 or 0, and the two paging methods return factories
 * whose data sources reuse one bound query.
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

import com.bellevia.ng.tax247.data.model.TaxEventItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write method here follows the same steps: begin the transaction, run the write, mark it
 * successful, then end it in a finally block. Each direct read resolves columns by name, maps the
 * rows, then closes the cursor and releases its pooled query.
 */
@SuppressWarnings("unchecked")
public final class TaxEventDao_Impl extends TaxEventDao {
  /**
   * The database that supplies the transaction calls and that every adapter, shared statement and
   * query in this class is built on.
   */
  private final RoomDatabase db;

  /**
   * Used by insert and insertItems. Its SQL is INSERT OR REPLACE, so an item that conflicts with
   * an existing row on a unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<TaxEventItem> insertionAdapterOfTaxEventItem;

  /**
   * Matches rows on contentId alone. Every other field of the passed item is ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<TaxEventItem> deletionAdapterOfTaxEventItem;

  /**
   * Rewrites every column of the row whose contentId equals the item's contentId.
   */
  private final EntityDeletionOrUpdateAdapter<TaxEventItem> updateAdapterOfTaxEventItem;

  /**
   * Shared statement for clearing the whole table. deleteAllItems acquires it and releases it
   * around each use.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAllItems;

  /**
   * One converter instance is used by both binders and by all four row mappers. Text written for
   * bookmark, highlights and categories is always read back by the matching inverse converter
   * method.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Builds only the SQL text and binding code for the write helpers. No statement runs against the
   * database here.
   */
  public TaxEventDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfTaxEventItem = new EntityInsertionAdapter<TaxEventItem>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the 1-based parameter positions used in bind below.
        // Adding, removing or reordering a column means changing this list and every bind index
        // together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `TaxEventItem` (`startDate`,`endDate`,`venue`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxEventItem value) {
        // The start and end dates are bound as integers with no null check.
        stmt.bindLong(1, value.getStartDate());
        stmt.bindLong(2, value.getEndDate());
        if (value.getVenue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVenue());
        }
        // contentId is bound with no null check. The delete and update adapters find rows by this
        // same value.
        stmt.bindLong(4, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayContent());
        }
        stmt.bindLong(8, value.getModifiedDate());
        stmt.bindLong(9, value.getPublicationDate());
        // isPublished is stored as 1 for true and 0 for false. The readers turn any non-zero value
        // back into true.
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentType());
        }
        stmt.bindLong(12, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        // The bookmark is turned into text by the converter. A null result from the converter
        // becomes a NULL column, and on reading that column is handed back to
        // fromStringToBookmark.
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // The highlights list is stored as one text column. fromStringToHighlightList rebuilds it
        // on the read side.
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // The categories are stored as one text column. fromStringToContentCategories rebuilds
        // them when rows are read.
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // accessLevel is a nullable Integer. Null stays NULL in the column; any other value is
        // unboxed and bound as a long. The readers check isNull first, so a null survives the
        // round trip instead of becoming 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAccessLevel());
        }
        // isFeatured uses the same 1/0 encoding as isPublished.
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
      }
    };
    // The WHERE clause looks only at contentId. A row is removed when its contentId equals the
    // item's, whatever its other columns hold.
    this.deletionAdapterOfTaxEventItem = new EntityDeletionOrUpdateAdapter<TaxEventItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TaxEventItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxEventItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    // With UPDATE OR ABORT, a constraint violation stops this statement with an error instead of
    // replacing or skipping. The enclosing transaction in update then rolls back.
    this.updateAdapterOfTaxEventItem = new EntityDeletionOrUpdateAdapter<TaxEventItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TaxEventItem` SET `startDate` = ?,`endDate` = ?,`venue` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      // Binds the same 18 values at the same positions as the insert binder. It then binds
      // contentId again as parameter 19 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaxEventItem value) {
        stmt.bindLong(1, value.getStartDate());
        stmt.bindLong(2, value.getEndDate());
        if (value.getVenue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVenue());
        }
        stmt.bindLong(4, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayContent());
        }
        stmt.bindLong(8, value.getModifiedDate());
        stmt.bindLong(9, value.getPublicationDate());
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentType());
        }
        stmt.bindLong(12, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        // The WHERE value is the same contentId that was set at position 4, so the row's key is
        // rewritten to itself. An item whose contentId has no row updates nothing, and SQLite
        // raises no error for that.
        stmt.bindLong(19, value.getContentId());
      }
    };
    // Takes no parameters and removes every row of the table in one statement.
    this.preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaxEventItem";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one item inside its own transaction. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally rolls the write back.
   */
  @Override
  public void insert(final TaxEventItem item) {
    // Room guard that throws if this blocking call is made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfTaxEventItem.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes all given items in one transaction: either every row is stored or, on an exception,
   * none are. Items that conflict on a unique key replace the earlier row because of INSERT OR
   * REPLACE. An empty array commits an empty transaction.
   */
  @Override
  public void insertItems(final TaxEventItem... items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfTaxEventItem.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Removes the row whose contentId matches the item's, inside a transaction. An item with no
   * matching row leaves the table unchanged.
   */
  @Override
  public void delete(final TaxEventItem item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfTaxEventItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the item's contentId. If a constraint fails, OR ABORT
   * raises an error before setTransactionSuccessful, so the transaction rolls back.
   */
  @Override
  public void update(final TaxEventItem item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfTaxEventItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Clears the table. The shared statement is acquired before the transaction and released only
   * after endTransaction, in the finally, so it goes back for reuse even when the delete throws.
   */
  @Override
  public void deleteAllItems() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllItems.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  /**
   * Returns the row with the given contentId mapped to a new TaxEventItem, or null when no row
   * matches. If several rows match, only the first one is read.
   */
  @Override
  public TaxEventItem findById(final long id) {
    final String _sql = "select * from TaxEventItem where contentId = ? ";
    // Pooled query sized for one argument. It is released in the finally below and must not be
    // used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the column order of SELECT *
      // does not matter. A missing column makes getColumnIndexOrThrow throw rather than read the
      // wrong field.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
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
      final TaxEventItem _result;
      // moveToFirst is false on an empty result, and that is the only way this method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new TaxEventItem();
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _result.setEndDate(_tmpEndDate);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _result.setVenue(_tmpVenue);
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
        // Any non-zero stored value reads as true, so a stored 2 would also give true.
        final boolean _tmpIsPublished;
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
        // Bookmark, highlights and categories are read as text and rebuilt by the inverse
        // converter methods of the ones used when binding.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        // Checks isNull before reading, so a NULL accessLevel becomes a null Integer rather than
        // 0.
        final Integer _tmpAccessLevel;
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
      // Runs even when mapping throws. Releasing returns the query object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest modifiedDate as a list of at most one value; "limit 0, 1" means offset 0,
   * count 1. With stored dates 5, 9 and 7 the result is [9]. An empty table gives an empty list.
   */
  @Override
  public List<Long> findLastContentDate() {
    final String _sql = "select modifiedDate from TaxEventItem order by modifiedDate desc limit 0, 1";
    // Acquired with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the only selected column, modifiedDate. A NULL there is added to the list as
        // null rather than as 0.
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
   * Returns a paging factory over all rows ordered by title. The query is acquired once, here, and
   * every data source the factory creates reads this same query page by page.
   */
  @Override
  public DataSource.Factory<Integer, TaxEventItem> getAllSortedByTitle() {
    // In SQLite's ascending order, rows with a NULL title come first.
    final String _sql = "select * from TaxEventItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxEventItem>() {
      @Override
      public LimitOffsetDataSource<TaxEventItem> create() {
        // Naming the table registers an invalidation observer, so any write to TaxEventItem
        // invalidates this data source and the paging library asks the factory for a new one. The
        // false flag means the count and load queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<TaxEventItem>(db, _statement, false, "TaxEventItem") {
          @Override
          protected List<TaxEventItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(cursor, "venue");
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
            // The list capacity is set to this page's row count.
            final List<TaxEventItem> _result = new ArrayList<TaxEventItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxEventItem _item;
              _item = new TaxEventItem();
              final long _tmpStartDate;
              _tmpStartDate = cursor.getLong(_cursorIndexOfStartDate);
              _item.setStartDate(_tmpStartDate);
              final long _tmpEndDate;
              _tmpEndDate = cursor.getLong(_cursorIndexOfEndDate);
              _item.setEndDate(_tmpEndDate);
              final String _tmpVenue;
              _tmpVenue = cursor.getString(_cursorIndexOfVenue);
              _item.setVenue(_tmpVenue);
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Uses the same query and ordering as the paging version but loads every row into one list at
   * once. An empty table gives an empty list, not null.
   */
  @Override
  public List<TaxEventItem> getAllByTitle() {
    final String _sql = "select * from TaxEventItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Column lookups and row mapping below match findById, except that every row is read rather
    // than only the first.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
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
      final List<TaxEventItem> _result = new ArrayList<TaxEventItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxEventItem _item;
        _item = new TaxEventItem();
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _item.setVenue(_tmpVenue);
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.setContentId(_tmpContentId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSynopsis;
        _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
        _item.setSynopsis(_tmpSynopsis);
        final String _tmpDisplayContent;
        _tmpDisplayContent = _cursor.getString(_cursorIndexOfDisplayContent);
        _item.setDisplayContent(_tmpDisplayContent);
        final long _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        _item.setModifiedDate(_tmpModifiedDate);
        final long _tmpPublicationDate;
        _tmpPublicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
        _item.setPublicationDate(_tmpPublicationDate);
        final boolean _tmpIsPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp != 0;
        _item.setPublished(_tmpIsPublished);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final long _tmpViewCount;
        _tmpViewCount = _cursor.getLong(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        final Integer _tmpAccessLevel;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccessLevel = null;
        } else {
          _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _item.setAccessLevel(_tmpAccessLevel);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmpIsFeatured = _tmp_4 != 0;
        _item.setFeatured(_tmpIsFeatured);
        // Each row becomes its own new object, so items in the returned list share no state with
        // each other.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a converter throws partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages the rows whose startDate lies between mindate and maxDate, newest modifiedDate first.
   * Both bounds are inclusive: with mindate 100 and maxDate 200, rows starting at 100 or 200 are
   * included and one starting at 201 is not. If mindate is greater than maxDate, no row matches.
   * endDate plays no part in the filter.
   */
  @Override
  public DataSource.Factory<Integer, TaxEventItem> getAllEventsBetween(final long mindate, final long maxDate) {
    final String _sql = "select * from TaxEventItem where startDate >= ? and startDate <= ? order by modifiedDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are bound once, when the factory is built. Every data source it creates,
    // including those made after an invalidation, uses these same bounds, so a different range
    // needs a new call.
    _statement.bindLong(_argIndex, mindate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxDate);
    return new DataSource.Factory<Integer, TaxEventItem>() {
      @Override
      public LimitOffsetDataSource<TaxEventItem> create() {
        // Invalidated by any write to TaxEventItem, not only by changes to rows inside the range.
        return new LimitOffsetDataSource<TaxEventItem>(db, _statement, false, "TaxEventItem") {
          @Override
          protected List<TaxEventItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(cursor, "venue");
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
            final List<TaxEventItem> _result = new ArrayList<TaxEventItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxEventItem _item;
              _item = new TaxEventItem();
              final long _tmpStartDate;
              _tmpStartDate = cursor.getLong(_cursorIndexOfStartDate);
              _item.setStartDate(_tmpStartDate);
              final long _tmpEndDate;
              _tmpEndDate = cursor.getLong(_cursorIndexOfEndDate);
              _item.setEndDate(_tmpEndDate);
              final String _tmpVenue;
              _tmpVenue = cursor.getString(_cursorIndexOfVenue);
              _item.setVenue(_tmpVenue);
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
              // As in the other readers, a NULL accessLevel stays null instead of being read as 0.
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
            // Returns only this page's rows, in the modifiedDate order set by the query.
            return _result;
          }
        };
      }
    };
  }
}
