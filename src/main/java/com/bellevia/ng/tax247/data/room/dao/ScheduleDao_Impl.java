/*
 * Stores ScheduleItem objects in a Room-managed SQLite table and reads them back. Every write goes
 * through a statement object built once in the constructor: INSERT OR REPLACE, delete by
 * contentId, update by contentId, and a shared statement that empties the table. Each write method
 * runs its statement inside its own transaction. Each read builds a pooled RoomSQLiteQuery, runs
 * it through DBUtil.query, looks up column positions by name, copies each row into a new
 * ScheduleItem, and closes the cursor and releases the query in a finally block. One
 * Tax247TypeConverters instance turns the legislation, references, bookmark, highlights and
 * categories fields into column values and back, so each write converter and its read partner must
 * stay inverse for a row to round-trip.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bellevia.ng.tax247.data.model.ScheduleItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract ScheduleDao against a single RoomDatabase. All its methods are blocking
 * and are called from a plain thread, not from a suspending transaction.
 */
public final class ScheduleDao_Impl extends ScheduleDao {
  /**
   * Database that owns every statement and transaction used here. Each adapter below is bound to
   * it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertItems. It compiles its INSERT once and rebinds the statement for
   * each item.
   */
  private final EntityInsertionAdapter<ScheduleItem> __insertionAdapterOfScheduleItem;

