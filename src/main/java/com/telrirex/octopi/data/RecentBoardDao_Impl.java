/*
 * Stores and reads the recent-boards list in the RecentBoard table. Each entry's nested board, and
 * that board's project, are flattened into prefixed columns (board…, boardproject…). The
 * constructor builds three adapters once: insert-or-replace, delete by id and update by id. It
 * also builds two reusable statements, one deleting by board id and one clearing the table. getAll
 * rebuilds the nested objects from a cursor ordered by sortKey, and turns an all-NULL group of
 * board columns back into a null board. Every write runs inside a transaction that commits only
 * after setTransactionSuccessful is reached, so an exception partway through rolls that call back.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentBoardDao_Impl implements RecentBoardDao {
  /**
   * Database that every statement and transaction here goes through; the adapters and shared
   * statements built in the constructor are bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentBoard> __insertionAdapterOfRecentBoard;

  private final EntityDeletionOrUpdateAdapter<RecentBoard> __deletionAdapterOfRecentBoard;

  private final EntityDeletionOrUpdateAdapter<RecentBoard> __updateAdapterOfRecentBoard;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentBoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a RecentBoard whose id already exists overwrites that row instead of
    // failing. Placeholders 1 to 10 follow the column list, and bind fills them in that same
    // order.
    this.__insertionAdapterOfRecentBoard = new EntityInsertionAdapter<RecentBoard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentBoard` (`id`,`sortKey`,`boardid`,`boardname`,`boardaccess`,`boardcardsDone`,`boardcardsTotal`,`boardisArchived`,`boardprojectid`,`boardprojectname`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBoard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
        // A null board writes NULL into all eight board columns (positions 3 to 10), and getAll
        // reads that all-NULL group back as a null board, so the null round-trips.
        final Board _tmpBoard = value.getBoard();
        if (_tmpBoard != null) {
          stmt.bindLong(3, _tmpBoard.getId());
          if (_tmpBoard.getName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBoard.getName());
          }
          if (_tmpBoard.getAccess() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBoard.getAccess());
          }
          stmt.bindLong(6, _tmpBoard.getCardsDone());
          stmt.bindLong(7, _tmpBoard.getCardsTotal());
          final int _tmp;
          // SQLite has no boolean column type, so archived is stored as 1 or 0 and read back in
          // getAll as "not zero".
          _tmp = _tmpBoard.isArchived() ? 1 : 0;
          stmt.bindLong(8, _tmp);
          final SimpleProject _tmpProject = _tmpBoard.getProject();
          // A null project leaves both project columns NULL, which getAll turns back into a null
          // project.
          if (_tmpProject != null) {
            stmt.bindLong(9, _tmpProject.getId());
            if (_tmpProject.getName() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpProject.getName());
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    // Deletes match only on the primary id; the board fields of the passed entry play no part.
    this.__deletionAdapterOfRecentBoard = new EntityDeletionOrUpdateAdapter<RecentBoard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentBoard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBoard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds the same ten values as the insert, then the entry's id again at position 11 for the
    // WHERE clause, so the id is rewritten to its own value and only that row changes. OR ABORT
    // makes a constraint violation fail the statement rather than replace rows.
    this.__updateAdapterOfRecentBoard = new EntityDeletionOrUpdateAdapter<RecentBoard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentBoard` SET `id` = ?,`sortKey` = ?,`boardid` = ?,`boardname` = ?,`boardaccess` = ?,`boardcardsDone` = ?,`boardcardsTotal` = ?,`boardisArchived` = ?,`boardprojectid` = ?,`boardprojectname` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBoard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
        final Board _tmpBoard = value.getBoard();
        if (_tmpBoard != null) {
          stmt.bindLong(3, _tmpBoard.getId());
          if (_tmpBoard.getName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBoard.getName());
          }
          if (_tmpBoard.getAccess() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBoard.getAccess());
          }
          stmt.bindLong(6, _tmpBoard.getCardsDone());
          stmt.bindLong(7, _tmpBoard.getCardsTotal());
          final int _tmp;
          _tmp = _tmpBoard.isArchived() ? 1 : 0;
          stmt.bindLong(8, _tmp);
          final SimpleProject _tmpProject = _tmpBoard.getProject();
          if (_tmpProject != null) {
            stmt.bindLong(9, _tmpProject.getId());
            if (_tmpProject.getName() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpProject.getName());
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        stmt.bindLong(11, value.getId());
      }
    };
    // Matches on the board's own id, not the entry's primary key; boardId resolves to the boardid
    // column because SQLite ignores case in column names.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentBoard WHERE boardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentBoard";
        return _query;
      }
    };
  }

  @Override
  public void addRecentBoard(Board board) {
    // Runs the interface's default addRecentBoard inside one transaction, so whatever statements
    // it issues commit together or, if it throws, are all rolled back.
    __db.beginTransaction();
    try {
      RecentBoardDao.DefaultImpls.addRecentBoard(RecentBoardDao_Impl.this, board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is released in the finally block even when
    // execution fails, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecentBoard> getAll(boolean showArchived) {
    // With showArchived true the parameter is 1, so rows with boardisArchived 1 or 0 both match.
    // With false it is 0 and the condition reduces to boardisArchived = 0, which leaves out
    // archived boards. A row whose flag is NULL matches in neither case.
    final String _sql = "SELECT * FROM RecentBoard WHERE boardisArchived = ? OR boardisArchived = 0 ORDER BY sortKey ASC";
    // Pooled query object sized for one parameter; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = showArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, so the mapping does not depend on the
      // table's column order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
      final int _cursorIndexOfBoardid = CursorUtil.getColumnIndexOrThrow(_cursor, "boardid");
      final int _cursorIndexOfBoardname = CursorUtil.getColumnIndexOrThrow(_cursor, "boardname");
      final int _cursorIndexOfBoardaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "boardaccess");
      final int _cursorIndexOfBoardcardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "boardcardsDone");
      final int _cursorIndexOfBoardcardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "boardcardsTotal");
      final int _cursorIndexOfBoardisArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "boardisArchived");
      final int _cursorIndexOfBoardprojectid = CursorUtil.getColumnIndexOrThrow(_cursor, "boardprojectid");
      final int _cursorIndexOfBoardprojectname = CursorUtil.getColumnIndexOrThrow(_cursor, "boardprojectname");
      // Pre-sizes the list to the row count; an empty table gives an empty list, never null.
      final List<RecentBoard> _result = new ArrayList<RecentBoard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentBoard _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        final Board _tmpBoard;
        // The board is null only when every board column is NULL. Any single non-null value, even
        // just the id, produces a Board built from the columns present.
        if (_cursor.isNull(_cursorIndexOfBoardid) && _cursor.isNull(_cursorIndexOfBoardname) && _cursor.isNull(_cursorIndexOfBoardaccess) && _cursor.isNull(_cursorIndexOfBoardcardsDone) && _cursor.isNull(_cursorIndexOfBoardcardsTotal) && _cursor.isNull(_cursorIndexOfBoardisArchived) && _cursor.isNull(_cursorIndexOfBoardprojectid) && _cursor.isNull(_cursorIndexOfBoardprojectname)) {
          _tmpBoard = null;
        } else {
          final SimpleProject _tmpProject;
          // The project is rebuilt unless both project columns are NULL, so a NULL name alone
          // still yields a project with a null name.
          if (!(_cursor.isNull(_cursorIndexOfBoardprojectid) && _cursor.isNull(_cursorIndexOfBoardprojectname))) {
            final String _tmpName;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfBoardprojectid);
            if (_cursor.isNull(_cursorIndexOfBoardprojectname)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfBoardprojectname);
            }
            _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
          } else {
            _tmpProject = null;
          }
          _tmpBoard = new Board();
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfBoardid);
          _tmpBoard.setId(_tmpId_2);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfBoardname)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfBoardname);
          }
          _tmpBoard.setName(_tmpName_1);
          final String _tmpAccess;
          if (_cursor.isNull(_cursorIndexOfBoardaccess)) {
            _tmpAccess = null;
          } else {
            _tmpAccess = _cursor.getString(_cursorIndexOfBoardaccess);
          }
          _tmpBoard.setAccess(_tmpAccess);
          final int _tmpCardsDone;
          _tmpCardsDone = _cursor.getInt(_cursorIndexOfBoardcardsDone);
          _tmpBoard.setCardsDone(_tmpCardsDone);
          final int _tmpCardsTotal;
          _tmpCardsTotal = _cursor.getInt(_cursorIndexOfBoardcardsTotal);
          _tmpBoard.setCardsTotal(_tmpCardsTotal);
          final boolean _tmpArchived;
          _tmpArchived = _cursor.getInt(_cursorIndexOfBoardisArchived) != 0;
          _tmpBoard.setArchived(_tmpArchived);
          _tmpBoard.setProject(_tmpProject);
        }
        // Entries keep the row's id and sortKey, so passing them back to update or delete targets
        // the same rows.
        _item = new RecentBoard(_tmpId,_tmpSortKey,_tmpBoard);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(List<RecentBoard> boards) {
    // Delegates to the interface's default replaceAll inside one transaction, so a failure partway
    // through rolls back and leaves the previous rows in place.
    __db.beginTransaction();
    try {
      RecentBoardDao.DefaultImpls.replaceAll(RecentBoardDao_Impl.this, boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends RecentBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per entry, all in this transaction; an entry whose id has no row changes
      // nothing and raises no error.
      __deletionAdapterOfRecentBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends RecentBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entry goes through INSERT OR REPLACE, so if two entries share an id the later one's
      // values are what remain.
      __insertionAdapterOfRecentBoard.insert(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends RecentBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entry by its id in this transaction; entries with no matching row are skipped
      // silently.
      __updateAdapterOfRecentBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecentBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(RecentBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row, and only after the transaction
      // has been marked successful.
      long _result = __insertionAdapterOfRecentBoard.insertAndReturnId(board);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RecentBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(long boardId) {
    __db.assertNotSuspendingTransaction();
    // The board id is bound before the transaction starts; if no row carries that board id,
    // nothing is deleted and no error is raised.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, boardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * No type converters are needed, because every stored field maps directly to an integer or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
