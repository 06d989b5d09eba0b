/*
 * Stores, updates, deletes and reads ActSubSection rows in a Room database through one
 * RoomDatabase handle and a single converter instance. Writes go through prepared adapters and
 * shared statements, and each runs inside its own transaction that commits only when the statement
 * finishes without throwing. Reads build ActSubSection objects from cursors column by column,
 * turning the text and integer columns back into the section, references, bookmark, highlights and
 * categories objects. The same section query is offered three ways: as a LiveData that reruns when
 * the table changes, as a paging DataSource.Factory, and as a blocking list. The
 * delete-by-legislation, delete-by-section and delete-all statements are compiled once and reused.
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

import com.bellevia.ng.tax247.data.model.ActSubSection;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked-cast warnings are silenced for the whole class, so a new raw or unchecked cast added
 * here will not be flagged by the compiler.
 */
@SuppressWarnings("unchecked")
public final class SubSectionDao_Impl extends SubSectionDao {
  /**
   * Every statement, cursor query, transaction and LiveData in the class runs against this
   * database, so all operations share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twenty columns with INSERT OR REPLACE, so inserting a row that conflicts with an
   * existing key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<ActSubSection> __insertionAdapterOfActSubSection;

  /**
   * Deletes a single row chosen by the entity's contentId; no other field of the passed object is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter<ActSubSection> __deletionAdapterOfActSubSection;

  /**
   * Rewrites all twenty columns of the row whose contentId matches, and uses OR ABORT so a
   * constraint conflict fails the statement rather than replacing another row.
   */
  private final EntityDeletionOrUpdateAdapter<ActSubSection> __updateAdapterOfActSubSection;

  /**
   * This one converter instance serializes the object-valued fields on every write and parses them
   * back on every read, so the stored text formats and the section id must stay readable by both
   * directions.
   */
  private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

