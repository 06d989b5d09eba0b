/*
 * Stores SubLegislationItem rows in a SQLite table through Room and reads them back as objects.
 * The constructor prepares three statement adapters (insert, delete, update) and one shared
 * delete-all statement. The write methods run each of these inside a transaction; the query
 * methods bind their parameters, walk a cursor and rebuild items field by field. A single
 * Tax247TypeConverters instance turns the legislation, references, bookmark, highlights and
 * categories values into a long or strings when writing and back again when reading, so each write
 * converter must pair with the matching read converter. The bind positions in the insert and
 * update adapters must follow the column order in their SQL text exactly.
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

import com.bellevia.ng.tax247.data.model.SubLegislationItem;
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs its SQL on the calling thread and blocks until the statement or query has
 * finished.
 */
@SuppressWarnings("unchecked")
public final class SubLegislationDao_Impl extends SubLegislationDao {
    /**
     * Database handle behind every adapter and query; its beginTransaction and endTransaction
     * calls wrap each write method.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE. If a new row breaks a unique or primary-key constraint, SQLite
     * removes the clashing row and writes the new one instead of failing.
     */
    private final EntityInsertionAdapter<SubLegislationItem> __insertionAdapterOfSubLegislationItem;

    /**
     * One converter instance serves the insert binds, the update binds and both row readers, so a
     * value written by one path is read back by the matching converter on the other.
     */
    private final Tax247TypeConverters __tax247TypeConverters = new Tax247TypeConverters();

    /**
     * Deletes by contentId alone; no other field of the passed item affects which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<SubLegislationItem> __deletionAdapterOfSubLegislationItem;

    /**
     * Rewrites every column of the row whose contentId matches the item's own contentId.
     */
    private final EntityDeletionOrUpdateAdapter<SubLegislationItem> __updateAdapterOfSubLegislationItem;

