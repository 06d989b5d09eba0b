/*
 * Stores and reads TaxTreatyItem records in the SQLite table TaxTreatyItem through Room, mapping
 * the nineteen columns to statement parameters on write and back through the item's setters on
 * read. The constructor builds one insert, one delete and one update adapter plus a delete-all
 * statement. The write methods each wrap one of these in its own transaction. findById and
 * findLastContentDate run their query at once on the calling thread. The four list queries instead
 * return paging DataSource factories that fetch rows page by page and refresh when the table
 * changes. Bookmark, highlights and categories pass through one shared Tax247TypeConverters
 * instance as text, and the booleans travel as 0 or 1.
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

import com.bellevia.ng.tax247.data.model.TaxTreatyItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete implementation of the abstract TaxTreatyDao. Every query text, column name and bind
 * index below must stay in step with the TaxTreatyItem table layout, or the name lookups and binds
 * will fail at run time.
 */
@SuppressWarnings("unchecked")
public final class TaxTreatyDao_Impl extends TaxTreatyDao {
  /**
   * Database that every adapter, shared statement and query is bound to. All transactions in this
   * class are begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole item with INSERT OR REPLACE. A row that conflicts with an existing row on a
   * unique key is replaced instead of raising an error, so inserting an item whose contentId is
   * already stored overwrites that row.
   */
  private final EntityInsertionAdapter<TaxTreatyItem> __insertionAdapterOfTaxTreatyItem;

  /**
   * Deletes the single row whose contentId equals the item's contentId. No other field of the item
   * is read.
   */
  private final EntityDeletionOrUpdateAdapter<TaxTreatyItem> __deletionAdapterOfTaxTreatyItem;

  /**
   * Rewrites every column of the row matched by the item's contentId. UPDATE OR ABORT makes a
   * constraint violation fail the statement rather than silently skip it.
   */
  private final EntityDeletionOrUpdateAdapter<TaxTreatyItem> __updateAdapterOfTaxTreatyItem;

