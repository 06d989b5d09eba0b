/*
 * Implements the TaxalertDao contract on a RoomDatabase, moving TaxalertItem objects to and from
 * the TaxalertItem table. Writes go through adapters built once in the constructor, which bind the
 * item's fifteen fields to SQL placeholders. Each write method wraps its adapter call in a
 * transaction that commits only if no exception escapes. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, walk the cursor and rebuild items field by field, with the shared type
 * converters turning the bookmark, highlights and categories text columns back into objects. The
 * four list queries return paging factories whose data sources load pages with LIMIT and OFFSET
 * and are invalidated when the TaxalertItem table changes.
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

import com.bellevia.ng.tax247.data.model.TaxalertItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method runs synchronously on the calling thread against __db. Callers must
 * therefore keep these calls on threads where blocking database work is allowed.
 */
@SuppressWarnings("unchecked")
public final class TaxalertDao_Impl extends TaxalertDao {
  /**
   * Database that owns the connection and transactions. Every adapter, shared statement and paging
   * data source below is tied to this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement, which both insert and insertItems use.
   */
  private final EntityInsertionAdapter<TaxalertItem> __insertionAdapterOfTaxalertItem;

  /**
   * Deletes by contentId only, so the other fields of the passed item play no part in which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<TaxalertItem> __deletionAdapterOfTaxalertItem;

  /**
   * Rewrites all fifteen columns of the row whose contentId matches the item.
   */
  private final EntityDeletionOrUpdateAdapter<TaxalertItem> __updateAdapterOfTaxalertItem;