  /**
   * Compiled once and reused by deleteSubSectionsForLegislation; acquire and release hand the same
   * statement back and forth, so a call must always release what it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubSectionsForLegislation;

  /**
   * Reused by deleteSubSectionsForSection under the same acquire-and-release rule as the
   * legislation delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubSectionsForSection;

  /**
   * Reused by deleteAllSubsections; it has no parameters, so nothing is bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubsections;

  /**
   * Builds all adapters and shared statements up front; only their SQL is defined here, and each
   * is compiled and executed when a DAO method first uses it.
   */
  public SubSectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActSubSection = new EntityInsertionAdapter<ActSubSection>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders are filled in exactly the column order listed here, so adding,
        // removing or reordering a column means renumbering every bind index in the method below.
        return "INSERT OR REPLACE INTO `ActSubSection` (`subSectionNumber`,`subSectionSort`,`legislationContentId`,`section`,`references`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSubSection value) {
        // String and boxed fields bind NULL explicitly when absent, because binding a Java null
        // through bindString or bindLong is not allowed.
        if (value.getSubSectionNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubSectionNumber());
        }
        // Primitive fields such as subSectionSort, contentId, the two dates and viewCount are
        // bound directly with no null check, since they can never be null.
        stmt.bindLong(2, value.getSubSectionSort());
        if (value.getLegislationContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLegislationContentId());
        }
        final Long _tmp;
        // The section object is stored as a Long id produced by the converter; that id is what the
        // section-based queries and deletes compare against, so callers must pass the same id
        // form.
        _tmp = __tax247TypeConverters.fromSectionToInt(value.getSection());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmp_1;
        // References, bookmark, highlights and categories are flattened to text by the converter,
        // and a null result from the converter becomes a NULL column.
        _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayContent());
        }
        stmt.bindLong(10, value.getModifiedDate());
        stmt.bindLong(11, value.getPublicationDate());
        final int _tmp_2;
        // Booleans are stored as 1 for true and 0 for false; the readers treat any nonzero value
        // as true.
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContentType());
        }
        stmt.bindLong(14, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        // accessLevel is a boxed integer, so a missing level is stored as NULL rather than 0, and
        // readers restore it as null.
        if (value.getAccessLevel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAccessLevel());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
      }
    };
    // Deletion needs only the key, so this adapter binds one value and ignores the rest of the
    // entity.
    this.__deletionAdapterOfActSubSection = new EntityDeletionOrUpdateAdapter<ActSubSection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ActSubSection` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSubSection value) {
        // Rows are matched by contentId alone; if no row has this id, nothing is removed and no
        // error is raised.
        stmt.bindLong(1, value.getContentId());
      }
    };
    this.__updateAdapterOfActSubSection = new EntityDeletionOrUpdateAdapter<ActSubSection>(__db) {
      @Override
      public String createQuery() {
        // Twenty SET placeholders plus one WHERE placeholder make twenty-one bind slots; the last
        // one selects the row.
        return "UPDATE OR ABORT `ActSubSection` SET `subSectionNumber` = ?,`subSectionSort` = ?,`legislationContentId` = ?,`section` = ?,`references` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActSubSection value) {
        if (value.getSubSectionNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubSectionNumber());
        }
        stmt.bindLong(2, value.getSubSectionSort());
        if (value.getLegislationContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLegislationContentId());
        }
        final Long _tmp;
        _tmp = __tax247TypeConverters.fromSectionToInt(value.getSection());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // contentId is written into the SET list as well as the WHERE clause, with the same value,
        // so the matched row keeps its id.
        stmt.bindLong(6, value.getContentId());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getSynopsis() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSynopsis());
        }
        if (value.getDisplayContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayContent());
        }
        stmt.bindLong(10, value.getModifiedDate());
        stmt.bindLong(11, value.getPublicationDate());
        final int _tmp_2;
        _tmp_2 = value.isPublished() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getContentType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContentType());
        }
        stmt.bindLong(14, value.getViewCount());
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        final String _tmp_3;
        _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        if (value.getAccessLevel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAccessLevel());
        }
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        // Slot 21 is the WHERE key; if no stored row has this contentId the update changes
        // nothing.
        stmt.bindLong(21, value.getContentId());
      }
    };
    // Removes every subsection whose legislationContentId equals the bound value.
    this.__preparedStmtOfDeleteSubSectionsForLegislation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ActSubSection where legislationContentId = ?";
        return _query;
      }
    };
    // Removes every subsection whose section column equals the bound value, which is the converted
    // section id stored by the insert and update adapters.
    this.__preparedStmtOfDeleteSubSectionsForSection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ActSubSection where section = ?";
        return _query;
      }
    };
    // Empties the whole ActSubSection table.
    this.__preparedStmtOfDeleteAllSubsections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActSubSection";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction, so a failure while binding or
   * executing leaves the table unchanged.
   */
  @Override
  public void insert(ActSubSection item) {
    // Fails fast if called from inside a suspending Room transaction on the wrong thread, before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActSubSection.insert(item);
      // The transaction is marked successful only after the insert returns; if insert throws, this
      // line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path so the transaction is always closed, committing only if
      // it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * All items go into one transaction, so either every row is written or, if any one fails, none
   * are kept; an empty array commits an empty transaction.
   */
  @Override
  public void insertItems(ActSubSection... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is bound and executed with the same compiled insert; duplicates among the items
      // replace one another, and the last one wins.
      __insertionAdapterOfActSubSection.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one row by contentId inside its own transaction.
   */
  @Override
  public void delete(ActSubSection item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's contentId and executes the delete; the number of rows removed is
      // not returned to the caller.
      __deletionAdapterOfActSubSection.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the same contentId inside its own transaction; an absent row is left
   * absent, not inserted.
   */
  @Override
  public void update(ActSubSection item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all twenty-one slots and executes; an OR ABORT constraint failure throws here,
      // before the transaction is marked successful.
      __updateAdapterOfActSubSection.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every subsection that belongs to the given legislation id in one transaction; zero
   * matching rows is not an error.
   */
  @Override
  public void deleteSubSectionsForLegislation(long contentId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared compiled statement; it must be released in the finally block so later
    // callers can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubSectionsForLegislation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contentId);
    __db.beginTransaction();
    try {
      // Runs the delete; the affected-row count it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction closes and even when the delete throws, so
      // the shared statement is never left held.
      __preparedStmtOfDeleteSubSectionsForLegislation.release(_stmt);
    }
  }

  /**
   * The argument is bound to the section column, so the value passed must be the section id as
   * stored by the converter.
   */
  @Override
  public void deleteSubSectionsForSection(long contentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubSectionsForSection.acquire();
    int _argIndex = 1;
    // Only one parameter exists, so index 1 is the sole bind slot.
    _stmt.bindLong(_argIndex, contentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubSectionsForSection.release(_stmt);
    }
  }

  /**
   * Clears the table in one transaction using the shared statement, then releases it in the
   * finally block.
   */
  @Override
  public void deleteAllSubsections() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubsections.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubsections.release(_stmt);
    }
  }

  /**
   * Returns the subsection with the given contentId, or null when none exists; if several rows
   * matched, only the first would be returned.
   */
  @Override
  public ActSubSection findById(long contentId) {
    // select * returns every column, and the reader finds each column by name rather than by
    // position, so a different column order in the table does not break the mapping.
    final String _sql = "select * from ActSubSection where contentId = ? ";
    // The query object comes from a shared pool sized for one argument and is returned to it by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction and without a cancellation signal; the cursor must be closed in
    // the finally block to free it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a table lacking
      // any of these twenty columns fails here rather than yielding partial objects.
      final int _cursorIndexOfSubSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionNumber");
      final int _cursorIndexOfSubSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionSort");
      final int _cursorIndexOfLegislationContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "legislationContentId");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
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
      final ActSubSection _result;
      // moveToFirst is false for an empty result, which is what makes the method return null
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new ActSubSection();
        _result.setSubSectionNumber(_cursor.getString(_cursorIndexOfSubSectionNumber));
        _result.setSubSectionSort(_cursor.getLong(_cursorIndexOfSubSectionSort));
        final Long _tmpLegislationContentId;
        // Nullable number columns are checked with isNull first, so a NULL becomes a null Long
        // instead of a 0 read from getLong.
        if (_cursor.isNull(_cursorIndexOfLegislationContentId)) {
          _tmpLegislationContentId = null;
        } else {
          _tmpLegislationContentId = _cursor.getLong(_cursorIndexOfLegislationContentId);
        }
        _result.setLegislationContentId(_tmpLegislationContentId);
        final Long _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getLong(_cursorIndexOfSection);
        }
        // The stored section id, possibly null, is turned back into a section object by the
        // converter; the result depends only on what that converter does with the id.
        _result.setSection(__tax247TypeConverters.fromSectionIdToSection(_tmpSection));
        final String _tmpReferences;
        _tmpReferences = _cursor.getString(_cursorIndexOfReferences);
        // getString returns null for a NULL column, and that null is handed to the converter as
        // is.
        _result.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmpReferences));
        _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmpIsPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        // Any nonzero stored value reads as true; for example a stored 2 becomes true, and 0
        // becomes false.
        _tmpIsPublished = _tmp != 0;
        _result.setPublished(_tmpIsPublished);
        _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _result.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmpBookmark;
        _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
        _result.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmpBookmark));
        final String _tmpHighlights;
        _tmpHighlights = _cursor.getString(_cursorIndexOfHighlights);
        _result.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmpHighlights));
        final String _tmpCategories;
        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        _result.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmpCategories));
        final Integer _tmpAccessLevel;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccessLevel = null;
        } else {
          _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _result.setAccessLevel(_tmpAccessLevel);
        final boolean _tmpIsFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmpIsFeatured = _tmp_1 != 0;
        _result.setFeatured(_tmpIsFeatured);
      } else {
        // No matching row leaves the result null; callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list holding at most one value, the largest modifiedDate in the table; an empty
   * table gives an empty list.
   */
  @Override
  public List<Long> findLastContentDate() {
    // In SQLite, limit 0, 1 means skip zero rows and return one, so only the top row of the
    // descending sort is kept; NULL dates sort below every number in descending order and so come
    // first only when all dates are NULL.
    final String _sql = "select modifiedDate from ActSubSection order by modifiedDate desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor count, which is 0 or 1 for this query.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is the only column selected; a NULL is kept as a null element instead of being
        // read as 0.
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
   * Returns a LiveData whose list reruns the same query each time the ActSubSection table changes,
   * ordered by subSectionSort.
   */
  @Override
  public LiveData<List<ActSubSection>> findSubsectionsForSection(long actSectionId) {
    // The same SQL is used by getSubSectionsFor and getSubsectionsForSection, so all three return
    // rows for a section in the same order.
    final String _sql = "select * from ActSubSection where section = ? order by subSectionSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, actSectionId);
    // The invalidation tracker watches only the ActSubSection table, and false means the query is
    // not wrapped in a transaction; the callable runs each time there is an active observer and
    // the table has changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActSubSection"}, false, new Callable<List<ActSubSection>>() {
      @Override
      public List<ActSubSection> call() throws Exception {
        // The statement is reused on every rerun, so only the cursor is closed after each run
        // while the statement stays bound for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionNumber");
          final int _cursorIndexOfSubSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionSort");
          final int _cursorIndexOfLegislationContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "legislationContentId");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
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
          // An empty result yields an empty list, never null.
          final List<ActSubSection> _result = new ArrayList<ActSubSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActSubSection _item;
            _item = new ActSubSection();
            _item.setSubSectionNumber(_cursor.getString(_cursorIndexOfSubSectionNumber));
            _item.setSubSectionSort(_cursor.getLong(_cursorIndexOfSubSectionSort));
            final Long _tmpLegislationContentId;
            if (_cursor.isNull(_cursorIndexOfLegislationContentId)) {
              _tmpLegislationContentId = null;
            } else {
              _tmpLegislationContentId = _cursor.getLong(_cursorIndexOfLegislationContentId);
            }
            _item.setLegislationContentId(_tmpLegislationContentId);
            final Long _tmpSection;
            if (_cursor.isNull(_cursorIndexOfSection)) {
              _tmpSection = null;
            } else {
              _tmpSection = _cursor.getLong(_cursorIndexOfSection);
            }
            _item.setSection(__tax247TypeConverters.fromSectionIdToSection(_tmpSection));
            final String _tmpReferences;
            _tmpReferences = _cursor.getString(_cursorIndexOfReferences);
            _item.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmpReferences));
            _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
            _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
            _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
            _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
            final boolean _tmpIsPublished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
            _tmpIsPublished = _tmp != 0;
            _item.setPublished(_tmpIsPublished);
            _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
            _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            final String _tmpBookmark;
            _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
            _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmpBookmark));
            final String _tmpHighlights;
            _tmpHighlights = _cursor.getString(_cursorIndexOfHighlights);
            _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmpHighlights));
            final String _tmpCategories;
            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmpCategories));
            final Integer _tmpAccessLevel;
            if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
              _tmpAccessLevel = null;
            } else {
              _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
            }
            _item.setAccessLevel(_tmpAccessLevel);
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            _item.setFeatured(_tmpIsFeatured);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, because the
      // LiveData can rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a paging factory for the subsections of one section, ordered by subSectionSort, loaded
   * a page at a time.
   */
  @Override
  public DataSource.Factory<Integer, ActSubSection> getSubSectionsFor(long sectionId) {
    final String _sql = "select * from ActSubSection where section = ? order by subSectionSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionId);
    // Every data source built by this factory shares the one bound statement, so the section
    // filter is fixed for the factory's lifetime.
    return new DataSource.Factory<Integer, ActSubSection>() {
      @Override
      public LimitOffsetDataSource<ActSubSection> create() {
        // LimitOffsetDataSource adds its own limit and offset around the query to load each page,
        // and invalidates itself when ActSubSection changes so paging builds a new data source
        // through create.
        return new LimitOffsetDataSource<ActSubSection>(__db, _statement, false, "ActSubSection") {
          @Override
          protected List<ActSubSection> convertRows(Cursor _cursor) {
            final int _cursorIndexOfSubSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionNumber");
            final int _cursorIndexOfSubSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionSort");
            final int _cursorIndexOfLegislationContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "legislationContentId");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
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
            // A page with no rows yields an empty list.
            final List<ActSubSection> _result = new ArrayList<ActSubSection>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActSubSection _item;
              _item = new ActSubSection();
              _item.setSubSectionNumber(_cursor.getString(_cursorIndexOfSubSectionNumber));
              _item.setSubSectionSort(_cursor.getLong(_cursorIndexOfSubSectionSort));
              final Long _tmpLegislationContentId;
              if (_cursor.isNull(_cursorIndexOfLegislationContentId)) {
                _tmpLegislationContentId = null;
              } else {
                _tmpLegislationContentId = _cursor.getLong(_cursorIndexOfLegislationContentId);
              }
              _item.setLegislationContentId(_tmpLegislationContentId);
              final Long _tmpSection;
              if (_cursor.isNull(_cursorIndexOfSection)) {
                _tmpSection = null;
              } else {
                _tmpSection = _cursor.getLong(_cursorIndexOfSection);
              }
              _item.setSection(__tax247TypeConverters.fromSectionIdToSection(_tmpSection));
              final String _tmpReferences;
              _tmpReferences = _cursor.getString(_cursorIndexOfReferences);
              _item.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmpReferences));
              _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
              _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
              _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
              _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
              final boolean _tmpIsPublished;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp != 0;
              _item.setPublished(_tmpIsPublished);
              _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
              final String _tmpBookmark;
              _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
              _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmpBookmark));
              final String _tmpHighlights;
              _tmpHighlights = _cursor.getString(_cursorIndexOfHighlights);
              _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmpHighlights));
              final String _tmpCategories;
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmpCategories));
              final Integer _tmpAccessLevel;
              if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
                _tmpAccessLevel = null;
              } else {
                _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
              }
              _item.setAccessLevel(_tmpAccessLevel);
              final boolean _tmpIsFeatured;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_1 != 0;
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
   * Blocking variant of the section query: runs once on the calling thread and returns a complete
   * list, empty when the section has no subsections.
   */
  @Override
  public List<ActSubSection> getSubsectionsForSection(long section) {
    final String _sql = "select * from ActSubSection where section = ? order by subSectionSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, section);
    // Checked before the query runs, so a call from the wrong place fails before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubSectionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionNumber");
      final int _cursorIndexOfSubSectionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "subSectionSort");
      final int _cursorIndexOfLegislationContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "legislationContentId");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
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
      // The list is presized to the cursor's row count and filled in the query's subSectionSort
      // order.
      final List<ActSubSection> _result = new ArrayList<ActSubSection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActSubSection _item;
        _item = new ActSubSection();
        _item.setSubSectionNumber(_cursor.getString(_cursorIndexOfSubSectionNumber));
        _item.setSubSectionSort(_cursor.getLong(_cursorIndexOfSubSectionSort));
        final Long _tmpLegislationContentId;
        if (_cursor.isNull(_cursorIndexOfLegislationContentId)) {
          _tmpLegislationContentId = null;
        } else {
          _tmpLegislationContentId = _cursor.getLong(_cursorIndexOfLegislationContentId);
        }
        _item.setLegislationContentId(_tmpLegislationContentId);
        final Long _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getLong(_cursorIndexOfSection);
        }
        _item.setSection(__tax247TypeConverters.fromSectionIdToSection(_tmpSection));
        final String _tmpReferences;
        _tmpReferences = _cursor.getString(_cursorIndexOfReferences);
        _item.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmpReferences));
        _item.setContentId(_cursor.getLong(_cursorIndexOfContentId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
        _item.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
        _item.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
        _item.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
        final boolean _tmpIsPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp != 0;
        _item.setPublished(_tmpIsPublished);
        _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _item.setViewCount(_cursor.getLong(_cursorIndexOfViewCount));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        final String _tmpBookmark;
        _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
        _item.setBookmark(__tax247TypeConverters.fromStringToBookmark(_tmpBookmark));
        final String _tmpHighlights;
        _tmpHighlights = _cursor.getString(_cursorIndexOfHighlights);
        _item.setHighlights(__tax247TypeConverters.fromStringToHighlightList(_tmpHighlights));
        final String _tmpCategories;
        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__tax247TypeConverters.fromStringToContentCategories(_tmpCategories));
        final Integer _tmpAccessLevel;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccessLevel = null;
        } else {
          _tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
        }
        _item.setAccessLevel(_tmpAccessLevel);
        final boolean _tmpIsFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
        _tmpIsFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpIsFeatured);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here runs whether mapping succeeds or
      // throws, so neither is leaked on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
