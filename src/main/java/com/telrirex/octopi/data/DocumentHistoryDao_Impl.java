/*
 * Stores and reads DocumentHistory rows, each keyed by a string id and tied to a numeric
 * documentId, with an action, a user label and a timestamp. Insert, update and delete go through
 * adapters built once in the constructor, and each call runs in its own transaction on the shared
 * RoomDatabase. getLatestHistories returns one row per documentId, the one with the greatest
 * timeStamp.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DocumentHistoryDao_Impl implements DocumentHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentHistory> __insertionAdapterOfDocumentHistory;

  private final EntityDeletionOrUpdateAdapter<DocumentHistory> __deletionAdapterOfDocumentHistory;

  private final EntityDeletionOrUpdateAdapter<DocumentHistory> __updateAdapterOfDocumentHistory;

  public DocumentHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row whose id already exists; null strings, including a null
    // id, are bound as SQL NULL.
    this.__insertionAdapterOfDocumentHistory = new EntityInsertionAdapter<DocumentHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DocumentHistory` (`id`,`documentId`,`action`,`userVerbose`,`timeStamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // documentId and timeStamp are primitive longs, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(2, value.getDocumentId());
        if (value.getAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAction());
        }
        if (value.getUserVerbose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserVerbose());
        }
        stmt.bindLong(5, value.getTimeStamp());
      }
    };
    // Deletes by id only; a null id binds NULL, and WHERE `id` = NULL matches no row in SQL.
    this.__deletionAdapterOfDocumentHistory = new EntityDeletionOrUpdateAdapter<DocumentHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DocumentHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Finds the row by its id in slot 6 and rewrites all five columns; OR ABORT stops on a
    // constraint conflict instead of replacing a row.
    this.__updateAdapterOfDocumentHistory = new EntityDeletionOrUpdateAdapter<DocumentHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DocumentHistory` SET `id` = ?,`documentId` = ?,`action` = ?,`userVerbose` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getDocumentId());
        if (value.getAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAction());
        }
        if (value.getUserVerbose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserVerbose());
        }
        stmt.bindLong(5, value.getTimeStamp());
        // Slot 6 repeats the id for the WHERE clause, with the same null handling as slot 1.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<DocumentHistory> getLatestHistories() {
    // In SQLite, when a query has a single MAX aggregate, the bare columns of each group come from
    // the row that holds the maximum. For example, rows at timeStamp 5 and 9 for documentId 3 give
    // only the row at 9. The extra MAX(timeStamp) column is never read.
    final String _sql = "SELECT *, MAX(timeStamp) FROM DocumentHistory GROUP BY documentId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name skip the added MAX(timeStamp) column, because its name differs from
      // timeStamp.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "userVerbose");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Sized to the number of groups; an empty table yields an empty list.
      final List<DocumentHistory> _result = new ArrayList<DocumentHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentHistory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserVerbose;
        if (_cursor.isNull(_cursorIndexOfUserVerbose)) {
          _tmpUserVerbose = null;
        } else {
          _tmpUserVerbose = _cursor.getString(_cursorIndexOfUserVerbose);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        // One entity per group, built from the columns of the newest row.
        _item = new DocumentHistory(_tmpId,_tmpDocumentId,_tmpAction,_tmpUserVerbose,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled statement even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(List<? extends DocumentHistory> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so if one throws, none of them are kept.
      __deletionAdapterOfDocumentHistory.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends DocumentHistory> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch insert with OR REPLACE in one transaction; the new rowids are not returned.
      __insertionAdapterOfDocumentHistory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DocumentHistory> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its id, and the whole batch rolls back if any update throws.
      __updateAdapterOfDocumentHistory.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DocumentHistory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentHistory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(DocumentHistory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, not its string id.
      long _result = __insertionAdapterOfDocumentHistory.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DocumentHistory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-item update in its own transaction; the number of rows changed is not reported.
      __updateAdapterOfDocumentHistory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
