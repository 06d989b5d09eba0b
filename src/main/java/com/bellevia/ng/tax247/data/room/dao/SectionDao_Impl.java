/*
 * Stores and reads ActSection records in the ActSection SQLite table through Room, implementing
 * the abstract methods of SectionDao. The constructor prepares five write statements once: an
 * insert-or-replace, a delete and an update keyed by contentId, and two bulk deletes. Each write
 * method runs its statement inside a database transaction that commits only if the statement
 * returns normally. Reads bind their parameters into a pooled RoomSQLiteQuery, map each cursor row
 * column by column into a new ActSection, and return one entity, a list, a count, or an observable
 * or paged source. Legislation, bookmark, highlights and categories pass through one shared
 * converter instance on the way in and out, and booleans are stored as 1 or 0.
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

import com.bellevia.ng.tax247.data.model.ActSection;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends SectionDao and fills in each abstract query with Room runtime calls. Each instance is
 * tied to the RoomDatabase passed to its constructor, and the adapters and shared statements built
 * there are reused by every later call.
 */
@SuppressWarnings("unchecked")
public final class SectionDao_Impl extends SectionDao {
  /**
   * Database handle used for transactions, for running queries and for the invalidation tracker
   * that drives the LiveData and paging results.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many entities with the INSERT OR REPLACE statement built in the constructor; its
   * bind method supplies the value for each of the 19 placeholders.
   */
  private final EntityInsertionAdapter<ActSection> __insertionAdapterOfActSection;