    /**
     * Shared statement compiled once and reused through acquire and release in
     * deleteAllSubLegislation.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubLegislation;

    public SubLegislationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubLegislationItem = new EntityInsertionAdapter<SubLegislationItem>(__db) {
            @Override
            public String createQuery() {
                // The 17 placeholders map in order to the column list, and bind below fills
                // positions 1 to 17 in that same order. Adding or moving a column means changing
                // both together.
                return "INSERT OR REPLACE INTO `SubLegislationItem` (`legislation`,`references`,`contentId`,`title`,`synopsis`,`displayContent`,`modifiedDate`,`publicationDate`,`isPublished`,`contentType`,`viewCount`,`imageUrl`,`bookmark`,`highlights`,`categories`,`accessLevel`,`isFeatured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubLegislationItem value) {
                // The legislation object is stored as the Long the converter returns. When that is
                // null the column gets SQL NULL, and on reading it comes back through
                // fromLegislationIdToLegislation.
                final Long _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
                // References become a single string column. A null result from the converter is
                // written as NULL rather than passed to bindString.
                final String _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                // contentId is a primitive long, so it is always bound with no null check. Delete
                // and update use the same value to find the row.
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
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // The readers treat any non-zero value as true.
                final int _tmp_2 = value.isPublished() ? 1 : 0;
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
                final String _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final String _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_4);
                }
                final String _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
                if (_tmp_5 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_5);
                }
                // accessLevel is a nullable Integer. A null check keeps the column NULL instead of
                // unboxing null, which would throw.
                if (value.getAccessLevel() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getAccessLevel());
                }
                final int _tmp_6 = value.isFeatured() ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
            }
        };
        this.__deletionAdapterOfSubLegislationItem = new EntityDeletionOrUpdateAdapter<SubLegislationItem>(__db) {
            @Override
            public String createQuery() {
                // The item's other fields play no part. handle returns the number of rows removed,
                // which delete ignores, so a missing contentId deletes nothing and raises no
                // error.
                return "DELETE FROM `SubLegislationItem` WHERE `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubLegislationItem value) {
                stmt.bindLong(1, value.getContentId());
            }
        };
        this.__updateAdapterOfSubLegislationItem = new EntityDeletionOrUpdateAdapter<SubLegislationItem>(__db) {
            @Override
            public String createQuery() {
                // There are 18 placeholders: 17 for the SET list in insert column order, then one
                // for the WHERE key. OR ABORT makes a constraint violation fail this statement and
                // throw, which rolls back the caller's transaction.
                return "UPDATE OR ABORT `SubLegislationItem` SET `legislation` = ?,`references` = ?,`contentId` = ?,`title` = ?,`synopsis` = ?,`displayContent` = ?,`modifiedDate` = ?,`publicationDate` = ?,`isPublished` = ?,`contentType` = ?,`viewCount` = ?,`imageUrl` = ?,`bookmark` = ?,`highlights` = ?,`categories` = ?,`accessLevel` = ?,`isFeatured` = ? WHERE `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubLegislationItem value) {
                final Long _tmp = __tax247TypeConverters.fromLegislationToInt(value.getLegislation());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
                final String _tmp_1 = __tax247TypeConverters.fromActReferencesToString(value.getReferences());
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
                final int _tmp_2 = value.isPublished() ? 1 : 0;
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
                final String _tmp_3 = __tax247TypeConverters.bookmarkToString(value.getBookmark());
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final String _tmp_4 = __tax247TypeConverters.fromHighlightListToString(value.getHighlights());
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_4);
                }
                final String _tmp_5 = __tax247TypeConverters.fromContentCategoriesToString(value.getCategories());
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
                final int _tmp_6 = value.isFeatured() ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
                // Position 18 is the WHERE key. It comes from the same getContentId as position 3,
                // so an update never changes a row's contentId. An item whose contentId matches no
                // row updates zero rows without error.
                stmt.bindLong(18, value.getContentId());
            }
        };
        this.__preparedStmtOfDeleteAllSubLegislation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement has no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM SubLegislationItem";
                return _query;
            }
        };
    }

    @Override
    public void insert(SubLegislationItem subLegislationContent) {
        // The write happens inside a transaction. If the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction in the finally block rolls the insert back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSubLegislationItem.insert(subLegislationContent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertItems(SubLegislationItem... subLegislationContents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items in the varargs array go in under one transaction, so either every row is
            // written or, if any insert throws, none are. An empty array commits an empty
            // transaction.
            __insertionAdapterOfSubLegislationItem.insert(subLegislationContents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SubLegislationItem subLegislationContent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the item's contentId into the delete statement and runs it once.
            __deletionAdapterOfSubLegislationItem.handle(subLegislationContent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SubLegislationItem subLegislationContent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Commits only if the UPDATE finishes. An OR ABORT failure throws before
            // setTransactionSuccessful and the change is rolled back.
            __updateAdapterOfSubLegislationItem.handle(subLegislationContent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllSubLegislation() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only after endTransaction, so a
        // failed delete still hands the statement back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubLegislation.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded; the method reports nothing about
            // how many rows went.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens after endTransaction, so the shared statement goes back to its pool
            // on both success and failure.
            __preparedStmtOfDeleteAllSubLegislation.release(_stmt);
        }
    }

    @Override
    public SubLegislationItem findById(long contentId) {
        // Selects every column of rows matching the id. Only the first row is turned into an item,
        // so any further matches are ignored.
        final String _sql = "select * from SubLegislationItem where contentId = ? ";
        // The second argument is the number of bind parameters. The pooled query object is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentId);
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one and null passes no cancellation
        // signal, which is why the cursor must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so reading does not depend on the order
            // select * returns. A missing column throws before any row is read.
            final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
            final int _cursorIndexOfReferences = CursorUtil.getColumnIndexOrThrow(_cursor, "references");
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
            final SubLegislationItem _result;
            // An empty result leaves _result null. With a matching row, an item is built with its
            // no-argument constructor and filled through setters.
            if (_cursor.moveToFirst()) {
                _result = new SubLegislationItem();
                final Long _tmp;
                // getLong alone cannot tell NULL from zero, so NULL is checked first and passed to
                // the converter as a null Long.
                if (_cursor.isNull(_cursorIndexOfLegislation)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLegislation);
                }
                _result.setLegislation(__tax247TypeConverters.fromLegislationIdToLegislation(_tmp));
                final String _tmp_1;
                // The raw string, possibly null, goes straight to the converter. How null or
                // malformed text is handled is left to readFromStringToActReferences.
                _tmp_1 = _cursor.getString(_cursorIndexOfReferences);
                _result.setReferences(__tax247TypeConverters.readFromStringToActReferences(_tmp_1));
                _result.setContentId(_cursor.getLong(_cursorIndexOfContentId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setSynopsis(_cursor.getString(_cursorIndexOfSynopsis));
                _result.setDisplayContent(_cursor.getString(_cursorIndexOfDisplayContent));
                _result.setModifiedDate(_cursor.getLong(_cursorIndexOfModifiedDate));
                _result.setPublicationDate(_cursor.getLong(_cursorIndexOfPublicationDate));
                final boolean _tmp_2;
                // Reverses the 1 or 0 written on insert; any non-zero stored value reads as true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfPublished) != 0;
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
                // The NULL check keeps a missing access level as null instead of reading it back
                // as 0.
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
            // The cursor is closed and the pooled query released even when a column lookup or
            // converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> findLastContentDate() {
        // LIMIT 0, 1 skips no rows and returns at most one. Sorted descending, that row holds the
        // largest modifiedDate, so the list has one element, or none when the table is empty.
        final String _sql = "select modifiedDate from SubLegislationItem order by modifiedDate desc limit 0, 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount is used to size the list; here it is 0 or 1.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // Column index 0 is the only selected column. A NULL stored value becomes a null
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

    @Override
    public List<SubLegislationItem> findByLegislationId(long legislationId) {
        // Returns all rows whose legislation column equals the id, sorted by title in SQLite's
        // default ordering, where NULL titles come first.
        final String _sql = "select * from SubLegislationItem where legislation = ? order by title";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a raw long and compared with what fromLegislationToInt stored.
        // Callers must pass the id in that same stored form, or nothing matches.
        _statement.bindLong(_argIndex, legislationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same column lookups as in findById, done once before the loop so each row reuses
            // the indexes.
            final int _cursorIndexOfLegislation = CursorUtil.getColumnIndexOrThrow(_cursor, "legislation");
            final int _cursorIndexOfReferences = CursorUtil.getColumnIndexOrThrow(_cursor, "references");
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
            // Sized from the row count; no matching rows gives an empty list, never null.
            final List<SubLegislationItem> _result = new ArrayList<SubLegislationItem>(_cursor.getCount());
            // moveToNext starts before the first row, so every matching row is visited once, in
            // title order.
            while (_cursor.moveToNext()) {
                final SubLegislationItem _item;
                _item = new SubLegislationItem();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfLegislation)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLegislation);
                }
                // Each row gets a fresh SubLegislationItem filled the same way as in findById,
                // with the same null handling for legislation and accessLevel.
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
                _tmp_2 = _cursor.getInt(_cursorIndexOfPublished) != 0;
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
                // The item is added after all 17 columns are set, so callers only ever see fully
                // populated items.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if building a row throws
            // partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }
}