  /**
   * Held as an instance so the same converter object serves all bind methods and all read loops.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Shared by delete. It binds only contentId, so no other field of the passed item affects which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleItem> __deletionAdapterOfScheduleItem;

  /**
   * Shared by update. It rewrites every column of the row whose contentId matches the item.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleItem> __updateAdapterOfScheduleItem;

  /**
   * Reusable full-table DELETE. Callers must acquire it before use and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedule;

  /**
   * Builds all four statement holders eagerly, so no SQL is assembled later when a DAO method
   * runs.
   */
  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleItem = new EntityInsertionAdapter<ScheduleItem>(__db) {
      @Override
      public String createQuery() {
        // The 17 column names fix the bind positions: legislation is 1 and isFeatured is 17. OR
        // REPLACE makes SQLite drop any existing row that conflicts on a uniqueness constraint
        // before inserting, so inserting an existing item overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ScheduleItem` (`legislation`,`references`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        final Long _tmp;
        // The legislation object is reduced to a Long by the converter. A null result is stored as
        // SQL NULL, not as 0.
        _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1;
        // References are flattened to a single string column. The read side reverses this with
        // readFromStringToActReferences.
        _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // contentId is a primitive long, so it is bound with no null check.
        stmt.bindLong(3, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayContent());
        }
        // Both dates are primitive longs and are stored as they are.
        stmt.bindLong(7, value.getModifiedDate());
        stmt.bindLong(8, value.getPublicationDate());
        final int _tmp_2;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads treat any
        // non-zero value as true.
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentType());
        }
        stmt.bindLong(11, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        final String _tmp_3;
        // Bookmark, highlights and categories each go through their own converter into a text
        // column. A null converter result becomes SQL NULL.
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        // accessLevel is a boxed Integer, so null is kept as SQL NULL rather than collapsing to 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAccessLevel());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
      }
    };
    this.__deletionAdapterOfScheduleItem = new EntityDeletionOrUpdateAdapter<ScheduleItem>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose contentId equals the item's. An item with no stored row
        // changes nothing and raises no error.
        return "DELETE FROM `ScheduleItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfScheduleItem = new EntityDeletionOrUpdateAdapter<ScheduleItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement. contentId appears both in SET
        // and in WHERE, which gives 18 placeholders for 17 columns.
        return "UPDATE OR ABORT `ScheduleItem` SET `legislation` = ?,`references` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleItem value) {
        final Long _tmp;
        _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindLong(3, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayContent());
        }
        stmt.bindLong(7, value.getModifiedDate());
        stmt.bindLong(8, value.getPublicationDate());
        final int _tmp_2;
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentType());
        }
        stmt.bindLong(11, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAccessLevel());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        // The same contentId is bound to position 3 and to position 18. As a result, update never
        // moves a row to a new key; it only rewrites the row that already has that key.
        stmt.bindLong(18, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllSchedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every ScheduleItem row is removed.
        final String _query = "DELETE FROM ScheduleItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ScheduleItem item) {
    // Room's guard that fails fast when this blocking call is made while a suspending transaction
    // is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleItem.insert(item);
      // Marks the work for commit. If insert throws first, this line is skipped and endTransaction
      // in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final ScheduleItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so an exception on any item undoes the rows already
      // written in this call. An empty array commits an empty transaction.
      __insertionAdapterOfScheduleItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows handle reports is discarded, so the caller cannot tell whether a row
      // was actually deleted.
      __deletionAdapterOfScheduleItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScheduleItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an item whose contentId is not stored updates nothing, and this is not
      // reported.
      __updateAdapterOfScheduleItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSchedule() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. The finally block returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedule.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedule.release(_stmt);
    }
  }

  @Override
  public ScheduleItem findById(final long id) {
    // Matches on contentId only. If several rows matched, only the first one the cursor returns
    // would be used.
    final String _sql = "select * from ScheduleItem where contentId = ? ";
    // Taken from Room's query pool with one argument slot. The finally block below must release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name because the query uses select *. A renamed or
      // missing column throws here instead of reading the wrong field.
      final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
      final int _cursorIndexOfReferences = CursorUtil.getColumnIndexOrThrow(_cursor, "references");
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
      final ScheduleItem _result;
      // An empty cursor yields null instead of an exception. Callers must handle a missing id.
      if(_cursor.moveToFirst()) {
        _result = new ScheduleItem();
        final Long _tmp;
        // The NULL check comes before getLong, so the converter receives null for a missing
        // legislation value instead of a number.
        if (_cursor.isNull(_cursorIndexOfLegislation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLegislation);
        }
        _result.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmp));
        final String _tmp_1;
        // getString gives null for a NULL column, and that null is passed straight to the
        // converter.
        _tmp_1 = _cursor.getString(_cursorIndexOfReferences);
        _result.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmp_1));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmp_2;
        // Non-zero means true, matching the 1/0 encoding used when binding.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublished) != 0;
        _result.setPublished(_tmp_2);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_5));
        final Integer _tmp_6;
        // accessLevel keeps the insert side's null handling: SQL NULL becomes a null Integer, not
        // 0.
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _result.setAccessLevel(_tmp_6);
        final boolean _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFeatured) != 0;
        _result.setFeatured(_tmp_7);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, on the normal path and on
      // every exception path alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // Sorts newest first, and LIMIT 0, 1 means offset 0 and count 1. With stored modifiedDate
    // values 100, 250 and 180 the result is [250]. An empty table gives an empty list, not null.
    final String _sql = "select modifiedDate from ScheduleItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor count, which here is at most 1.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is modifiedDate, the only selected column. A NULL stored value would be added
        // to the list as null.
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
  public List<ScheduleItem> findByLegislationId(final long legislationId) {
    // Compares the raw stored legislation value with the given id, so the id must be in the form
    // fromLegislationToInt produced at write time. Rows are ordered by title ascending, and in
    // SQLite a NULL title sorts before any text.
    final String _sql = "select * from ScheduleItem where legislation = ? order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one placeholder, so the argument index stays at 1.
    _statement.bindLong(_argIndex, legislationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as findById, done once before the loop instead of once per
      // row.
      final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
      final int _cursorIndexOfReferences = CursorUtil.getColumnIndexOrThrow(_cursor, "references");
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
      // Pre-sized to the number of matching rows. When nothing matches, an empty list is returned.
      final List<ScheduleItem> _result = new ArrayList<ScheduleItem>(_cursor.getCount());
      // Each row gets a fresh ScheduleItem, so no returned items share state. The field mapping
      // copies findById's exactly, including null handling for legislation and accessLevel.
      while(_cursor.moveToNext()) {
        final ScheduleItem _item;
        _item = new ScheduleItem();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLegislation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLegislation);
        }
        _item.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfReferences);
        _item.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmp_1));
        _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublished) != 0;
        _item.setPublished(_tmp_2);
        _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfBookmark);
        _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHighlights);
        _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_5));
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _item.setAccessLevel(_tmp_6);
        final boolean _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFeatured) != 0;
        _item.setFeatured(_tmp_7);
        _result.add(_item);
      }
      // The list keeps the cursor's order, which is the title order from the query.
      return _result;
    } finally {
      // Runs after the return value is computed, so the list is fully built before the cursor
      // closes.
      _cursor.close();
      _statement.release();
    }
  }
}
