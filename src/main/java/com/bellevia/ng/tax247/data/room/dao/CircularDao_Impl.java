/*
 * Maps CircularItem objects to and from rows of the CircularItem table in a Room database, and
 * covers writes, single-value lookups and paged lists. Each write goes through a
 * prepared-statement adapter built once in the constructor, which binds the item's fields to
 * numbered placeholders, and each write runs in its own transaction on the shared database. Reads
 * run SQL, find columns by name and rebuild items field by field. One shared converter instance
 * turns the bookmark, highlights and categories text columns back into objects. The three list
 * queries return paging factories whose data sources load pages with LIMIT/OFFSET and reload when
 * the CircularItem table changes.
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

import com.bellevia.ng.tax247.data.model.CircularItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete CircularDao that overrides each abstract method with direct SQL against the held
 * database; the unchecked-warning suppression covers the generic adapter and factory types used
 * below.
 */
@SuppressWarnings("unchecked")
public final class CircularDao_Impl extends CircularDao {
  /**
   * Database that every statement, transaction and query in this class runs against; it comes from
   * the caller and is kept for the DAO's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * A single converter instance serves both the write bindings and the read mappings, so the text
   * written for bookmark, highlights and categories is read back by the matching from-string
   * methods of the same class.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Holds the compiled INSERT OR REPLACE statement and its binder; insert and insertItems reuse it
   * instead of rebuilding the SQL on each call.
   */
  private final EntityInsertionAdapter<CircularItem> __insertionAdapterOfCircularItem;

  /**
   * Binder for the DELETE keyed on contentId; only the id of the passed item is used.
   */
  private final EntityDeletionOrUpdateAdapter<CircularItem> __deletionAdapterOfCircularItem;

  /**
   * Binder for the full-row UPDATE keyed on contentId; the numbering of its placeholders must
   * match the SQL in createQuery.
   */
  private final EntityDeletionOrUpdateAdapter<CircularItem> __updateAdapterOfCircularItem;