  /**
   * Reusable compiled statement for deleteAllItems. Each acquire must be paired with a release so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  /**
   * One converters instance serves every write and read here, including rows that paging data
   * sources convert long after this object was built.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Only creates the adapter and shared statement objects. The SQL each createQuery returns is
   * compiled when a statement is first acquired, not in this constructor.
   */
  public TaxalertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxalertItem = new EntityInsertionAdapter<TaxalertItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row collides with an existing one on a unique
        // constraint, SQLite removes the old row and writes the new one. Re-inserting an item
        // therefore overwrites every column instead of failing, given the contentId matching that
        // the delete and update statements rely on.
        return "INSERT OR REPLACE INTO `TaxalertItem` (`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list order in createQuery, so adding or reordering a
      // column means changing the SQL and this method together. Nullable fields take an explicit
      // bindNull branch so a null reaches the table as NULL instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaxalertItem value) {
        // contentId, both dates and viewCount are bound with no null branch, unlike the text and
        // accessLevel columns.
        stmt.bindLong(1, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayContent());
        }
        // Both dates are stored as plain integers. findLastContentDate and the publication-date
        // sort compare them numerically, so any unit works as long as every row uses the same one.
        stmt.bindLong(5, value.getModifiedDate());
        stmt.bindLong(6, value.getPublicationDate());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Readers
        // map any non-zero value back to true.
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        stmt.bindLong(9, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        // The bookmark object is turned into text by the converter. A null converter result is
        // stored as NULL.
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The stored text must be something fromStringToHighlightList can parse back. The write
        // and read converter methods therefore have to stay in step.
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // Categories use the same text round trip, read back through
        // fromStringToContentCategories.
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // accessLevel is a nullable Integer, so an unset level stays NULL rather than 0. This lets
        // readers tell "no level" apart from level 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAccessLevel());
        }
        // isFeatured uses the same 1/0 encoding as isPublished.
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    // Adapter that removes one row, matched on the item's contentId.
    this.__deletionAdapterOfTaxalertItem = new EntityDeletionOrUpdateAdapter<TaxalertItem>(__db) {
      @Override
      public String createQuery() {
        // The match is on contentId alone, so deleting an item with stale fields still removes the
        // stored row. An item with no stored row deletes nothing and raises no error.
        return "DELETE FROM `TaxalertItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxalertItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    // Adapter that overwrites an existing row in place, matched on contentId.
    this.__updateAdapterOfTaxalertItem = new EntityDeletionOrUpdateAdapter<TaxalertItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement and throws if the new values break a constraint.
        // contentId is set to the same value it is matched on (placeholders 1 and 16 both take
        // getContentId), so the key does not change through this path.
        return "UPDATE OR ABORT `TaxalertItem` SET `contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxalertItem value) {
        // Placeholders 1 to 15 mirror the insert binding exactly. Keep the two bind methods
        // identical when a column changes.
        stmt.bindLong(1, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayContent());
        }
        stmt.bindLong(5, value.getModifiedDate());
        stmt.bindLong(6, value.getPublicationDate());
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        stmt.bindLong(9, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        // Serialized the same way as on insert, so an updated row reads back through the same
        // converters.
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // A null access level clears the stored value to NULL rather than leaving the old one.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        // Placeholder 16 feeds the WHERE clause. An item with no matching row updates zero rows
        // without error.
        stmt.bindLong(16, value.getContentId());
      }
    };
    // A compiled statement that deleteAllItems acquires and releases on each call.
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM TaxalertItem";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the insert returns normally. endTransaction in
   * finally then commits, or rolls back after an exception.
   */
  @Override
  public void insert(final TaxalertItem item) {
    // Throws IllegalStateException if a suspending Room transaction is in progress, since this
    // blocking method cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaxalertItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items are written in one transaction, so one failing row rolls back the whole batch. Under
   * OR REPLACE, a later item that collides with an earlier one wins. For example, A (id 7, title
   * "x") then B (id 7, title "y") leaves one row titled "y".
   */
  @Override
  public void insertItems(final TaxalertItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insertion adapter runs the array through its single cached statement, binding each
      // item in turn.
      __insertionAdapterOfTaxalertItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row whose contentId equals the item's, inside its own transaction.
   */
  @Override
  public void delete(final TaxalertItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that number is dropped. Callers cannot
      // tell whether a row existed.
      __deletionAdapterOfTaxalertItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row for the item's contentId inside its own transaction. A constraint
   * failure rolls it back and throws.
   */
  @Override
  public void update(final TaxalertItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating an item that was never
      // inserted passes silently.
      __updateAdapterOfTaxalertItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction, reusing the shared compiled statement.
   */
  @Override
  public void deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends. The shared statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      // The removed-row count returned here is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  /**
   * Looks up one row by contentId and rebuilds it into a new TaxalertItem, or returns null when no
   * row matches.
   */
  @Override
  public TaxalertItem findById(final long id) {
    final String _sql = "select * from TaxalertItem where contentId = ? ";
    // Takes a pooled query object sized for one argument. It must be released in finally to go
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first. It stays open on the
    // database until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so the entity fields and the table schema
      // must agree.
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
      final TaxalertItem _result;
      // Only the first row is read. An empty cursor takes the else branch and yields null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        _result = new TaxalertItem();
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        _result.setPublished(_tmp != 0);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        // A NULL column gives a null string, which is passed to the converter as is. What the
        // bookmark becomes then depends on fromStringToBookmark.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        // isNull is checked first because Cursor.getInt returns 0 for NULL. Without the check, an
        // unset access level would come back as level 0.
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _result.setAccessLevel(_tmp_4);
        // The same non-zero rule applies to isFeatured.
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _result.setFeatured(_tmp_5 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a converter throws mid-row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest modifiedDate as a list with at most one element. An empty table gives an
   * empty list. Rows dated 100, 250 and 180 give [250].
   */
  @Override
  public List<Long> findLastContentDate() {
    // "limit 0, 1" is SQLite's offset-then-count form: skip none, take one.
    final String _sql = "select modifiedDate from TaxalertItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count, which is 0 or 1 here.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the only selected column. A NULL modifiedDate would appear as a null element
        // rather than 0.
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
   * Pages through every row in ascending title order. SQLite puts NULL titles first and compares
   * text bytewise by default, so "Zeta" sorts before "alpha".
   */
  @Override
  public DataSource.Factory<Integer, TaxalertItem> getAllSortedByTitle() {
    final String _sql = "select * from TaxalertItem order by title";
    // The query object is built once per call. Every data source this factory creates, including
    // the new ones built after invalidation, reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxalertItem>() {
      @Override
      public LimitOffsetDataSource<TaxalertItem> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page and watches the
        // TaxalertItem table, invalidating itself on changes so the paging layer calls create
        // again. The false flag means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<TaxalertItem>(__db, _statement, false, "TaxalertItem") {
          @Override
          protected List<TaxalertItem> convertRows(Cursor cursor) {
            // Column positions are looked up again for every page, since each page arrives in a
            // new cursor.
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
            // Capacity equals the rows in this page, not in the whole table.
            final List<TaxalertItem> _result = new ArrayList<TaxalertItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxalertItem _item;
              _item = new TaxalertItem();
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              // Same 1/0 decoding as findById: non-zero reads as true.
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _item.setPublished(_tmp != 0);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // NULL access level stays null instead of becoming 0.
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_4);
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsFeatured);
              _item.setFeatured(_tmp_5 != 0);
              // Items are appended in cursor order, so the list keeps the title order of the
              // query.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages through every row with the numerically largest publicationDate first.
   */
  @Override
  public DataSource.Factory<Integer, TaxalertItem> getAllSortedByDatePublished() {
    // desc puts dates 300, 200, 100 in that order. SQLite gives no fixed order among rows with
    // equal dates.
    final String _sql = "select * from TaxalertItem order by publicationDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxalertItem>() {
      @Override
      public LimitOffsetDataSource<TaxalertItem> create() {
        // Same table-watching data source as the title sort. Any insert, update or delete on
        // TaxalertItem invalidates the loaded pages.
        return new LimitOffsetDataSource<TaxalertItem>(__db, _statement, false, "TaxalertItem") {
          @Override
          protected List<TaxalertItem> convertRows(Cursor cursor) {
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
            // Capacity equals this page's row count.
            final List<TaxalertItem> _result = new ArrayList<TaxalertItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxalertItem _item;
              _item = new TaxalertItem();
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              // isPublished decodes as non-zero means true.
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _item.setPublished(_tmp != 0);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // Checked with isNull so a missing level is not read as 0.
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_4);
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsFeatured);
              _item.setFeatured(_tmp_5 != 0);
              // Appending in cursor order keeps the newest-first ordering within the page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages through rows with viewCount above zero, highest first. Counts 5, 0 and 12 come back as
   * 12, then 5. The row with 0 is stored but never listed.
   */
  @Override
  public DataSource.Factory<Integer, TaxalertItem> getAllSortedByViewCount() {
    // The filter also drops negative counts, since only values strictly greater than 0 pass.
    final String _sql = "select * from TaxalertItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TaxalertItem>() {
      @Override
      public LimitOffsetDataSource<TaxalertItem> create() {
        // Invalidated on any TaxalertItem change, including a view-count update that moves a row
        // into or out of the filter.
        return new LimitOffsetDataSource<TaxalertItem>(__db, _statement, false, "TaxalertItem") {
          @Override
          protected List<TaxalertItem> convertRows(Cursor cursor) {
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
            // Capacity equals this page's row count.
            final List<TaxalertItem> _result = new ArrayList<TaxalertItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxalertItem _item;
              _item = new TaxalertItem();
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _item.setPublished(_tmp != 0);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              // The stored count is read back as a long, matching bindLong on write.
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // NULL access level stays null instead of becoming 0.
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_4);
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsFeatured);
              _item.setFeatured(_tmp_5 != 0);
              // Appended in cursor order, so the highest counts stay first within the page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * The same content string serves as the whole LIKE pattern for both columns, so a caller wanting
   * a substring match supplies the wildcards. "%vat%" matches a title "VAT report", since SQLite's
   * LIKE ignores ASCII case by default. Plain "vat" matches only a value equal to it, ignoring
   * case.
   */
  @Override
  public DataSource.Factory<Integer, TaxalertItem> searchForContent(final String content) {
    // A row matches when either title or displayContent matches. synopsis is not searched.
    final String _sql = "select * from TaxalertItem where title like ? or displayContent like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null content binds NULL, and LIKE against NULL is never true, so the search then returns
    // no rows.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    // Each placeholder needs its own binding, so the second one gets the same value again.
    _argIndex = 2;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    // Arguments are bound once, before any data source exists. Every page load and every source
    // rebuilt after invalidation reuses this search value.
    return new DataSource.Factory<Integer, TaxalertItem>() {
      @Override
      public LimitOffsetDataSource<TaxalertItem> create() {
        return new LimitOffsetDataSource<TaxalertItem>(__db, _statement, false, "TaxalertItem") {
          @Override
          protected List<TaxalertItem> convertRows(Cursor cursor) {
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
            // Capacity equals this page's row count.
            final List<TaxalertItem> _result = new ArrayList<TaxalertItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaxalertItem _item;
              _item = new TaxalertItem();
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              // isPublished decodes as non-zero means true.
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsPublished);
              _item.setPublished(_tmp != 0);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // Checked with isNull so a missing level is not read as 0.
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_4);
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsFeatured);
              _item.setFeatured(_tmp_5 != 0);
              // Rows are appended in cursor order. The query has no ORDER BY, so the order is
              // whatever SQLite returns.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