  /**
   * Deletes by contentId only, so every other field of the entity passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ActSection> __deletionAdapterOfActSection;

  /**
   * Rewrites every column of the row whose contentId matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter<ActSection> __updateAdapterOfActSection;

  /**
   * Reusable statement for clearing the table; each acquire is paired with a release so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSections;

  /**
   * Same reuse pattern as above, with one placeholder that is bound to the legislation value
   * before each execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSectionsForLegislation;

  /**
   * One converter instance per DAO, shared by every bind and every row mapping, so writes and
   * reads use the same encodings for legislation, bookmark, highlights and categories.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Only stores the database and builds the adapters and shared statements; no SQL is executed
   * here.
   */
  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind for each entity before executing
    // the statement.
    this.__insertionAdapterOfActSection = new EntityInsertionAdapter<ActSection>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key or unique constraint replaces
        // the old row instead of failing, so inserting a section again overwrites the stored one.
        // The column order here fixes the placeholder indexes used in bind.
        return "INSERT OR REPLACE INTO `ActSection` (`sectionNumber`,`sectionSort`,`sectionLabel`,`legislation`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSection value) {
        // Indexes 1 to 19 follow the column list in createQuery; reordering either side without
        // the other would write values into the wrong columns. Primitive getters are bound
        // directly, so these fields never produce NULL.
        stmt.bindLong(1, value.getSectionNumber());
        stmt.bindLong(2, value.getSectionSort());
        // Reference-typed strings get an explicit bindNull, so that a missing value is stored as
        // SQL NULL.
        if (value.getSectionLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionLabel());
        }
        final Long _tmp;
        // The converter reduces the legislation object to a Long key, and a null result stores
        // NULL. This key is what deleteSectionsForLegislation and the legislation queries compare
        // against.
        _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // contentId is a primitive long and always has a value; delete and update match rows on
        // it.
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
        // Dates are bound as raw longs with no conversion; findLastContentDate orders by this
        // numeric value.
        stmt.bindLong(9, value.getModifiedDate());
        stmt.bindLong(10, value.getPublicationDate());
        final int _tmp_1;
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and the readers
        // treat any nonzero value as true.
        _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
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
        final String _tmp_2;
        // Bookmark, highlights and categories are stored as text produced by the converter. The
        // matching fromString methods must parse whatever these return, or the values will not
        // survive a write followed by a read.
        _tmp_2 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        // accessLevel is a nullable Integer, so an absent level is stored as NULL rather than 0.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccessLevel());
        }
        final int _tmp_5;
        _tmp_5 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
      }
    };
    // The delete statement matches on contentId alone.
    this.__deletionAdapterOfActSection = new EntityDeletionOrUpdateAdapter<ActSection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ActSection` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSection value) {
        // The only placeholder is contentId; if no row has it, the delete changes nothing and
        // raises no error.
        stmt.bindLong(1, value.getContentId());
      }
    };
    // Binds the same 19 columns as the insert, plus a 20th placeholder for the WHERE clause.
    this.__updateAdapterOfActSection = new EntityDeletionOrUpdateAdapter<ActSection>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, which skips
        // setTransactionSuccessful in update, so the enclosing transaction rolls back. An entity
        // whose contentId matches no row updates nothing.
        return "UPDATE OR ABORT `ActSection` SET `sectionNumber` = ?,`sectionSort` = ?,`sectionLabel` = ?,`legislation` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSection value) {
        // Must stay in the same order as the SET list; indexes 1 to 19 mirror the insert binding
        // exactly.
        stmt.bindLong(1, value.getSectionNumber());
        stmt.bindLong(2, value.getSectionSort());
        if (value.getSectionLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionLabel());
        }
        final Long _tmp;
        _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // contentId is also written in the SET list, but the WHERE clause uses the same value, so
        // the key itself never changes here.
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
        final int _tmp_1;
        _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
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
        final String _tmp_2;
        _tmp_2 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccessLevel());
        }
        final int _tmp_5;
        _tmp_5 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        // Index 20 is the WHERE placeholder. For an entity with contentId 42, both index 5 and
        // index 20 receive 42, so the row keyed 42 is rewritten in place.
        stmt.bindLong(20, value.getContentId());
      }
    };
    // The statement has no placeholders, so the acquired statement is executed as it is.
    this.__preparedStmtOfDeleteAllSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActSection";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSectionsForLegislation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound legislation value is compared with the Long that the converter stored, not
        // with the legislation object.
        final String _query = "delete from ActSection where legislation = ?";
        return _query;
      }
    };
  }

  /**
   * Stores one section in its own transaction, replacing any conflicting row.
   */
  @Override
  public void insert(final ActSection record) {
    // Throws if the thread is already inside a suspending Room transaction, where a blocking
    // transaction like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // If anything throws before setTransactionSuccessful, the flag stays unset and endTransaction
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActSection.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and commits only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final ActSection... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActSection.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActSection record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's contentId and executes the delete.
      __deletionAdapterOfActSection.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ActSection record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error; only a thrown exception prevents the commit.
      __updateAdapterOfActSection.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSections() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so the statement goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSections.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, whatever its legislation, inside the transaction opened above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSections.release(_stmt);
    }
  }

  /**
   * Removes all sections with one legislation key in a single transaction.
   */
  @Override
  public void deleteSectionsForLegislation(final long legislation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionsForLegislation.acquire();
    // Binding happens before beginTransaction, on the statement this call holds until it releases
    // it.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, legislation);
    __db.beginTransaction();
    try {
      // Rows whose legislation column is NULL never satisfy the equality test, so this delete
      // keeps them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when the delete throws, so later calls can reuse the cached statement.
      __preparedStmtOfDeleteSectionsForLegislation.release(_stmt);
    }
  }

  @Override
  public ActSection findById(final long contentId) {
    final String _sql = "select * from ActSection where contentId = ? ";
    // Borrowed from Room's query pool with one argument slot; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread and returns a cursor that this method
    // must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before mapping; a column missing from the
      // result throws here rather than producing a partly filled entity.
      final int _cursorIndexOfSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNumber");
      final int _cursorIndexOfSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSort");
      final int _cursorIndexOfSectionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionLabel");
      final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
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
      final ActSection _result;
      // moveToFirst is false for an empty result, which leads to the null return; when several
      // rows match, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new ActSection();
        final long _tmpSectionNumber;
        // Primitive columns are read without a null check, unlike legislation and accessLevel
        // below.
        _tmpSectionNumber = _cursor.getLong(_cursorIndexOfSectionNumber);
        _result.setSectionNumber(_tmpSectionNumber);
        final long _tmpSectionSort;
        _tmpSectionSort = _cursor.getLong(_cursorIndexOfSectionSort);
        _result.setSectionSort(_tmpSectionSort);
        final String _tmpSectionLabel;
        _tmpSectionLabel = _cursor.getString(_cursorIndexOfSectionLabel);
        _result.setSectionLabel(_tmpSectionLabel);
        final Long _tmpLegislation;
        // The null check keeps a NULL column from being read as a number, so the converter
        // receives null and decides what legislation the entity gets.
        if (_cursor.isNull(_cursorIndexOfLegislation)) {
          _tmpLegislation = null;
        } else {
          _tmpLegislation = _cursor.getLong(_cursorIndexOfLegislation);
        }
        // Turns the stored Long back into the legislation object, the reverse of
        // fromLegislationToInt used on write.
        _result.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmpLegislation));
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
        // Decodes the 1 or 0 written on insert: a stored 1 gives true and a stored 0 gives false.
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
        // getString yields null for a NULL column, and that null is passed straight to the
        // converter.
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmp_3));
        final Integer _tmpAccessLevel;
        // Keeps "no access level" (null) apart from level 0.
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
      // Cursor and pooled statement are freed in finally: on success, on a null result and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActSection findByLegislationWithIndex(final long legislation, final long sectionSort) {
    // The query has no ORDER BY, so if several rows share this legislation and sectionSort, which
    // one is returned is not fixed.
    final String _sql = "select * from ActSection where legislation = ? and sectionSort = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameter indexes follow the placeholders from left to right: 1 is legislation and 2 is
    // sectionSort.
    _statement.bindLong(_argIndex, legislation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sectionSort);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNumber");
      final int _cursorIndexOfSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSort");
      final int _cursorIndexOfSectionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionLabel");
      final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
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
      final ActSection _result;
      // Uses the same mapping as findById: an empty result gives null, otherwise the first row
      // becomes a new entity.
      if(_cursor.moveToFirst()) {
        _result = new ActSection();
        final long _tmpSectionNumber;
        _tmpSectionNumber = _cursor.getLong(_cursorIndexOfSectionNumber);
        _result.setSectionNumber(_tmpSectionNumber);
        final long _tmpSectionSort;
        _tmpSectionSort = _cursor.getLong(_cursorIndexOfSectionSort);
        _result.setSectionSort(_tmpSectionSort);
        final String _tmpSectionLabel;
        _tmpSectionLabel = _cursor.getString(_cursorIndexOfSectionLabel);
        _result.setSectionLabel(_tmpSectionLabel);
        final Long _tmpLegislation;
        if (_cursor.isNull(_cursorIndexOfLegislation)) {
          _tmpLegislation = null;
        } else {
          _tmpLegislation = _cursor.getLong(_cursorIndexOfLegislation);
        }
        _result.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmpLegislation));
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
      // The result is a separate entity; changing it does not touch the database until it is
      // passed to update or insert.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ActSection>> findByLegislationId(final long legislation) {
    final String _sql = "select * from ActSection where legislation = ? order by sectionSort";
    // The statement is bound once here and kept for the LiveData's lifetime, so every
    // recomputation uses the same legislation value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, legislation);
    // The table list tells the invalidation tracker which table's changes make it rerun call;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActSection"}, false, new Callable<List<ActSection>>() {
      @Override
      public List<ActSection> call() throws Exception {
        // Runs on a background executor each time the LiveData recomputes; the cursor is closed
        // after each run, but the statement is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNumber");
          final int _cursorIndexOfSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSort");
          final int _cursorIndexOfSectionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionLabel");
          final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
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
          // The list is sized to the row count; an empty result gives an empty list, never null.
          final List<ActSection> _result = new ArrayList<ActSection>(_cursor.getCount());
          // Rows are added in cursor order, which is the query's sectionSort order; rows with
          // equal sectionSort come out in no fixed order.
          while(_cursor.moveToNext()) {
            final ActSection _item;
            _item = new ActSection();
            final long _tmpSectionNumber;
            _tmpSectionNumber = _cursor.getLong(_cursorIndexOfSectionNumber);
            _item.setSectionNumber(_tmpSectionNumber);
            final long _tmpSectionSort;
            _tmpSectionSort = _cursor.getLong(_cursorIndexOfSectionSort);
            _item.setSectionSort(_tmpSectionSort);
            final String _tmpSectionLabel;
            _tmpSectionLabel = _cursor.getString(_cursorIndexOfSectionLabel);
            _item.setSectionLabel(_tmpSectionLabel);
            final Long _tmpLegislation;
            if (_cursor.isNull(_cursorIndexOfLegislation)) {
              _tmpLegislation = null;
            } else {
              _tmpLegislation = _cursor.getLong(_cursorIndexOfLegislation);
            }
            _item.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmpLegislation));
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
            // Each row becomes its own entity; no instance is shared between rows or between
            // reruns.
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

  @Override
  public LiveData<List<ActSection>> getSectionsWithinRange(final long legislation,
      final long minNumber, final long maxNumber) {
    // Both bounds are inclusive: with minNumber 3 and maxNumber 5 over sectionNumbers 1 to 8, rows
    // 3, 4 and 5 match, and if minNumber exceeds maxNumber nothing matches. The sort is by
    // sectionSort, so the list need not be in sectionNumber order.
    final String _sql = "select * from ActSection where legislation = ? and sectionNumber >= ? and sectionNumber <= ? order by sectionSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Index 1 is legislation, 2 is the lower bound and 3 is the upper bound, matching the
    // placeholders from left to right.
    _statement.bindLong(_argIndex, legislation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minNumber);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxNumber);
    // Same invalidation setup as findByLegislationId: any write to ActSection reruns the range
    // query with the values bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActSection"}, false, new Callable<List<ActSection>>() {
      @Override
      public List<ActSection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNumber");
          final int _cursorIndexOfSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSort");
          final int _cursorIndexOfSectionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionLabel");
          final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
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
          // A range with no matching rows yields an empty list.
          final List<ActSection> _result = new ArrayList<ActSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActSection _item;
            _item = new ActSection();
            final long _tmpSectionNumber;
            _tmpSectionNumber = _cursor.getLong(_cursorIndexOfSectionNumber);
            _item.setSectionNumber(_tmpSectionNumber);
            final long _tmpSectionSort;
            _tmpSectionSort = _cursor.getLong(_cursorIndexOfSectionSort);
            _item.setSectionSort(_tmpSectionSort);
            final String _tmpSectionLabel;
            _tmpSectionLabel = _cursor.getString(_cursorIndexOfSectionLabel);
            _item.setSectionLabel(_tmpSectionLabel);
            final Long _tmpLegislation;
            if (_cursor.isNull(_cursorIndexOfLegislation)) {
              _tmpLegislation = null;
            } else {
              _tmpLegislation = _cursor.getLong(_cursorIndexOfLegislation);
            }
            _item.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmpLegislation));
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

  @Override
  public DataSource.Factory<Integer, ActSection> getSections(final long legislation) {
    final String _sql = "select * from ActSection where legislation = ? order by sectionSort";
    // One statement is shared by every data source this factory creates, so all of them page over
    // the same legislation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, legislation);
    return new DataSource.Factory<Integer, ActSection>() {
      @Override
      public LimitOffsetDataSource<ActSection> create() {
        // LimitOffsetDataSource wraps the bound query with LIMIT and OFFSET for each page and
        // watches the named table for changes; false means the loads are not run in a transaction.
        return new LimitOffsetDataSource<ActSection>(__db, _statement, false, "ActSection") {
          @Override
          protected List<ActSection> convertRows(Cursor cursor) {
            final int _cursorIndexOfSectionNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sectionNumber");
            final int _cursorIndexOfSectionSort = CursorUtil.getColumnIndexOrThrow(cursor, "sectionSort");
            final int _cursorIndexOfSectionLabel = CursorUtil.getColumnIndexOrThrow(cursor, "sectionLabel");
            final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(cursor, "legislation");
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
            // A page past the end of the data produces an empty list.
            final List<ActSection> _result = new ArrayList<ActSection>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ActSection _item;
              _item = new ActSection();
              final long _tmpSectionNumber;
              _tmpSectionNumber = cursor.getLong(_cursorIndexOfSectionNumber);
              _item.setSectionNumber(_tmpSectionNumber);
              final long _tmpSectionSort;
              _tmpSectionSort = cursor.getLong(_cursorIndexOfSectionSort);
              _item.setSectionSort(_tmpSectionSort);
              final String _tmpSectionLabel;
              _tmpSectionLabel = cursor.getString(_cursorIndexOfSectionLabel);
              _item.setSectionLabel(_tmpSectionLabel);
              final Long _tmpLegislation;
              if (cursor.isNull(_cursorIndexOfLegislation)) {
                _tmpLegislation = null;
              } else {
                _tmpLegislation = cursor.getLong(_cursorIndexOfLegislation);
              }
              _item.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmpLegislation));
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
  public long countSectionsForLegislation(final long legislation) {
    final String _sql = "select count(contentId) from ActSection where legislation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, legislation);
    __db.assertNotSuspendingTransaction();
    // For example, with three rows for legislation 7 and two for 9, passing 7 returns 3, and
    // passing a key with no rows returns 0.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query always yields one row, so the else branch is only a fallback;
      // getLong(0) reads the single count column.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findLastContentDate() {
    // limit 0, 1 means offset 0 and at most one row. With dates 100, 250 and 175, the descending
    // order puts 250 first and the list is [250].
    final String _sql = "select modifiedDate from ActSection order by modifiedDate desc limit 0, 1";
    // Zero argument slots, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL modifiedDate would be added as a null element rather than skipped. SQLite sorts
        // NULLs last in descending order, so one appears only when every row is NULL.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled statement whether or not reading succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