  /**
   * Parameterless statement that clears the table; it is acquired and released around each
   * deleteAllItems call so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public CircularDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircularItem = new EntityInsertionAdapter<CircularItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing row on a unique or
        // primary key replaces that row instead of raising an error, so inserting the same item
        // again overwrites it. The column order here fixes placeholder numbers 1 to 16 in bind
        // below, so reordering one without the other stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `CircularItem` (`regulatoryAgency`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircularItem value) {
        // Each nullable text field gets an explicit NULL branch, so a missing value is stored as
        // SQL NULL and later read back as null rather than as some text.
        if (value.getRegulatoryAgency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegulatoryAgency());
        }
        // contentId is bound as a plain long with no null branch; the delete and update statements
        // also match rows by this value.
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
        // Both dates are bound as raw longs, so their unit and epoch are whatever CircularItem
        // holds; findLastContentDate and the publication ordering compare these numbers directly.
        stmt.bindLong(6, value.getModifiedDate());
        stmt.bindLong(7, value.getPublicationDate());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read side treats any
        // nonzero value as true.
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
        // The converter turns the bookmark object into text; if it returns null the column gets
        // NULL, which the read side hands back to fromStringToBookmark as null.
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // accessLevel is a boxed Integer, so null is stored as NULL and stays distinct from an
        // access level of 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
      }
    };
    this.__deletionAdapterOfCircularItem = new EntityDeletionOrUpdateAdapter<CircularItem>(__db) {
      @Override
      public String createQuery() {
        // Only contentId decides which row goes; the other fields of the passed item are ignored,
        // and an id with no row deletes nothing without an error.
        return "DELETE FROM `CircularItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircularItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfCircularItem = new EntityDeletionOrUpdateAdapter<CircularItem>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT abandons this one statement on a constraint violation. contentId appears
        // both in SET and in WHERE, and both take the same getter, so an update never changes a
        // row's key; placeholders 1 to 16 follow the insert order and 17 is the key.
        return "UPDATE OR ABORT `CircularItem` SET `regulatoryAgency` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircularItem value) {
        if (value.getRegulatoryAgency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegulatoryAgency());
        }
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
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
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
        // Placeholder 17 selects the row to update; if no row has this contentId the statement
        // changes nothing and raises no error.
        stmt.bindLong(17, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed; with no parameters the shared statement needs
        // no binding between uses.
        final String _query = "DELETE FROM CircularItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CircularItem item) {
    // Refuses to run inside a suspending transaction before opening its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    // The row change is committed only if setTransactionSuccessful is reached; an exception skips
    // it, and endTransaction in finally then rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCircularItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final CircularItem... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item in the array is written inside one transaction, so if one insert fails none of
      // the batch is kept; an empty array commits with no rows changed.
      __insertionAdapterOfCircularItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CircularItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's contentId and runs the delete; the affected-row count it produces
      // is not used here.
      __deletionAdapterOfCircularItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CircularItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete; a constraint failure under OR ABORT throws out of
      // handle, so the transaction is not marked successful.
      __updateAdapterOfCircularItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally only after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  @Override
  public CircularItem findById(final long id) {
    // Filters on contentId, the same value the delete and update statements key on.
    final String _sql = "select * from CircularItem where contentId = ? ";
    // Takes a pooled query object sized for one argument; it must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, so the column order that
      // select * returns does not matter; a missing column throws instead of reading the wrong
      // data.
      final int _cursorIndexOfRegulatoryAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "regulatoryAgency");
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
      final CircularItem _result;
      // Only the first matching row is read; when no row has this id the method returns null
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new CircularItem();
        final String _tmpRegulatoryAgency;
        // getString yields null for a NULL column, so nullable text fields come back as null just
        // as they were written.
        _tmpRegulatoryAgency = _cursor.getString(_cursorIndexOfRegulatoryAgency);
        _result.setRegulatoryAgency(_tmpRegulatoryAgency);
        final long _tmpContentId;
        // contentId, the dates and viewCount are read as primitives, so a NULL stored in one of
        // them comes back as 0.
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        // Any nonzero stored value counts as true, e.g. 1 gives true and 0 gives false.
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
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        // The raw column text, possibly null, goes straight to the converter, which decides what
        // an absent bookmark becomes.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        final Integer _tmpAccessLevel;
        // The NULL check is required because getInt on a NULL column returns 0, which would turn a
        // missing access level into level 0.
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
      // Closes the cursor and returns the pooled query in finally, so both are freed even when
      // building the item throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // LIMIT 0, 1 means offset 0 and count 1, so the list holds at most one value: the largest
    // modifiedDate. For stored dates 100, 250 and 180 the result is [250]; an empty table gives an
    // empty list.
    final String _sql = "select modifiedDate from CircularItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, which this query caps at one.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the only selected column; a NULL date becomes a null element instead of 0.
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
  public DataSource.Factory<Integer, CircularItem> getAllSortedByPublicationDate() {
    // Newest publicationDate first; rows with equal dates have no fixed relative order.
    final String _sql = "select * from CircularItem order by publicationDate desc";
    // The query object is acquired once, when the factory is built, and every data source the
    // factory creates shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CircularItem>() {
      @Override
      public LimitOffsetDataSource<CircularItem> create() {
        // LimitOffsetDataSource runs this query with LIMIT/OFFSET for each page and watches the
        // named CircularItem table, so any write through this DAO invalidates the current source
        // and the paged list reloads through create.
        return new LimitOffsetDataSource<CircularItem>(__db, _statement, false, "CircularItem") {
          @Override
          protected List<CircularItem> convertRows(final Cursor cursor) {
            // convertRows receives the cursor for one page, so the column lookups run once per
            // page rather than once per row.
            final int _cursorIndexOfRegulatoryAgency = CursorUtil.getColumnIndexOrThrow(cursor, "regulatoryAgency");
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
            // A page with no rows yields an empty list, which the paging library reads as the end
            // of the data.
            final List<CircularItem> _result = new ArrayList<CircularItem>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row of the page in
            // query order.
            while(cursor.moveToNext()) {
              final CircularItem _item;
              _item = new CircularItem();
              final String _tmpRegulatoryAgency;
              _tmpRegulatoryAgency = cursor.getString(_cursorIndexOfRegulatoryAgency);
              _item.setRegulatoryAgency(_tmpRegulatoryAgency);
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

  @Override
  public DataSource.Factory<Integer, CircularItem> getAllSortedByViewCount() {
    // Only items viewed at least once are listed, most viewed first; rows with a NULL or zero
    // viewCount are left out by the filter.
    final String _sql = "select * from CircularItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CircularItem>() {
      @Override
      public LimitOffsetDataSource<CircularItem> create() {
        // Invalidation here works as for the publication-date list: any change to CircularItem
        // makes the current source stale.
        return new LimitOffsetDataSource<CircularItem>(__db, _statement, false, "CircularItem") {
          @Override
          protected List<CircularItem> convertRows(final Cursor cursor) {
            final int _cursorIndexOfRegulatoryAgency = CursorUtil.getColumnIndexOrThrow(cursor, "regulatoryAgency");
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
            // Rows are mapped in the same order and with the same null handling as the other list
            // queries, so a change to CircularItem's columns needs the same edit in all three
            // mappings and in findById.
            final List<CircularItem> _result = new ArrayList<CircularItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CircularItem _item;
              _item = new CircularItem();
              final String _tmpRegulatoryAgency;
              _tmpRegulatoryAgency = cursor.getString(_cursorIndexOfRegulatoryAgency);
              _item.setRegulatoryAgency(_tmpRegulatoryAgency);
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

  @Override
  public DataSource.Factory<Integer, CircularItem> searchForContent(final String title) {
    // LIKE gets the argument exactly as passed and no wildcards are added, so "tax" matches only a
    // whole title or content equal to "tax" (SQLite's LIKE ignores ASCII case); a substring search
    // needs the caller to pass something like "%tax%".
    final String _sql = "select * from CircularItem where title like ? or displayContent like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null title binds NULL, and LIKE against NULL is never true, so a null search returns no
    // rows.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The same search value is bound to the second placeholder, so one term is tested against both
    // title and displayContent.
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The arguments are bound once here, so every data source this factory creates repeats the
    // same search; a new term needs a new call to searchForContent.
    return new DataSource.Factory<Integer, CircularItem>() {
      @Override
      public LimitOffsetDataSource<CircularItem> create() {
        // Results come back in whatever order SQLite returns them, since this query has no ORDER
        // BY.
        return new LimitOffsetDataSource<CircularItem>(__db, _statement, false, "CircularItem") {
          @Override
          protected List<CircularItem> convertRows(final Cursor cursor) {
            final int _cursorIndexOfRegulatoryAgency = CursorUtil.getColumnIndexOrThrow(cursor, "regulatoryAgency");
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
            final List<CircularItem> _result = new ArrayList<CircularItem>(cursor.getCount());
            // Each matching row becomes a fresh CircularItem with the converters applied to its
            // text columns, as in the other list queries.
            while(cursor.moveToNext()) {
              final CircularItem _item;
              _item = new CircularItem();
              final String _tmpRegulatoryAgency;
              _tmpRegulatoryAgency = cursor.getString(_cursorIndexOfRegulatoryAgency);
              _item.setRegulatoryAgency(_tmpRegulatoryAgency);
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
}
