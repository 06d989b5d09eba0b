/*
 * Maps LegislationItem objects to and from rows of the LegislationItem SQLite table through Room.
 * The constructor builds the insert, delete, update and delete-all statements once. The write
 * methods run those statements inside a transaction on the shared RoomDatabase. The read methods
 * bind a pooled RoomSQLiteQuery, walk the Cursor and copy each column into a new LegislationItem
 * through its setters. List, bookmark, highlight and category fields are stored as text through
 * one shared Tax247TypeConverters instance, booleans as 1 or 0, and the nullable accessLevel as
 * NULL or an integer, while the three paged queries hand back factories whose data sources load
 * one page at a time from a single bound statement.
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

import com.bellevia.ng.tax247.data.model.LegislationItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete LegislationDao over one RoomDatabase. Every write method wraps its statement in
 * begin/setSuccessful/end so a throw rolls it back. The write methods, findById and
 * findLastContentDate first call assertNotSuspendingTransaction, which makes Room reject the
 * blocking call when the current thread is inside a suspending transaction.
 */
@SuppressWarnings("unchecked")
public final class LegislationDao_Impl extends LegislationDao {
  /**
   * The database that every statement and query runs against. It also provides the transaction
   * calls and the invalidation tracking that the paged data sources register with.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 21 columns of one item into an INSERT OR REPLACE. On a uniqueness conflict SQLite
   * deletes the old row and inserts the new one in its place, instead of failing.
   */
  private final EntityInsertionAdapter<LegislationItem> __insertionAdapterOfLegislationItem;

  /**
   * Deletes by contentId alone; every other field of the passed item is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LegislationItem> __deletionAdapterOfLegislationItem;

  /**
   * Overwrites every column of the row whose contentId equals the item's contentId.
   */
  private final EntityDeletionOrUpdateAdapter<LegislationItem> __updateAdapterOfLegislationItem;

