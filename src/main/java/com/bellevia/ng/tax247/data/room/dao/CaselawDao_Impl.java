/*
 * Stores and reads case-law records in the SQLite table CaselawItem through Room. The constructor
 * builds four statement holders on one RoomDatabase: an insert that replaces conflicting rows, a
 * delete by contentId, an update by contentId and a statement that clears the table. The write
 * methods run one of these inside a transaction that they open and close on that database. The
 * read methods map each cursor row into a new CaselawItem by looking up columns by name. The
 * bookmark, highlights and categories fields go through one shared converter instance as strings
 * in both directions, and the two boolean flags are stored as 0 or 1. The paged queries return
 * DataSource.Factory objects whose sources rerun a prepared query page by page and are tied to the
 * CaselawItem table, so writes to that table invalidate them.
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

import com.bellevia.ng.tax247.data.model.CaselawItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method overrides an abstract method of CaselawDao. Between calls the instance keeps
 * only the database handle, the converter and the reusable statement holders built in the
 * constructor, so all state needed by a call is local to that call.
 */
public final class CaselawDao_Impl extends CaselawDao {
  /**
   * Database that every adapter, shared statement and query below is bound to. It also opens,
   * marks and ends the transactions used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole items with INSERT OR REPLACE. A new row that conflicts with an existing row on a
   * unique or primary-key constraint replaces that row instead of throwing, so inserting an item
   * whose contentId is already stored overwrites it.
   */
  private final EntityInsertionAdapter<CaselawItem> __insertionAdapterOfCaselawItem;

  /**
   * Single converter shared by the insert and update bindings and by every row mapper. Both
   * directions of a field must go through this same object, so a value written with
   * bookmarkToString is read back with fromStringToBookmark, and likewise for highlights and
   * categories.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Deletes by contentId alone. The other fields of the item passed in are not bound, so they have
   * no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<CaselawItem> __deletionAdapterOfCaselawItem;

  /**
   * Rewrites every column of the row whose contentId matches. UPDATE OR ABORT makes a constraint
   * violation abort the statement and throw. If no row matches, nothing changes and nothing is
   * thrown.
   */
  private final EntityDeletionOrUpdateAdapter<CaselawItem> __updateAdapterOfCaselawItem;

