/*
 * Stores and reads content categories in SQLite through Room, all on the one RoomDatabase passed
 * to the constructor. The constructor builds three statement adapters that bind a
 * ContentCategory's three string columns. The insert and insertItems methods share the insertion
 * adapter, while delete and update each hand the entity to their own adapter. The reads bind the
 * type or id into a pooled RoomSQLiteQuery and map each cursor row, by column name, to a new
 * ContentCategory.
 */
package com.bellevia.ng.tax247.data.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bellevia.ng.tax247.data.model.ContentCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the ContentCategory table (categoryId, label, type). Writes run inside their own
 * transaction. The lookup by id returns null when nothing matches; the paged query re-runs when
 * ContentCategory changes.
 */
public final class ContentCategoryDao_Impl extends ContentCategoryDao {
  /**
   * Every statement, transaction and paged source in this DAO runs on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentCategory> __insertionAdapterOfContentCategory;

  private final EntityDeletionOrUpdateAdapter<ContentCategory> __deletionAdapterOfContentCategory;

  private final EntityDeletionOrUpdateAdapter<ContentCategory> __updateAdapterOfContentCategory;

  public ContentCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentCategory = new EntityInsertionAdapter<ContentCategory>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is deleted and the new
        // one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `ContentCategory` (`categoryId`,`label`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCategory value) {
        // Indexes 1 to 3 follow the column list in createQuery; a null property is bound as SQL
        // NULL, since bindString does not take null.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    this.__deletionAdapterOfContentCategory = new EntityDeletionOrUpdateAdapter<ContentCategory>(__db) {
      @Override
      public String createQuery() {
        // Only categoryId is bound, so the object's label and type play no part; when no row has
        // that id, nothing is deleted.
        return "DELETE FROM `ContentCategory` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCategory value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
      }
    };
    this.__updateAdapterOfContentCategory = new EntityDeletionOrUpdateAdapter<ContentCategory>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current categoryId in placeholder 4 and all three columns are
        // rewritten. Since placeholders 1 and 4 get the same id, update never changes a key. OR
        // ABORT makes a constraint conflict throw, and the transaction then rolls back.
        return "UPDATE OR ABORT `ContentCategory` SET `categoryId` = ?,`label` = ?,`type` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentCategory value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryId());
        }
      }
    };
  }

  @Override
  public void insert(final ContentCategory item) {
    // Fails fast when called while a suspending transaction is active, because these blocking
    // methods cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentCategory.insert(item);
      // Without this mark endTransaction rolls back; if the adapter throws, the mark is skipped
      // and the insert is undone.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final ContentCategory... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction: if any of them throws, none stays written. An empty array
      // commits nothing.
      __insertionAdapterOfContentCategory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContentCategory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is not passed on; when no row matched, the
      // call simply returns.
      __deletionAdapterOfContentCategory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContentCategory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the changed-row count is not passed on; updating a category whose id is
      // not stored writes nothing.
      __updateAdapterOfContentCategory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, ContentCategory> getPageContentCategoryByType(final String type) {
    // Categories of one type in label order; the source is invalidated by any write to
    // ContentCategory.
    final String _sql = "select * from ContentCategory where type = ? order by label";
    // The factory keeps this one statement, and every data source it creates reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and since type = NULL is never true in SQL, the result is then
    // empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new DataSource.Factory<Integer, ContentCategory>() {
      @Override
      public LimitOffsetDataSource<ContentCategory> create() {
        // false means page queries are not wrapped in a transaction. After the source is
        // invalidated, the paging library calls create again for a new source over the same
        // statement.
        return new LimitOffsetDataSource<ContentCategory>(__db, _statement, false, "ContentCategory") {
          @Override
          protected List<ContentCategory> convertRows(Cursor cursor) {
            // Columns are found by name, so the mapping does not depend on the column order select
            // * returns; a missing column throws.
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final List<ContentCategory> _result = new ArrayList<ContentCategory>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ContentCategory _item;
              _item = new ContentCategory();
              final String _tmpCategoryId;
              _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpLabel;
              _tmpLabel = cursor.getString(_cursorIndexOfLabel);
              _item.setLabel(_tmpLabel);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item.setType(_tmpType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<ContentCategory> findByCategoryType(final String type) {
    // The same rows and order as getPageContentCategoryByType, read at once; empty, never null,
    // when the type has none.
    final String _sql = "select * from ContentCategory where type = ? order by label";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read on the calling thread; the finally block closes it and returns the
    // statement to the pool even when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<ContentCategory> _result = new ArrayList<ContentCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentCategory _item;
        _item = new ContentCategory();
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContentCategory findById(final String id) {
    final String _sql = "select * from ContentCategory where categoryId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id matches no row, since categoryId = NULL is never true, so findById(null) returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ContentCategory _result;
      // No LIMIT is set: if several rows matched, only the first is mapped and the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContentCategory();
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _result.setType(_cursor.getString(_cursorIndexOfType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
