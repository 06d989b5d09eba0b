/*
 * Stores and reads FeaturedContentItem rows in a SQLite table through Room. The constructor builds
 * three statement adapters that map an item's seventeen fields onto insert, delete and update
 * statements, and each write method wraps one adapter call in its own transaction. The read
 * methods run SELECTs and rebuild items column by column. Bookmark, highlights and categories pass
 * through the shared Tax247TypeConverters instance, to text on the way in and back on the way out.
 * The two lookups return one item or null, findLastContentDate returns at most one timestamp, and
 * the two list queries return a paging factory and a LiveData, both of which query again after the
 * FeaturedContentItem table changes.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bellevia.ng.tax247.data.model.FeaturedContentItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance keeps its adapters and converter for its whole lifetime, so one instance can serve
 * every call made against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedContentDao_Impl extends FeaturedContentDao {
  // Database that every query and transaction runs on; the three adapters are built against this
  // same instance.
  private final RoomDatabase __db;

  // Writes a whole item with INSERT OR REPLACE; it is built once and reused by both insert and
  // insertItems.
  private final EntityInsertionAdapter<FeaturedContentItem> __insertionAdapterOfFeaturedContentItem;

  // Single converter instance shared by the bind methods and every row-mapping block, turning
  // bookmark, highlights and categories to and from the text stored in their columns.
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  // Deletes by contentId alone; no other field of the passed item is read.
  private final EntityDeletionOrUpdateAdapter<FeaturedContentItem> __deletionAdapterOfFeaturedContentItem;

  // Rewrites every column of the row whose contentId equals the item's contentId.
  private final EntityDeletionOrUpdateAdapter<FeaturedContentItem> __updateAdapterOfFeaturedContentItem;

  // Builds all three adapters up front; none of them touches the database until a write method
  // calls it.
  public FeaturedContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeaturedContentItem = new EntityInsertionAdapter<FeaturedContentItem>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order that bind must follow: position 1 is
        // featuredType, 3 is contentId, 13 is bookmark and 17 is isFeatured. OR REPLACE means that
        // a new row colliding with an existing key replaces the old row instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `FeaturedContentItem` (`featuredType`,`contentLink`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 17 placeholders by position for one item; the adapter calls this once for every
      // item it writes, including each element of a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedContentItem value) {
        // Each nullable string is checked first, so an absent value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getFeaturedType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeaturedType());
        }
        if (value.getContentLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentLink());
        }
        // contentId, the two dates and viewCount are bound as longs with no null check.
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
        final int _tmp;
        // Booleans are stored as 1 or 0, and every reader in this class treats any non-zero value
        // as true.
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(9, _tmp);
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
        final String _tmp_1;
        // Bookmark has no column type of its own, so it goes through the converter; the string it
        // returns is stored, and a null result becomes SQL NULL.
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        // Highlights and, below, categories are likewise flattened into one text column each;
        // every reader must use the matching fromString converter for the value to round-trip.
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        // accessLevel is a nullable Integer, so an absent value is kept as NULL rather than 0; the
        // readers restore it with an isNull check.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
      }
    };
    // Adapter behind delete; only the key column takes part in the statement.
    this.__deletionAdapterOfFeaturedContentItem = new EntityDeletionOrUpdateAdapter<FeaturedContentItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FeaturedContentItem` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedContentItem value) {
        // Only the key is bound. An item with no matching row deletes nothing and raises no error.
        stmt.bindLong(1, value.getContentId());
      }
    };
    // Adapter behind update, mirroring the insert adapter's bindings plus a WHERE key.
    this.__updateAdapterOfFeaturedContentItem = new EntityDeletionOrUpdateAdapter<FeaturedContentItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw, so the transaction
        // in update rolls back. The SET clause writes contentId from the same value that the WHERE
        // clause matches, so an update cannot move a row to another id.
        return "UPDATE OR ABORT `FeaturedContentItem` SET `featuredType` = ?,`contentLink` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedContentItem value) {
        // Positions 1 to 17 are bound exactly as in the insert adapter; only position 18 is added.
        if (value.getFeaturedType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeaturedType());
        }
        if (value.getContentLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentLink());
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
        final int _tmp;
        _tmp = value.isPublished() ? 1 : 0;
        stmt.bindLong(9, _tmp);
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
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAccessLevel());
        }
        final int _tmp_4;
        _tmp_4 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        // Position 18 is the WHERE key. Example: an item with contentId 42 rewrites the row with
        // contentId 42; if no such row exists, nothing changes and no exception is raised.
        stmt.bindLong(18, value.getContentId());
      }
    };
  }

  // Stores one item, replacing any row it collides with.
  @Override
  public void insert(final FeaturedContentItem item) {
    // Room guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The write runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeaturedContentItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a batch through the same adapter and the same replace rule.
  @Override
  public void insertItems(final FeaturedContentItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so if any row fails, none of the batch is kept. An empty
      // array just commits an empty transaction.
      __insertionAdapterOfFeaturedContentItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row keyed by the item's contentId in its own transaction.
  @Override
  public void delete(final FeaturedContentItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here, so callers cannot tell
      // whether the item existed.
      __deletionAdapterOfFeaturedContentItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the item's contentId.
  @Override
  public void update(final FeaturedContentItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An abort from the UPDATE OR ABORT statement reaches the caller as an exception, after
      // endTransaction has rolled back.
      __updateAdapterOfFeaturedContentItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking lookup by contentId that runs on the caller's thread.
  @Override
  public FeaturedContentItem findById(final long contentId) {
    // If several rows share the contentId, only the one the cursor yields first is mapped; with no
    // match the result is null.
    final String _sql = "select * from FeaturedContentItem where contentId = ? ";
    // The statement comes from Room's shared pool, sized for one argument. The release in the
    // finally block hands it back, so it must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the column order of select * does not matter, and a
      // missing column throws instead of being read from the wrong position.
      final int _cursorIndexOfFeaturedType = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredType");
      final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLink");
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
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final FeaturedContentItem _result;
      // Only moveToFirst is called, so at most one row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new FeaturedContentItem();
        final String _tmpFeaturedType;
        _tmpFeaturedType = _cursor.getString(_cursorIndexOfFeaturedType);
        _result.setFeaturedType(_tmpFeaturedType);
        final String _tmpContentLink;
        _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
        _result.setContentLink(_tmpContentLink);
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
        final boolean _tmpPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublished);
        // Any non-zero stored value reads as true: 1 or 2 both give true, and 0 gives false.
        _tmpPublished = _tmp != 0;
        _result.setPublished(_tmpPublished);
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
        // Text columns go back through the converters, the reverse of the conversions done in
        // bind.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        final Integer _tmpAccessLevel;
        // isNull is checked first, so a NULL column yields a null Integer instead of a number read
        // by getInt.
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
      // The cursor is closed before the pooled statement is released, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup that must match both the id and the featured type.
  @Override
  public FeaturedContentItem findByTypeAndId(final long contentId, final String contentType) {
    // The contentType argument is compared with the featuredType column; the contentType column
    // plays no part in this filter.
    final String _sql = "select * from FeaturedContentItem where contentId = ? and featuredType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    // A null contentType binds NULL, and featuredType = NULL is never true in SQL, so such a call
    // returns null even for rows whose featuredType is NULL.
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeaturedType = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredType");
      final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLink");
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
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final FeaturedContentItem _result;
      // The mapping matches findById field for field. Any change to the column set has to be made
      // in all four readers in this class.
      if(_cursor.moveToFirst()) {
        _result = new FeaturedContentItem();
        final String _tmpFeaturedType;
        _tmpFeaturedType = _cursor.getString(_cursorIndexOfFeaturedType);
        _result.setFeaturedType(_tmpFeaturedType);
        final String _tmpContentLink;
        _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
        _result.setContentLink(_tmpContentLink);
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
        final boolean _tmpPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublished);
        _tmpPublished = _tmp != 0;
        _result.setPublished(_tmpPublished);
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
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // LIMIT 0, 1 means offset 0 and count 1, so only the newest modifiedDate is read. The list
    // holds one element when the table has rows and is empty when it has none, so callers must
    // check its size before reading element 0.
    final String _sql = "select modifiedDate from FeaturedContentItem order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity comes from the row count, which the LIMIT keeps at zero or one.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is the only selected column. A NULL value is added as a null element instead of
        // being read as a number.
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

  // Returns a factory, not data; nothing is queried until the paging library calls create and
  // loads a range.
  @Override
  public DataSource.Factory<Integer, FeaturedContentItem> getAllSortedByDate() {
    // Ascending order, oldest modifiedDate first, the opposite of the dashboard query.
    final String _sql = "select * from FeaturedContentItem order by modifiedDate";
    // This one statement is acquired once and shared by every data source the factory produces.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, FeaturedContentItem>() {
      @Override
      public LimitOffsetDataSource<FeaturedContentItem> create() {
        // Each create call returns a fresh source. The paging library wraps the statement in a
        // count query and LIMIT/OFFSET windows. Because the source watches the named table, any
        // write to FeaturedContentItem invalidates it, so a new source is created from this
        // factory. The false argument means the page queries are not run inside a transaction.
        return new LimitOffsetDataSource<FeaturedContentItem>(__db, _statement, false, "FeaturedContentItem") {
          @SuppressWarnings("unchecked")
          @Override
          protected List<FeaturedContentItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfFeaturedType = CursorUtil.getColumnIndexOrThrow(cursor, "featuredType");
            final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(cursor, "contentLink");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(cursor, "synopsis");
            final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(cursor, "displayContent");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate");
            final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(cursor, "viewCount");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark");
            final int _cursorIndexOfHighlights = CursorUtil.getColumnIndexOrThrow(cursor, "highlights");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(cursor, "accessLevel");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
            // Capacity is the page's row count, so the list never has to grow.
            final List<FeaturedContentItem> _result = new ArrayList<FeaturedContentItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FeaturedContentItem _item;
              _item = new FeaturedContentItem();
              final String _tmpFeaturedType;
              _tmpFeaturedType = cursor.getString(_cursorIndexOfFeaturedType);
              _item.setFeaturedType(_tmpFeaturedType);
              final String _tmpContentLink;
              _tmpContentLink = cursor.getString(_cursorIndexOfContentLink);
              _item.setContentLink(_tmpContentLink);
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
              final boolean _tmpPublished;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp != 0;
              _item.setPublished(_tmpPublished);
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

  // Nothing is queried here; the query runs only once the returned LiveData has an active
  // observer.
  @Override
  public LiveData<List<FeaturedContentItem>> getDashboardFeaturedContent() {
    // LIMIT 0, 20 means offset 0 and count 20. A table with 5 rows yields 5 items, and one with 50
    // rows yields the 20 most recently modified.
    final String _sql = "select * from FeaturedContentItem order by modifiedDate desc limit 0, 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable when it becomes active and again after each change to
    // FeaturedContentItem while it is observed. The false argument means each run is not wrapped
    // in a transaction, and the query runs on Room's background executor rather than the
    // observer's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FeaturedContentItem"}, false, new Callable<List<FeaturedContentItem>>() {
      @Override
      public List<FeaturedContentItem> call() throws Exception {
        // Each run opens a new cursor on the same statement and closes it in finally; the
        // statement itself stays acquired so later runs can reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFeaturedType = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredType");
          final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLink");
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
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final List<FeaturedContentItem> _result = new ArrayList<FeaturedContentItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeaturedContentItem _item;
            _item = new FeaturedContentItem();
            final String _tmpFeaturedType;
            _tmpFeaturedType = _cursor.getString(_cursorIndexOfFeaturedType);
            _item.setFeaturedType(_tmpFeaturedType);
            final String _tmpContentLink;
            _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
            _item.setContentLink(_tmpContentLink);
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
            final boolean _tmpPublished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp != 0;
            _item.setPublished(_tmpPublished);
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage collected,
      // because any later run still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