  /**
   * One prepared DELETE reused across calls. Each acquire must be matched by a release so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLegislation;

  /**
   * A single converter instance used both when binding and when reading. Each text encoding
   * written by the adapters is therefore decoded by the matching method on the same object.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  public LegislationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the INSERT and the bind indices 1 to 21 below must stay in the same
    // order. Adding or moving a field means changing both together, and the update adapter as
    // well.
    this.__insertionAdapterOfLegislationItem = new EntityInsertionAdapter<LegislationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LegislationItem` (`acronym`,`commencementDate`,`modeOfCompliance`,`lawEnforcer`,`penalties`,`deadlines`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LegislationItem value) {
        // Nullable strings bind NULL explicitly because bindString does not accept null.
        if (value.getAcronym() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcronym());
        }
        // Dates come from primitive long getters, so they are bound directly with no null branch.
        stmt.bindLong(2, value.getCommencementDate());
        if (value.getModeOfCompliance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModeOfCompliance());
        }
        if (value.getLawEnforcer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLawEnforcer());
        }
        final String _tmp;
        // The penalties list is flattened into one text value by the converter. If the converter
        // returns null, index 5 gets SQL NULL.
        _tmp = __tax247TypeConverters.stringListToString(value.getPenalties());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        // Deadlines use the same list converter as penalties, so both columns share one text
        // format and are read back with fromStringToStringList.
        _tmp_1 = __tax247TypeConverters.stringListToString(value.getDeadlines());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // contentId at index 7 is the value the delete and update statements match on in their
        // WHERE clauses.
        stmt.bindLong(7, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayContent());
        }
        stmt.bindLong(11, value.getModifiedDate());
        stmt.bindLong(12, value.getPublicationDate());
        final int _tmp_2;
        // SQLite has no boolean type, so published is stored as 1 or 0. The readers turn any
        // non-zero value back into true.
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentType());
        }
        // viewCount is a primitive long. The getAllSortedByViewCount query later filters and sorts
        // on this stored number.
        stmt.bindLong(15, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageUrl());
        }
        final String _tmp_3;
        // Bookmark, highlights and categories are object fields. Each is turned into text by its
        // own converter method and read back with the matching fromStringTo method.
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        // accessLevel is an Integer, so a null stays SQL NULL instead of becoming 0; a value such
        // as 2 is widened with longValue and stored as 2.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getAccessLevel().longValue());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
      }
    };
    this.__deletionAdapterOfLegislationItem = new EntityDeletionOrUpdateAdapter<LegislationItem>(__db) {
      @Override
      public String createQuery() {
        // Only contentId is bound. Any row with that id is removed, even if its other columns
        // differ from the passed item.
        return "DELETE FROM `LegislationItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LegislationItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfLegislationItem = new EntityDeletionOrUpdateAdapter<LegislationItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. A row with
        // no matching contentId is neither updated nor inserted; the statement simply affects zero
        // rows.
        return "UPDATE OR ABORT `LegislationItem` SET `acronym` = ?,`commencementDate` = ?,`modeOfCompliance` = ?,`lawEnforcer` = ?,`penalties` = ?,`deadlines` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LegislationItem value) {
        if (value.getAcronym() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAcronym());
        }
        // Indices 1 to 21 follow the same column order as the SET list; a mismatch would write
        // values into the wrong columns.
        stmt.bindLong(2, value.getCommencementDate());
        if (value.getModeOfCompliance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModeOfCompliance());
        }
        if (value.getLawEnforcer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLawEnforcer());
        }
        final String _tmp;
        _tmp = __tax247TypeConverters.stringListToString(value.getPenalties());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.stringListToString(value.getDeadlines());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // contentId is also written into the SET list. It carries the same value as index 22, so
        // the stored key never changes.
        stmt.bindLong(7, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayContent());
        }
        stmt.bindLong(11, value.getModifiedDate());
        stmt.bindLong(12, value.getPublicationDate());
        final int _tmp_2;
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentType());
        }
        stmt.bindLong(15, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageUrl());
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getAccessLevel().longValue());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        // Index 22 fills the WHERE clause. It repeats contentId from index 7, so the key written
        // equals the key matched.
        stmt.bindLong(22, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllLegislation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM LegislationItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LegislationItem legislate) {
    // Room throws here if the calling thread is inside a suspending transaction, instead of
    // starting a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the item through the INSERT OR REPLACE adapter. Calling this again with the same
      // contentId replaces the stored row rather than adding a second one.
      __insertionAdapterOfLegislationItem.insert(legislate);
      // This line is reached only if the insert did not throw. endTransaction in the finally block
      // then commits; without this line it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final LegislationItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through the same prepared statement inside one transaction. If any item
      // fails, the items before it are rolled back too. With no items nothing is written, though
      // the transaction still opens and commits.
      __insertionAdapterOfLegislationItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LegislationItem legislate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds contentId and runs the DELETE. An item whose id has no stored row changes
      // nothing and raises no error.
      __deletionAdapterOfLegislationItem.handle(legislate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LegislationItem legislate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row makes the UPDATE affect zero rows without error. A constraint violation
      // throws, which skips setTransactionSuccessful and so rolls back.
      __updateAdapterOfLegislationItem.handle(legislate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLegislation() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays checked out for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLegislation.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, but the count is dropped because
      // the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally so the shared statement is returned even when the delete
      // throws; otherwise later calls could not reuse it.
      __preparedStmtOfDeleteAllLegislation.release(_stmt);
    }
  }

  @Override
  public LegislationItem findById(final long contentId) {
    // Only the first row of the result is read, so duplicates beyond it would be ignored.
    final String _sql = "select * from LegislationItem where contentId = ? ";
    // Takes a query holder from Room's pool, sized for one argument. It goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied into memory, and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read. A missing or
      // renamed column throws here rather than reading the wrong column.
      final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
      final int _cursorIndexOfCommencementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commencementDate");
      final int _cursorIndexOfModeOfCompliance = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfCompliance");
      final int _cursorIndexOfLawEnforcer = CursorUtil.getColumnIndexOrThrow(_cursor, "lawEnforcer");
      final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "penalties");
      final int _cursorIndexOfDeadlines = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlines");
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
      final LegislationItem _result;
      // If no row matches, the method returns null rather than an empty item, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new LegislationItem();
        _result.setAcronym(_cursor.getString(_cursorIndexOfAcronym));
        _result.setCommencementDate(_cursor.getLong(_cursorIndexOfCommencementDate));
        _result.setModeOfCompliance(_cursor.getString(_cursorIndexOfModeOfCompliance));
        _result.setLawEnforcer(_cursor.getString(_cursorIndexOfLawEnforcer));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPenalties);
        // A NULL penalties cell reaches the converter as null, and whatever the converter returns
        // becomes the field value.
        _result.setPenalties(__tax247TypeConverters.fromStringToStringList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeadlines);
        _result.setDeadlines(__tax247TypeConverters.fromStringToStringList(_tmp_1));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPublished);
        // Any non-zero stored value counts as true, which matches the 1 or 0 written by the
        // adapters.
        _tmp_2 = _tmp_3 != 0;
        _result.setPublished(_tmp_2);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBookmark);
        // The bookmark text is decoded by the converter that pairs with bookmarkToString in the
        // adapters.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_6));
        final Integer _tmp_7;
        // The isNull check keeps a NULL accessLevel as null. getInt returns a plain int, so it
        // cannot express null on its own.
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _result.setAccessLevel(_tmp_7);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmp_8 = _tmp_9 != 0;
        // isFeatured is decoded by the same non-zero rule as isPublished; a stored 1 gives true
        // and a stored 0 gives false.
        _result.setFeatured(_tmp_8);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query holder are released on every path, including when a converter or
      // setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // Sorted newest first with offset 0 and count 1, so the list holds at most one value: the
    // largest modifiedDate. For example, dates 100, 250 and 175 give [250], and an empty table
    // gives an empty list, not null.
    final String _sql = "select modifiedDate from LegislationItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list capacity is taken from the row count, which here is 0 or 1.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is modifiedDate, the only selected column. A NULL there would be added as a
        // null element.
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
  public DataSource.Factory<Integer, LegislationItem> getAllSortedByTitle() {
    // One statement is built per call to this method and shared by every data source the factory
    // creates. This query binds no arguments.
    final String _sql = "select * from LegislationItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The factory is lazy: no SQL runs until the paging layer calls create and loads a page.
    return new DataSource.Factory<Integer, LegislationItem>() {
      @Override
      public LimitOffsetDataSource<LegislationItem> create() {
        // Passing the table name registers the source with Room's invalidation tracker. Any write
        // to LegislationItem then invalidates the source, and the paging layer builds a fresh one
        // from this factory. The false argument means page queries are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<LegislationItem>(__db, _statement, false, "LegislationItem") {
          @Override
          protected List<LegislationItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(cursor, "acronym");
            final int _cursorIndexOfCommencementDate = CursorUtil.getColumnIndexOrThrow(cursor, "commencementDate");
            final int _cursorIndexOfModeOfCompliance = CursorUtil.getColumnIndexOrThrow(cursor, "modeOfCompliance");
            final int _cursorIndexOfLawEnforcer = CursorUtil.getColumnIndexOrThrow(cursor, "lawEnforcer");
            final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(cursor, "penalties");
            final int _cursorIndexOfDeadlines = CursorUtil.getColumnIndexOrThrow(cursor, "deadlines");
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
            // Rows are copied in cursor order. That is SQLite's default binary title order: NULL
            // titles first, then uppercase before lowercase, so "Zeta" sorts ahead of "alpha".
            final List<LegislationItem> _result = new ArrayList<LegislationItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LegislationItem _item;
              _item = new LegislationItem();
              _item.setAcronym(cursor.getString(_cursorIndexOfAcronym));
              _item.setCommencementDate(cursor.getLong(_cursorIndexOfCommencementDate));
              _item.setModeOfCompliance(cursor.getString(_cursorIndexOfModeOfCompliance));
              _item.setLawEnforcer(cursor.getString(_cursorIndexOfLawEnforcer));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPenalties);
              _item.setPenalties(__tax247TypeConverters.fromStringToStringList(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfDeadlines);
              _item.setDeadlines(__tax247TypeConverters.fromStringToStringList(_tmp_1));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmp_2;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsPublished);
              _tmp_2 = _tmp_3 != 0;
              _item.setPublished(_tmp_2);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_4));
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_5));
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_6));
              final Integer _tmp_7;
              // A NULL accessLevel stays null here too, so items without one are not mistaken for
              // level 0.
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_7);
              final boolean _tmp_8;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmp_8 = _tmp_9 != 0;
              _item.setFeatured(_tmp_8);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LegislationItem> getAllSortedByViewCount() {
    // viewCount > 0 leaves out items that have never been viewed, and the highest count comes
    // first. For example, counts 0, 12 and 5 page as 12 then 5, and the 0 row never appears.
    final String _sql = "select * from LegislationItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LegislationItem>() {
      @Override
      public LimitOffsetDataSource<LegislationItem> create() {
        // The source listens to the same table, so a change to any row's viewCount invalidates it
        // and the order is rebuilt on the next load.
        return new LimitOffsetDataSource<LegislationItem>(__db, _statement, false, "LegislationItem") {
          @Override
          protected List<LegislationItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(cursor, "acronym");
            final int _cursorIndexOfCommencementDate = CursorUtil.getColumnIndexOrThrow(cursor, "commencementDate");
            final int _cursorIndexOfModeOfCompliance = CursorUtil.getColumnIndexOrThrow(cursor, "modeOfCompliance");
            final int _cursorIndexOfLawEnforcer = CursorUtil.getColumnIndexOrThrow(cursor, "lawEnforcer");
            final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(cursor, "penalties");
            final int _cursorIndexOfDeadlines = CursorUtil.getColumnIndexOrThrow(cursor, "deadlines");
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
            // Each page list is sized to that page's row count, not the whole result.
            final List<LegislationItem> _result = new ArrayList<LegislationItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LegislationItem _item;
              _item = new LegislationItem();
              _item.setAcronym(cursor.getString(_cursorIndexOfAcronym));
              _item.setCommencementDate(cursor.getLong(_cursorIndexOfCommencementDate));
              _item.setModeOfCompliance(cursor.getString(_cursorIndexOfModeOfCompliance));
              _item.setLawEnforcer(cursor.getString(_cursorIndexOfLawEnforcer));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPenalties);
              _item.setPenalties(__tax247TypeConverters.fromStringToStringList(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfDeadlines);
              _item.setDeadlines(__tax247TypeConverters.fromStringToStringList(_tmp_1));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmp_2;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsPublished);
              _tmp_2 = _tmp_3 != 0;
              _item.setPublished(_tmp_2);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_4));
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_5));
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_6));
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              // accessLevel is read with the same null-preserving pattern as in findById, keeping
              // paged items consistent with single lookups.
              _item.setAccessLevel(_tmp_7);
              final boolean _tmp_8;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmp_8 = _tmp_9 != 0;
              _item.setFeatured(_tmp_8);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LegislationItem> searchForContent(final String term) {
    // LIKE compares against the whole column value, and SQLite's LIKE ignores case for ASCII
    // letters by default. The term is bound exactly as given, so any % or _ wildcards must already
    // be in it; for example "%tax%" matches a title containing "Tax".
    final String _sql = "select * from LegislationItem where title like ? or acronym like ? or synopsis like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same term is bound to all three placeholders. A null term binds NULL, and LIKE NULL is
    // never true, so no rows come back.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 3;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    // The factory captures this bound statement, so every source it creates searches the same
    // term. A different term needs a new call to this method.
    return new DataSource.Factory<Integer, LegislationItem>() {
      @Override
      public LimitOffsetDataSource<LegislationItem> create() {
        // Matching rows come back in no specified order, because the query has no ORDER BY.
        return new LimitOffsetDataSource<LegislationItem>(__db, _statement, false, "LegislationItem") {
          @Override
          protected List<LegislationItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(cursor, "acronym");
            final int _cursorIndexOfCommencementDate = CursorUtil.getColumnIndexOrThrow(cursor, "commencementDate");
            final int _cursorIndexOfModeOfCompliance = CursorUtil.getColumnIndexOrThrow(cursor, "modeOfCompliance");
            final int _cursorIndexOfLawEnforcer = CursorUtil.getColumnIndexOrThrow(cursor, "lawEnforcer");
            final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(cursor, "penalties");
            final int _cursorIndexOfDeadlines = CursorUtil.getColumnIndexOrThrow(cursor, "deadlines");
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
            // The conversion is the same column-by-column copy as the other two paged queries; a
            // change to one mapping has to be made in all of them and in findById.
            final List<LegislationItem> _result = new ArrayList<LegislationItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LegislationItem _item;
              _item = new LegislationItem();
              _item.setAcronym(cursor.getString(_cursorIndexOfAcronym));
              _item.setCommencementDate(cursor.getLong(_cursorIndexOfCommencementDate));
              _item.setModeOfCompliance(cursor.getString(_cursorIndexOfModeOfCompliance));
              _item.setLawEnforcer(cursor.getString(_cursorIndexOfLawEnforcer));
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPenalties);
              _item.setPenalties(__tax247TypeConverters.fromStringToStringList(_tmp));
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfDeadlines);
              _item.setDeadlines(__tax247TypeConverters.fromStringToStringList(_tmp_1));
              _item.setContentId(cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmp_2;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsPublished);
              _tmp_2 = _tmp_3 != 0;
              _item.setPublished(_tmp_2);
              _item.setContentType(cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_4));
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_5));
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_6));
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmp_7);
              final boolean _tmp_8;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsFeatured);
              _tmp_8 = _tmp_9 != 0;
              // The finished item is added only after every field is set, so a throw part way
              // through loses that page instead of adding a partial item.
              _item.setFeatured(_tmp_8);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
