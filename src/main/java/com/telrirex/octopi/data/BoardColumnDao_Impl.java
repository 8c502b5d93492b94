/*
 * Stores BoardColumn rows in a Room SQLite table whose rows are identified by the pair columnId
 * and boardId, and reads one board's columns back in display order. The constructor builds insert,
 * update and delete adapters, plus one reusable delete statement, all on the same RoomDatabase.
 * Each write wraps its call in a transaction that is marked successful only after the SQL runs, so
 * an exception rolls it back. wipLimit is carried as an Integer so that a NULL limit stays null
 * through a write and a read.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BoardColumnDao_Impl implements BoardColumnDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row with the same key pair is overwritten rather than raising a
  // conflict.
  private final EntityInsertionAdapter<BoardColumn> __insertionAdapterOfBoardColumn;

  // Matches on both columnId and boardId, so the same columnId on another board is left untouched.
  private final EntityDeletionOrUpdateAdapter<BoardColumn> __deletionAdapterOfBoardColumn;

  // Overwrites name, displayOrder and wipLimit of the row found by the object's own key pair.
  private final EntityDeletionOrUpdateAdapter<BoardColumn> __updateAdapterOfBoardColumn;

  // Its placeholders run boardId first, then columnId, the reverse of the delete adapter's order.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BoardColumnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoardColumn = new EntityInsertionAdapter<BoardColumn>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BoardColumn` (`columnId`,`boardId`,`name`,`displayOrder`,`wipLimit`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardColumn value) {
        stmt.bindLong(1, value.getColumnId());
        stmt.bindLong(2, value.getBoardId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getDisplayOrder());
        // A null wipLimit is stored as SQL NULL instead of a number.
        if (value.getWipLimit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWipLimit());
        }
      }
    };
    this.__deletionAdapterOfBoardColumn = new EntityDeletionOrUpdateAdapter<BoardColumn>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BoardColumn` WHERE `columnId` = ? AND `boardId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardColumn value) {
        stmt.bindLong(1, value.getColumnId());
        stmt.bindLong(2, value.getBoardId());
      }
    };
    this.__updateAdapterOfBoardColumn = new EntityDeletionOrUpdateAdapter<BoardColumn>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BoardColumn` SET `columnId` = ?,`boardId` = ?,`name` = ?,`displayOrder` = ?,`wipLimit` = ? WHERE `columnId` = ? AND `boardId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BoardColumn value) {
        stmt.bindLong(1, value.getColumnId());
        stmt.bindLong(2, value.getBoardId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getDisplayOrder());
        if (value.getWipLimit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getWipLimit());
        }
        // Indexes 6 and 7 reuse the key from indexes 1 and 2, so an update can never change a
        // column's key pair.
        stmt.bindLong(6, value.getColumnId());
        stmt.bindLong(7, value.getBoardId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BoardColumn WHERE boardId = ? AND columnId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final BoardColumn boardColumn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      final long _result = __insertionAdapterOfBoardColumn.insertAndReturnId(boardColumn);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends BoardColumn> boardColumns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so any failure rolls back every row.
      __insertionAdapterOfBoardColumn.insert(boardColumns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BoardColumn boardColumn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBoardColumn.handle(boardColumn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends BoardColumn> boardColumns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An element whose key pair has no row changes nothing and raises no error.
      __updateAdapterOfBoardColumn.handleMultiple(boardColumns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BoardColumn boardColumn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBoardColumn.handle(boardColumn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends BoardColumn> boardColumns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions commit or roll back together.
      __deletionAdapterOfBoardColumn.handleMultiple(boardColumns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long boardId, final int columnId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which is handed back for reuse in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding follows the SQL order: delete(4, 2) runs DELETE FROM BoardColumn WHERE boardId = 4
    // AND columnId = 2.
    _stmt.bindLong(_argIndex, boardId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, columnId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<BoardColumn> getList(final long boardId) {
    // Rows are sorted by displayOrder, and SQL leaves the order of equal displayOrder values
    // unspecified.
    final String _sql = "SELECT * FROM BoardColumn WHERE boardId = ? ORDER BY displayOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfWipLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "wipLimit");
      // No matching board gives an empty list, not null.
      final List<BoardColumn> _result = new ArrayList<BoardColumn>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BoardColumn _item;
        final int _tmpColumnId;
        // columnId is read as an int, matching the int parameter of delete.
        _tmpColumnId = _cursor.getInt(_cursorIndexOfColumnId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final Integer _tmpWipLimit;
        // A NULL wipLimit is read back as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfWipLimit)) {
          _tmpWipLimit = null;
        } else {
          _tmpWipLimit = _cursor.getInt(_cursorIndexOfWipLimit);
        }
        _item = new BoardColumn(_tmpColumnId,_tmpBoardId,_tmpName,_tmpDisplayOrder,_tmpWipLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