  /**
   * Reusable statement that empties the table. It must be paired acquire then release, as in
   * deleteAllCaseLaws, so that the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCaseLaws;

  /**
   * The adapters only describe their SQL and how to bind an item. Room compiles each statement
   * when it is first used, so building this object runs no SQL.
   */
  public CaselawDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaselawItem = new EntityInsertionAdapter<CaselawItem>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions 1 to 19 used by bind below. Adding,
        // removing or reordering a column means changing this list and every bind index together,
        // or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `CaselawItem` (`judgement`,`caseSummary`,`citation`,`judgementDate`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one item to the 19 insert parameters in column order. Nullable text columns use
      // bindNull, because Android's SQLite bindString rejects a null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, CaselawItem value) {
        // Each nullable string maps null to SQL NULL and any other value to text. Reading with
        // getString later returns null for such a cell, so null survives the round trip.
        if (value.getJudgement() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJudgement());
        }
        if (value.getCaseSummary() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaseSummary());
        }
        if (value.getCitation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCitation());
        }
        // judgementDate and contentId are bound with bindLong and have no null branch, so these
        // two columns always receive a number from the item.
        stmt.bindLong(4, value.getJudgementDate());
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
        // The modified and publication dates are also bound as plain longs. findLastContentDate
        // and getAllSortedByDatePublished order by these columns.
        stmt.bindLong(9, value.getModifiedDate());
        stmt.bindLong(10, value.getPublicationDate());
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The row mappers
        // read any nonzero value back as true.
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getContentType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentType());
        }
        // viewCount is bound as a long. getAllSortedByViewCount only returns rows where this value
        // is above 0.
        stmt.bindLong(13, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        // The bookmark object is turned into text by the converter before binding. A null from the
        // converter is stored as SQL NULL, and reading passes that null back to
        // fromStringToBookmark.
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // Highlights are stored as the converter's single string form of the list. No child table
        // is used, so the whole list is rewritten with each insert.
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Categories are stored as one string. getCaselawsInCategories matches its LIKE pattern
        // against exactly this stored form.
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        // accessLevel is a nullable integer: null is kept as SQL NULL rather than 0, and the
        // readers check isNull to restore null.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccessLevel());
        }
        // isFeatured follows the same 1 or 0 encoding as isPublished.
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__deletionAdapterOfCaselawItem = new EntityDeletionOrUpdateAdapter<CaselawItem>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only contentId, so at most the rows carrying that key are removed.
        return "DELETE FROM `CaselawItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaselawItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfCaselawItem = new EntityDeletionOrUpdateAdapter<CaselawItem>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes contentId too, with the same value as the WHERE key. For an item
        // with contentId 42, both parameter 5 and parameter 20 receive 42, so the key itself does
        // not change.
        return "UPDATE OR ABORT `CaselawItem` SET `judgement` = ?,`caseSummary` = ?,`citation` = ?,`judgementDate` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaselawItem value) {
        if (value.getJudgement() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJudgement());
        }
        if (value.getCaseSummary() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaseSummary());
        }
        if (value.getCitation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCitation());
        }
        stmt.bindLong(4, value.getJudgementDate());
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
        final String _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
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
        // This is the WHERE key that picks the row to overwrite. It is taken from the same getter
        // as parameter 5.
        stmt.bindLong(20, value.getContentId());
      }
    };
    this.__preparedStmtOfDeleteAllCaseLaws = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. Any open paged source over this table
        // is invalidated afterwards.
        return "DELETE FROM CaselawItem";
      }
    };
  }

  @Override
  public void insert(final CaselawItem caselawItem) {
    // Fails fast if this blocking call is made while Room is inside a suspending transaction,
    // where running it on the current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCaselawItem.insert(caselawItem);
      __db.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally closes the transaction on both paths: it commits when
      // setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final CaselawItem... caselaws) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCaselawItem.insert(caselaws);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CaselawItem caselawItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCaselawItem.handle(caselawItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CaselawItem caselawItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCaselawItem.handle(caselawItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCaseLaws() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCaseLaws.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCaseLaws.release(_stmt);
    }
  }

  @Override
  public CaselawItem findById(final long id) {
    final String _sql = "select * from caselawitem where contentId = ? ";
    // Acquires a pooled query with one argument slot. It is released in the finally block below,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor as it is without copying it, and null means the query
    // cannot be cancelled. The cursor must be closed by this method, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a renamed column fails here instead of silently reading
      // the wrong data.
      final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
      final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
      final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
      final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
      final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final CaselawItem _result;
      // moveToFirst returns false on an empty result, and that case leads to the null return
      // below.
      if(_cursor.moveToFirst()) {
        _result = new CaselawItem();
        _result.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
        _result.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
        _result.setCitation(_cursor.getString(_cursorIndexOfCitation));
        // getLong and getInt on a NULL cell give 0 on Android cursors. The numeric columns read
        // this way therefore come back as 0 rather than null.
        _result.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmpPublished;
        final int _tmp;
        // A stored 1 becomes true and 0 becomes false. Any other nonzero value also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfPublished);
        _tmpPublished = _tmp != 0;
        _result.setPublished(_tmpPublished);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmp_1;
        // The raw text, which may be null, is handed to the converter to rebuild the bookmark
        // object.
        _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        // The isNull check is needed because getInt would turn NULL into 0. Without it a stored
        // NULL access level could not be told apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _result.setAccessLevel(null);
        } else {
          _result.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
        }
        final boolean _tmpFeatured;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_4 != 0;
        _result.setFeatured(_tmpFeatured);
      } else {
        // No matching row gives a null result, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool, and neither is
      // used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    final String _sql = "select modifiedDate from CaselawItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list capacity comes from the cursor's row count, which is 0 or 1 here.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Index 0 is the only selected column. A NULL value in the top row becomes a null element
        // instead of 0.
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
  public DataSource.Factory<Integer, CaselawItem> getAllSortedByTitle() {
    final String _sql = "select * from CaselawItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        // LimitOffsetDataSource counts the rows and reads pages with LIMIT and OFFSET over this
        // query. Passing the table name makes any write to CaselawItem invalidate the source, and
        // the paging library then calls create() again for a fresh one.
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // The list is sized to the page, so its length matches the number of rows the data
            // source asked for, or fewer at the end of the table.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits every row in page
            // order.
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // The bookmark text is rebuilt by the shared converter, the same as in every other
              // reader in this class.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // accessLevel NULL is restored as null, and any other value is read as an int.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              // Items are appended in cursor order, which preserves the title ordering of the
              // query.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CaselawItem> getAllSortedByDatePublished() {
    final String _sql = "select * from CaselawItem order by publicationDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        // Same paging setup as getAllSortedByTitle. Only the ORDER BY differs, and invalidation is
        // again tied to the CaselawItem table.
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // One new CaselawItem per row, so no object is shared between pages.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // Bookmark, highlights and categories are decoded from their stored strings through
              // the shared converter.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // The null check keeps a missing access level as null instead of 0.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CaselawItem> getAllSortedByJudgementDate() {
    final String _sql = "select * from CaselawItem order by judgementDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        // Each create() call returns a new source over the shared statement, and each source is
        // tied to table invalidation.
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // The list capacity equals the page's row count.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // The stored text goes back through fromStringToBookmark, matching the
              // bookmarkToString used when writing.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // A NULL access level becomes null and any other value an Integer.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CaselawItem> getAllSortedByViewCount() {
    final String _sql = "select * from CaselawItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        // Same limit and offset paging as the other factories. A change to a row's viewCount
        // invalidates the source, so counts that rise above 0 show up after reload.
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // Pre-sized list for this page's rows.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // The bookmark is decoded through the shared converter.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // The isNull check comes before getInt, so NULL stays null.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              // Appending in cursor order keeps the most-viewed-first order within the page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CaselawItem> searchForContent(final String search) {
    final String _sql = "select * from CaselawItem where title like ? or caseSummary like ? or judgement like ? order by judgementDate desc";
    // The query has three argument slots, one for each LIKE clause, bound in order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null search is bound as NULL. "x LIKE NULL" is never true, so the query then returns no
    // rows.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The second slot is the caseSummary comparison.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The third slot is the judgement comparison.
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The statement is bound once, before the factory exists, so every source the factory creates
    // searches for the same string.
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // The list capacity comes from the page's row count.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // The bookmark is rebuilt from its stored text.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // A NULL access level is kept as null.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              // Rows keep the latest-judgement-first order within each page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CaselawItem> getCaselawsInCategories(final String categories) {
    final String _sql = "select * from CaselawItem where categories LIKE ? order by judgementDate desc";
    // One argument slot, bound once and reused by every source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categories == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categories);
    }
    // The factory wraps the bound statement, and each source is invalidated by writes to
    // CaselawItem.
    return new DataSource.Factory<Integer, CaselawItem>() {
      @Override
      public LimitOffsetDataSource<CaselawItem> create() {
        return new LimitOffsetDataSource<CaselawItem>(__db, _statement, false, "CaselawItem") {
          @Override
          protected List<CaselawItem> convertRows(Cursor _cursor) {
            final int _cursorIndexOfJudgement = CursorUtil.getColumnIndexOrThrow(_cursor, "judgement");
            final int _cursorIndexOfCaseSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "caseSummary");
            final int _cursorIndexOfCitation = CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
            final int _cursorIndexOfJudgementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "judgementDate");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            // The list is sized to the number of rows in this page.
            final List<CaselawItem> _result = new ArrayList<CaselawItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CaselawItem _item;
              _item = new CaselawItem();
              _item.setJudgement(_cursor.getString(_cursorIndexOfJudgement));
              _item.setCaseSummary(_cursor.getString(_cursorIndexOfCaseSummary));
              _item.setCitation(_cursor.getString(_cursorIndexOfCitation));
              _item.setJudgementDate(_cursor.getLong(_cursorIndexOfJudgementDate));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmark);
              // The bookmark text is turned back into an object by the shared converter.
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
              // The isNull check keeps a missing access level as null rather than 0.
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _item.setAccessLevel(null);
              } else {
                _item.setAccessLevel(_cursor.getInt(_cursorIndexOfAccessLevel));
              }
              final boolean _tmpFeatured;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatured);
              _tmpFeatured = _tmp_4 != 0;
              _item.setFeatured(_tmpFeatured);
              // Each item is added in cursor order, so the page keeps the query's date ordering.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
