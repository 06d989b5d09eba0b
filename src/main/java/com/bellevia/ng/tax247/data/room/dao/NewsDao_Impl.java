/*
 * Stores and reads news items in the NewsItem SQLite table through Room. Writes go through three
 * statement adapters and one shared delete-all statement, and each write runs in its own
 * transaction. Reads turn cursor rows back into NewsItem or BasicContentListing objects. A single
 * type-converter instance is shared by every bind and read; it turns the bookmark, highlights and
 * categories fields to and from strings, so both directions must stay in step. List screens get
 * either paging factories, whose data sources reload when the table changes, or LiveData that
 * reruns its query on each change to NewsItem.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.bellevia.ng.tax247.data.model.ContentCategory;
import com.bellevia.ng.tax247.data.model.NewsItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract NewsDao queries against the RoomDatabase passed to the constructor. An
 * instance holds no row data, only statements and the converter.
 */
public final class NewsDao_Impl extends NewsDao {
  /**
   * Database that owns every statement here; all transactions, queries and invalidation tracking
   * run against it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert-or-replace statement used by insert and insertItems.
   */
  private final EntityInsertionAdapter<NewsItem> __insertionAdapterOfNewsItem;

  /**
   * Deletes one row matched by contentId; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<NewsItem> __deletionAdapterOfNewsItem;

  /**
   * Rewrites every column of the row whose contentId matches; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<NewsItem> __updateAdapterOfNewsItem;

  /**
   * Statement for clearing the table, borrowed and handed back by deleteAllItems.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  /**
   * One converter instance per DAO. The to-string methods used when binding and the from-string
   * methods used when reading must agree on format, or stored bookmarks, highlights and categories
   * will not read back.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Builds the write adapters up front. Each adapter supplies its SQL through createQuery and
   * fills the placeholders in bind, so the index passed to each bind call must match the column's
   * position in that SQL.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns and fifteen placeholders, bound by position 1 to 15 below. If the insert
        // breaks a uniqueness constraint, OR REPLACE removes the clashing row and writes the new
        // one instead of failing, so a clashing row is overwritten in every column rather than
        // merged.
        return "INSERT OR REPLACE INTO `NewsItem` (`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per item written; it reads each getter and never changes the item.
      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // contentId, both dates and viewCount are primitives and are always bound as numbers. Each
        // string field is checked and bound as SQL NULL when absent, because bindString does not
        // accept null.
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
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and the readers
        // turn them back with a non-zero test.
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
        final String _tmp_1;
        // The converter flattens the bookmark to text, and a null result is stored as SQL NULL;
        // fromStringToBookmark must accept the same text when reading.
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        // Highlights, like categories below, are stored as one text column, so SQL sees only the
        // whole converted string.
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // accessLevel is an Integer, so unlike the other numbers it may be absent, and it is then
        // stored as NULL rather than as a number.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAccessLevel());
        }
        final int _tmp_4;
        // isFeatured uses the same 1/0 encoding as isPublished.
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    this.__deletionAdapterOfNewsItem = new EntityDeletionOrUpdateAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Only contentId is bound, so every other field of the passed item is ignored. An item
        // with a matching id but different contents still deletes the row.
        return "DELETE FROM `NewsItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfNewsItem = new EntityDeletionOrUpdateAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen for the SET list, in the same order as the insert, plus
        // the WHERE key at position 16. OR ABORT undoes this statement's change and raises an
        // error if a constraint fails.
        return "UPDATE OR ABORT `NewsItem` SET `contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // Positions 1 to 15 repeat the insert binding exactly, so keep both bind methods in step
        // when a column is added or moved.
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
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        // The WHERE key comes from the same getter as position 1. The row is therefore found by
        // the item's current id and the id itself never changes; an item whose id matches no row
        // updates nothing.
        stmt.bindLong(16, value.getContentId());
      }
    };
    // Has no placeholders, so the one compiled statement can be handed out again each time it is
    // not already in use.
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in NewsItem is removed.
        final String _query = "DELETE FROM NewsItem";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction. endTransaction in finally rolls back unless
   * setTransactionSuccessful was reached, so a failing bind or insert leaves the table unchanged.
   */
  @Override
  public void insert(final NewsItem newsItem) {
    // Guards against running this blocking call inside a suspending transaction; every method here
    // opens with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(newsItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items go into one transaction, so either every row is written or, if any insert throws,
   * none are. An empty array commits a transaction that changes nothing. Because of OR REPLACE, a
   * later item in the array overwrites an earlier one it clashes with.
   */
  @Override
  public void insertItems(final NewsItem... newsItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(newsItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the id and runs the delete. An item with no stored row deletes nothing, and the
   * affected-row count that handle returns is dropped.
   */
  @Override
  public void delete(final NewsItem newsItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewsItem.handle(newsItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches by contentId only. When no row has that id, nothing is written and, unlike insert, no
   * row is added.
   */
  @Override
  public void update(final NewsItem newsItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewsItem.handle(newsItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Borrows the shared statement before opening the transaction and hands it back in finally after
   * ending it, so the statement is released for reuse even when the delete throws.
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
   * Looks up one row by contentId and rebuilds every NewsItem field from it, or returns null when
   * no row matches. Column positions are resolved by name first, so the mapping holds whatever
   * column order select * returns. The cursor and the acquired query are freed in finally on every
   * path.
   */
  @Override
  public NewsItem findById(final long contentId) {
    final String _sql = "select * from NewsItem where contentId = ? ";
    // The 1 is the placeholder count. The acquired query is recycled by release below, so it must
    // not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread. false asks for the cursor without a copy, and
    // null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a renamed column fails
      // here rather than reading the wrong data.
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
      final NewsItem _result;
      // Only the first row is read; any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new NewsItem();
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        // Any non-zero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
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
        // bookmark, highlights and categories come back as text and are rebuilt by the converter's
        // from-string methods, which receive null when the column is NULL.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final List<ContentCategory> _tmpCategories;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_3);
        _result.setCategories(_tmpCategories);
        final Integer _tmpAccessLevel;
        // accessLevel is tested for NULL first, so a missing value stays null instead of being
        // read as a number.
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
        // With no matching row the caller gets null, not an empty item.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the largest modifiedDate in the table, wrapped in a list. LIMIT 0, 1 means skip none
   * and take one, so the list has at most one element and is empty when the table has no rows. For
   * stored dates 100 and 250 it returns [250].
   */
  @Override
  public List<Long> findLastContentDate() {
    final String _sql = "select modifiedDate from NewsItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor, which holds at most one row here.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is the only selected column. A NULL value becomes a null element rather than 0.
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
   * Returns a paging factory over all items ordered by title ascending; in SQLite, rows with a
   * NULL title sort before every text title. The query is built once here and shared by each data
   * source the factory creates.
   */
  @Override
  public DataSource.Factory<Integer, NewsItem> getAllSortedByTitle() {
    final String _sql = "select * from NewsItem order by title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, NewsItem>() {
      // Each call makes a fresh data source tied to the NewsItem table. A change there invalidates
      // it, and the pager must then obtain a new one through this method.
      @Override
      public LimitOffsetDataSource<NewsItem> create() {
        // false means page loads are not wrapped in a transaction. The data source adds LIMIT and
        // OFFSET to the shared query to fetch each page.
        return new LimitOffsetDataSource<NewsItem>(__db, _statement, false, "NewsItem") {
          @Override
          protected List<NewsItem> convertRows(Cursor cursor) {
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
            // Capacity is the page's row count, so an empty page gives an empty list.
            final List<NewsItem> _result = new ArrayList<NewsItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsItem _item;
              _item = new NewsItem();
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
              final List<ContentCategory> _tmpCategories;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_3);
              _item.setCategories(_tmpCategories);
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
   * Same paging setup as getAllSortedByTitle, but ordered by publicationDate with the largest
   * value first. Rows with equal dates come in no set order.
   */
  @Override
  public DataSource.Factory<Integer, NewsItem> getAllSortedByDatePublished() {
    final String _sql = "select * from NewsItem order by publicationDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, NewsItem>() {
      @Override
      public LimitOffsetDataSource<NewsItem> create() {
        return new LimitOffsetDataSource<NewsItem>(__db, _statement, false, "NewsItem") {
          @Override
          protected List<NewsItem> convertRows(Cursor cursor) {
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
            final List<NewsItem> _result = new ArrayList<NewsItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsItem _item;
              _item = new NewsItem();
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
              final List<ContentCategory> _tmpCategories;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_3);
              _item.setCategories(_tmpCategories);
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
   * Returns LiveData with a short listing of the 20 most recently modified items. LIMIT 0, 20
   * skips none and takes 20, so 35 rows yield the first 20 by modifiedDate descending and 5 rows
   * yield 5. Only five columns are read, and they map into BasicContentListing rather than
   * NewsItem.
   */
  @Override
  public LiveData<List<BasicContentListing>> getNewsItemsForDashboard() {
    final String _sql = "select contentId, title, synopsis, publicationDate, categories from NewsItem order by modifiedDate desc limit 0, 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns call whenever the NewsItem table changes while the LiveData
    // is observed. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NewsItem"}, false, new Callable<List<BasicContentListing>>() {
      @Override
      public List<BasicContentListing> call() throws Exception {
        // Each run opens a new cursor on the same bound query and closes it in finally, but keeps
        // the query itself for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // List order follows the query's modifiedDate descending order.
          final List<BasicContentListing> _result = new ArrayList<BasicContentListing>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasicContentListing _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            final Long _tmpPublicationDate;
            // Here publicationDate is read as a nullable Long, so a NULL column gives null,
            // whereas the NewsItem readers take it as a primitive long.
            if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
            }
            final List<ContentCategory> _tmpCategories;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp);
            // Arguments are passed in the order id, title, synopsis, publication date, categories.
            _item = new BasicContentListing(_tmpContentId,_tmpTitle,_tmpSynopsis,_tmpPublicationDate,_tmpCategories);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query has to outlive every run of call, so it is released only when the garbage
      // collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same listing as getNewsItemsForDashboard, but filtered on the categories column. The whole
   * list is converted to one string and bound to the single placeholder. IN (?) therefore compares
   * each row's stored categories text with that one string, and a row matches only when its text
   * is exactly equal to it.
   */
  @Override
  public LiveData<List<BasicContentListing>> getNewsItemsForDashboardInCategories(
      List<ContentCategory> contentCategories) {
    final String _sql = "select contentId, title, synopsis, publicationDate, categories from NewsItem where categories IN (?) order by modifiedDate desc limit 0, 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __tax247TypeConverters.fromContentCategoriesToString(contentCategories);
    // A null conversion is bound as NULL. In SQL, categories IN (NULL) is never true, so the
    // LiveData then delivers an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The binding above is done once, so every rerun after a table change uses the same categories
    // value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NewsItem"}, false, new Callable<List<BasicContentListing>>() {
      @Override
      public List<BasicContentListing> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
          final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // Rows keep the modifiedDate descending order of the query.
          final List<BasicContentListing> _result = new ArrayList<BasicContentListing>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasicContentListing _item;
            final long _tmpContentId;
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSynopsis;
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
            final Long _tmpPublicationDate;
            if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
              _tmpPublicationDate = null;
            } else {
              _tmpPublicationDate = _cursor.getLong(_cursorIndexOfPublicationDate);
            }
            final List<ContentCategory> _tmpCategories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_1);
            _item = new BasicContentListing(_tmpContentId,_tmpTitle,_tmpSynopsis,_tmpPublicationDate,_tmpCategories);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Paging over items viewed at least once. viewCount > 0 drops rows with 0, so stored counts 12,
   * 0 and 3 give pages ordered 12 then 3.
   */
  @Override
  public DataSource.Factory<Integer, NewsItem> getAllSortedByViewCount() {
    final String _sql = "select * from NewsItem where viewCount > 0 order by viewCount desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, NewsItem>() {
      @Override
      public LimitOffsetDataSource<NewsItem> create() {
        // Data sources from this factory reload when NewsItem changes, so an item whose count
        // rises from 0 appears after the next invalidation.
        return new LimitOffsetDataSource<NewsItem>(__db, _statement, false, "NewsItem") {
          @Override
          protected List<NewsItem> convertRows(Cursor cursor) {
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
            final List<NewsItem> _result = new ArrayList<NewsItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsItem _item;
              _item = new NewsItem();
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
              final List<ContentCategory> _tmpCategories;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_3);
              _item.setCategories(_tmpCategories);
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
   * Paging over items whose title or displayContent matches the given pattern with LIKE. The same
   * string is bound as is to both placeholders, with no wildcards added: "tax" matches only a
   * title or body equal to it, while "%tax%" matches any that contain it. SQLite's LIKE ignores
   * case for ASCII letters by default. A null query binds NULL, which makes both tests NULL and
   * returns no rows.
   */
  @Override
  public DataSource.Factory<Integer, NewsItem> searchForNews(String query) {
    final String _sql = "select * from NewsItem where title like ? or displayContent like ?";
    // 2 is the placeholder count, one for each LIKE test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The second placeholder, for displayContent, gets the same value as the first.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return new DataSource.Factory<Integer, NewsItem>() {
      @Override
      public LimitOffsetDataSource<NewsItem> create() {
        // Every data source from this factory reuses the query bound above, so a different search
        // needs a new call to searchForNews.
        return new LimitOffsetDataSource<NewsItem>(__db, _statement, false, "NewsItem") {
          @Override
          protected List<NewsItem> convertRows(Cursor cursor) {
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
            final List<NewsItem> _result = new ArrayList<NewsItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NewsItem _item;
              _item = new NewsItem();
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
              final List<ContentCategory> _tmpCategories;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfCategories);
              _tmpCategories = __tax247TypeConverters.fromStringToContentCategories(_tmp_3);
              _item.setCategories(_tmpCategories);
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