  /**
   * Reusable statement that empties the whole table. It is acquired and released around each use
   * in deleteAllItems.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  /**
   * Single converter instance shared by every bind and every row conversion in this class. Writes
   * and reads therefore use the same string form for bookmark, highlights and categories.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Only builds the adapters. Each query text is compiled by the library when a statement is first
   * acquired and is then reused, so constructing the DAO does not touch the database.
   */
  public TaxTreatyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxTreatyItem = new EntityInsertionAdapter<TaxTreatyItem>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the parameter positions. bind below must use 1 for
        // dateOfSigning through 19 for isFeatured, and adding a column means updating both the
        // list and every bind index.
        return "INSERT OR REPLACE INTO `TaxTreatyItem` (`dateOfSigning`,`placeOfSigning`,`dateOfEnforcement`,`effectiveDate`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxTreatyItem value) {
        // Long-valued fields are bound directly. Each nullable text field is tested first and
        // bound as SQL NULL when absent, which keeps a missing value as NULL in the row rather
        // than some placeholder text.
        stmt.bindLong(1, value.getDateOfSigning());
        if (value.getPlaceOfSigning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceOfSigning());
        }
        stmt.bindLong(3, value.getDateOfEnforcement());
        stmt.bindLong(4, value.getEffectiveDate());
        // contentId sits at position 5. It is the value the delete and update adapters later match
        // on.
        stmt.bindLong(5, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayContent());
        }
        stmt.bindLong(9, value.getModifiedDate());
        stmt.bindLong(10, value.getPublicationDate());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false. The read paths turn it back with a
        // not-equal-to-zero test, so any nonzero stored value reads as true.
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
        stmt.bindLong(13, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        final String _tmp_1;
        // The bookmark object becomes text through the converter. A null result from the converter
        // is stored as NULL, which is then handed back to fromStringToBookmark on read.
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        // The highlight list is flattened to one text column. The read paths rebuild it with
        // fromStringToHighlightList.
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        // The categories value is stored as converter-produced text and parsed back with
        // fromStringToContentCategories on read.
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // accessLevel is tested for null before binding because it can be absent. Keeping it as
        // NULL lets the read paths restore null instead of a number.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccessLevel());
        }
        final int _tmp_4;
        // isFeatured uses the same 1/0 encoding as isPublished.
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__deletionAdapterOfTaxTreatyItem = new EntityDeletionOrUpdateAdapter<TaxTreatyItem>(__db) {
      @Override
      public String createQuery() {
        // The row is matched only by contentId. Deleting an item that is not stored changes
        // nothing and raises no error.
        return "DELETE FROM `TaxTreatyItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxTreatyItem value) {
        // Only the key is bound, so an item with just contentId set is enough to delete a row.
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfTaxTreatyItem = new EntityDeletionOrUpdateAdapter<TaxTreatyItem>(__db) {
      @Override
      public String createQuery() {
        // Twenty parameters in all: positions 1 to 19 set the columns in the same order as the
        // insert, and position 20 is the WHERE key.
        return "UPDATE OR ABORT `TaxTreatyItem` SET `dateOfSigning` = ?,`placeOfSigning` = ?,`dateOfEnforcement` = ?,`effectiveDate` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxTreatyItem value) {
        stmt.bindLong(1, value.getDateOfSigning());
        if (value.getPlaceOfSigning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlaceOfSigning());
        }
        stmt.bindLong(3, value.getDateOfEnforcement());
        stmt.bindLong(4, value.getEffectiveDate());
        // Position 5 sets contentId to the same value used in the WHERE clause at position 20, so
        // an update never moves a row to a new key.
        stmt.bindLong(5, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayContent());
        }
        stmt.bindLong(9, value.getModifiedDate());
        stmt.bindLong(10, value.getPublicationDate());
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
        stmt.bindLong(13, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        final String _tmp_1;
        // Same converter calls as the insert binding, so an updated row stores these fields
        // exactly as an inserted one would.
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        // The WHERE key. If no row has this contentId, the update touches zero rows and raises no
        // error.
        stmt.bindLong(20, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every TaxTreatyItem row is removed.
        final String _query = "DELETE FROM TaxTreatyItem";
        return _query;
      }
    };
  }

  /**
   * Runs the single-item insert in its own transaction. setTransactionSuccessful comes only after
   * the insert returns, so if the insert throws, endTransaction in finally rolls back instead of
   * committing.
   */
  @Override
  public void insert(TaxTreatyItem item) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    // It runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxTreatyItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items share one transaction, so a failure on any item rolls back the whole batch. With an
   * empty array nothing is written and an empty transaction commits.
   */
  @Override
  public void insertItems(TaxTreatyItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxTreatyItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row keyed by the item's contentId inside a transaction. The affected-row count
   * returned by handle is not passed on, so callers cannot tell whether a row existed.
   */
  @Override
  public void delete(TaxTreatyItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaxTreatyItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with the same contentId inside a transaction. As with delete, a
   * missing row is not reported.
   */
  @Override
  public void update(TaxTreatyItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaxTreatyItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction. The statement is acquired before the transaction begins
   * and released in finally after endTransaction, so it returns to the shared statement even when
   * the delete fails.
   */
  @Override
  public void deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  /**
   * Looks up one item by contentId on the calling thread. Only the first matching row is turned
   * into an item, and null is returned when no row matches.
   */
  @Override
  public TaxTreatyItem findById(long id) {
    final String _sql = "select * from TaxTreatyItem where contentId = ? ";
    // Acquires a pooled query holder with one parameter slot. It is released in finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name rather than assumed. Each lookup throws if the column
      // is missing from the result, so a table that has drifted from this layout fails loudly
      // here.
      final int _cursorIndexOfDateOfSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfSigning");
      final int _cursorIndexOfPlaceOfSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "placeOfSigning");
      final int _cursorIndexOfDateOfEnforcement = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfEnforcement");
      final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveDate");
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
      final TaxTreatyItem _result;
      // moveToFirst is false when the cursor is empty, which is the only path that yields null.
      // Any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TaxTreatyItem();
        _result.setDateOfSigning(_cursor.getLong(_cursorIndexOfDateOfSigning));
        _result.setPlaceOfSigning(_cursor.getString(_cursorIndexOfPlaceOfSigning));
        _result.setDateOfEnforcement(_cursor.getLong(_cursorIndexOfDateOfEnforcement));
        _result.setEffectiveDate(_cursor.getLong(_cursorIndexOfEffectiveDate));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmpIsPublished;
        // Reads the 0/1 encoding written by the insert binding. Any nonzero value becomes true.
        _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished) != 0;
        _result.setPublished(_tmpIsPublished);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBookmark);
        // The stored text, possibly null, is handed straight to the converter, which decides what
        // a null column becomes.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_2));
        // The NULL test is needed because getInt on a NULL column returns 0. Without it, a missing
        // access level would read back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _result.setAccessLevel(null);
        } else {
          _result.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
        }
        final boolean _tmpIsFeatured;
        _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured) != 0;
        _result.setFeatured(_tmpIsFeatured);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the found and not-found
      // paths and when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one value, the largest modifiedDate in the table. "limit 0, 1" means offset 0
   * and count 1. An empty table gives an empty list rather than null, so callers must check the
   * size before reading element 0.
   */
  @Override
  public List<Long> findLastContentDate() {
    final String _sql = "select modifiedDate from TaxTreatyItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, which here is 0 or 1.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Only one column is selected, so it is read by position 0. A NULL column becomes a null
        // element rather than 0.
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
   * Pages through every item in ascending title order. The query holder is acquired once, when
   * this method is called, and is shared by every DataSource the factory creates. In SQLite's
   * default ordering, NULL titles come first and upper case sorts before lower case. For example,
   * null, "beta", "Alpha", "Zeta" come out as null, "Alpha", "Zeta", "beta".
   */
  @Override
  public DataSource.Factory<Integer, TaxTreatyItem> getAllSortedByTitle() {
    final String _sql = "select * from TaxTreatyItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxTreatyItem>() {
      @Override
      public LimitOffsetDataSource<TaxTreatyItem> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page. It watches the
        // table named here, and when that table changes, the source is invalidated and the paging
        // library asks the factory for a new one.
        return new LimitOffsetDataSource<TaxTreatyItem>(__db, _statement, false, "TaxTreatyItem") {
          @Override
          protected List<TaxTreatyItem> convertRows(Cursor cursor) {
            // Called once per loaded page with a cursor over just that page's rows. The column
            // positions are looked up again each time.
            final int _cursorIndexOfDateOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfSigning");
            final int _cursorIndexOfPlaceOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "placeOfSigning");
            final int _cursorIndexOfDateOfEnforcement = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfEnforcement");
            final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveDate");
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
            // Rows are built in cursor order, which keeps the ORDER BY of the query within each
            // page.
            final List<TaxTreatyItem> _result = new ArrayList<TaxTreatyItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxTreatyItem _item;
              _item = new TaxTreatyItem();
              _item.setDateOfSigning(cursor.getLong(_cursorIndexOfDateOfSigning));
              _item.setPlaceOfSigning(cursor.getString(_cursorIndexOfPlaceOfSigning));
              _item.setDateOfEnforcement(cursor.getLong(_cursorIndexOfDateOfEnforcement));
              _item.setEffectiveDate(cursor.getLong(_cursorIndexOfEffectiveDate));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpIsPublished;
              _tmpIsPublished = cursor.getInt(_cursorIndexOfIsPublished) != 0;
              _item.setPublished(_tmpIsPublished);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_2));
              // Same NULL guard as findById, so a missing access level stays null in paged results
              // too.
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpIsFeatured;
              _tmpIsFeatured = cursor.getInt(_cursorIndexOfIsFeatured) != 0;
              _item.setFeatured(_tmpIsFeatured);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, TaxTreatyItem> getAllSortedByDatePublished() {
    // Pages through items newest first by publicationDate. Items with equal dates have no defined
    // relative order, so their positions may differ between loads.
    final String _sql = "select * from TaxTreatyItem order by publicationDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxTreatyItem>() {
      @Override
      public LimitOffsetDataSource<TaxTreatyItem> create() {
        return new LimitOffsetDataSource<TaxTreatyItem>(__db, _statement, false, "TaxTreatyItem") {
          // Row mapping here matches getAllSortedByTitle column for column; only the query
          // ordering differs.
          @Override
          protected List<TaxTreatyItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfDateOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfSigning");
            final int _cursorIndexOfPlaceOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "placeOfSigning");
            final int _cursorIndexOfDateOfEnforcement = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfEnforcement");
            final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveDate");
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
            final List<TaxTreatyItem> _result = new ArrayList<TaxTreatyItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxTreatyItem _item;
              _item = new TaxTreatyItem();
              _item.setDateOfSigning(cursor.getLong(_cursorIndexOfDateOfSigning));
              _item.setPlaceOfSigning(cursor.getString(_cursorIndexOfPlaceOfSigning));
              _item.setDateOfEnforcement(cursor.getLong(_cursorIndexOfDateOfEnforcement));
              _item.setEffectiveDate(cursor.getLong(_cursorIndexOfEffectiveDate));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpIsPublished;
              _tmpIsPublished = cursor.getInt(_cursorIndexOfIsPublished) != 0;
              _item.setPublished(_tmpIsPublished);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_2));
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpIsFeatured;
              _tmpIsFeatured = cursor.getInt(_cursorIndexOfIsFeatured) != 0;
              _item.setFeatured(_tmpIsFeatured);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, TaxTreatyItem> getAllSortedByViewCount() {
    // Items with viewCount 0 or below are left out entirely. For example, counts 5, 0 and 2 yield
    // two items, the 5 before the 2.
    final String _sql = "select * from TaxTreatyItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxTreatyItem>() {
      @Override
      public LimitOffsetDataSource<TaxTreatyItem> create() {
        return new LimitOffsetDataSource<TaxTreatyItem>(__db, _statement, false, "TaxTreatyItem") {
          // Same column-by-column mapping as the other list queries. A change to the table layout
          // must be made in each copy.
          @Override
          protected List<TaxTreatyItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfDateOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfSigning");
            final int _cursorIndexOfPlaceOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "placeOfSigning");
            final int _cursorIndexOfDateOfEnforcement = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfEnforcement");
            final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveDate");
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
            final List<TaxTreatyItem> _result = new ArrayList<TaxTreatyItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxTreatyItem _item;
              _item = new TaxTreatyItem();
              _item.setDateOfSigning(cursor.getLong(_cursorIndexOfDateOfSigning));
              _item.setPlaceOfSigning(cursor.getString(_cursorIndexOfPlaceOfSigning));
              _item.setDateOfEnforcement(cursor.getLong(_cursorIndexOfDateOfEnforcement));
              _item.setEffectiveDate(cursor.getLong(_cursorIndexOfEffectiveDate));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpIsPublished;
              _tmpIsPublished = cursor.getInt(_cursorIndexOfIsPublished) != 0;
              _item.setPublished(_tmpIsPublished);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_2));
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpIsFeatured;
              _tmpIsFeatured = cursor.getInt(_cursorIndexOfIsFeatured) != 0;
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
   * Pages through items whose title or displayContent matches the pattern. The same query string
   * is bound unchanged to both placeholders, and no wildcards are added. A caller wanting a
   * substring match must pass something like "%double%", while a bare word matches only
   * whole-field equality. SQLite LIKE ignores case for ASCII letters.
   */
  @Override
  public DataSource.Factory<Integer, TaxTreatyItem> searchForContent(String query) {
    final String _sql = "select * from TaxTreatyItem where title like ? or displayContent like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query is bound as SQL NULL. LIKE NULL never yields true, so the search then returns
    // no rows.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The second placeholder is the displayContent test. It gets the same value, so either column
    // matching is enough to include a row.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The factory captures the statement with both arguments already bound. Every DataSource it
    // creates, including those made after invalidation, reruns the same search.
    return new DataSource.Factory<Integer, TaxTreatyItem>() {
      @Override
      public LimitOffsetDataSource<TaxTreatyItem> create() {
        return new LimitOffsetDataSource<TaxTreatyItem>(__db, _statement, false, "TaxTreatyItem") {
          // Converts one page of search hits. Rows come in whatever order SQLite returns them,
          // since the query has no ORDER BY.
          @Override
          protected List<TaxTreatyItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfDateOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfSigning");
            final int _cursorIndexOfPlaceOfSigning = CursorUtil.getColumnIndexOrThrow(cursor, "placeOfSigning");
            final int _cursorIndexOfDateOfEnforcement = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfEnforcement");
            final int _cursorIndexOfEffectiveDate = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveDate");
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
            final List<TaxTreatyItem> _result = new ArrayList<TaxTreatyItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxTreatyItem _item;
              _item = new TaxTreatyItem();
              _item.setDateOfSigning(cursor.getLong(_cursorIndexOfDateOfSigning));
              _item.setPlaceOfSigning(cursor.getString(_cursorIndexOfPlaceOfSigning));
              _item.setDateOfEnforcement(cursor.getLong(_cursorIndexOfDateOfEnforcement));
              _item.setEffectiveDate(cursor.getLong(_cursorIndexOfEffectiveDate));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpIsPublished;
              _tmpIsPublished = cursor.getInt(_cursorIndexOfIsPublished) != 0;
              _item.setPublished(_tmpIsPublished);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_2));
              // Keeps a NULL access level as null rather than the 0 that getInt would give.
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpIsFeatured;
              _tmpIsFeatured = cursor.getInt(_cursorIndexOfIsFeatured) != 0;
              _item.setFeatured(_tmpIsFeatured);
              _result.add(_item);
            }
            // The returned list holds exactly the rows of this page. An empty page gives an empty
            // list, not null.
            return _result;
          }
        };
      }
    };
  }
}
