/*
 * Stores and loads Board rows through Room, turning each row's eight columns into a Board object
 * and back, with the project flattened into projectid and projectname. Writes go through the three
 * entity adapters and the shared delete statement built in the constructor, so each SQL string is
 * compiled once and reused. The queries that return BoardWithParts read the board cursor twice:
 * the first pass gathers board ids, two batch loaders fill per-id lists of BoardColumn and
 * BoardLabel rows, and the second pass joins each board to its lists. Several methods only wrap an
 * interface default body in a transaction. Every write and every query that loads child rows runs
 * inside a transaction on the one RoomDatabase.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to the single RoomDatabase passed to the constructor, and every adapter
 * and statement below is built once against it and then reused by every call.
 */
public final class BoardDao_Impl implements BoardDao {
  /**
   * Shared database that every query, adapter and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Board rows with INSERT OR REPLACE and is used by both insert overloads.
   */
  private final EntityInsertionAdapter<Board> __insertionAdapterOfBoard;

  /**
   * Deletes rows matched by primary key only and is used by delete(Board) and delete(List).
   */
  private final EntityDeletionOrUpdateAdapter<Board> __deletionAdapterOfBoard;

  /**
   * Rewrites every column of the row found by the Board's own id and is used by both update
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter<Board> __updateAdapterOfBoard;

  /**
   * Compiled delete-by-id statement shared between calls, so each acquire in delete(long) must be
   * matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that conflicts on a unique key, such as the same id, is removed and
    // the new row written in its place, so inserting a board that already exists overwrites it
    // instead of failing. The bind positions below must follow the column order in this SQL.
    this.__insertionAdapterOfBoard = new EntityInsertionAdapter<Board>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Board` (`id`,`name`,`access`,`cardsDone`,`cardsTotal`,`isArchived`,`projectid`,`projectname`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Board value) {
        // Positions 1 to 8 match id, name, access, cardsDone, cardsTotal, isArchived, projectid
        // and projectname in the column list.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAccess() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccess());
        }
        stmt.bindLong(4, value.getCardsDone());
        stmt.bindLong(5, value.getCardsTotal());
        // The flag is stored as 1 or 0, and every read path turns any nonzero value back into
        // true.
        final int _tmp = value.isArchived() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The nested project is flattened into two columns. A null project leaves both NULL, and
        // the read paths turn that pair back into a null SimpleProject.
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(7, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    // Only the id is bound, so the other fields of the Board passed in have no effect on which row
    // is removed.
    this.__deletionAdapterOfBoard = new EntityDeletionOrUpdateAdapter<Board>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Board` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Board value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // With OR ABORT, a constraint failure stops the statement and throws. The throw skips
    // setTransactionSuccessful in the calling method, so the surrounding transaction rolls back.
    this.__updateAdapterOfBoard = new EntityDeletionOrUpdateAdapter<Board>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Board` SET `id` = ?,`name` = ?,`access` = ?,`cardsDone` = ?,`cardsTotal` = ?,`isArchived` = ?,`projectid` = ?,`projectname` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Board value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAccess() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccess());
        }
        stmt.bindLong(4, value.getCardsDone());
        stmt.bindLong(5, value.getCardsTotal());
        final int _tmp = value.isArchived() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(7, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // The id is bound twice: position 1 sets it and position 9 finds the row. The id therefore
        // never changes, and a Board whose id has no row updates nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    // One compiled statement is shared across calls to delete(long) rather than being compiled
    // again each time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Board WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Appends BoardColumn rows to the lists already held in _map, keyed by boardId. The caller puts
   * one empty list per board id into the map beforehand. This method only adds to those lists, so
   * a board with no columns keeps its empty list and the caller's map holds the results when the
   * method returns.
   */
  private void __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(
      final LongSparseArray<ArrayList<BoardColumn>> _map) {
    // With no keys there is nothing to look up, so no query is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 keys each.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<BoardColumn>> _tmpInnerMap = new LongSparseArray<ArrayList<BoardColumn>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BoardColumn>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends any remainder smaller than a full chunk, so keys after the last multiple of 999 are
      // not dropped.
      if (_tmpIndex > 0) {
        __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_tmpInnerMap);
      }
      // Returns without running a query here, because the recursive calls have already filled
      // every list.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT names its columns explicitly, which is what allows the fixed cursor indices 0 to
    // 4 further down.
    _stringBuilder.append("SELECT `columnId`,`boardId`,`name`,`displayOrder`,`wipLimit` FROM `BoardColumn` WHERE `boardId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order starting at index 1, which matches the placeholders
    // one for one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name, and the method returns without adding anything if it is
      // absent. The finally block still closes the cursor on that early return.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boardId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfColumnId = 0;
      final int _cursorIndexOfBoardId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDisplayOrder = 3;
      final int _cursorIndexOfWipLimit = 4;
      while (_cursor.moveToNext()) {
        // Rows with a NULL boardId, or with a boardId that has no list in the map, are skipped
        // rather than creating new entries.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<BoardColumn> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final BoardColumn _item_1;
            final int _tmpColumnId;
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
            // wipLimit is kept as a nullable Integer, so NULL stays distinct from 0. The other int
            // columns are read with getInt directly.
            if (_cursor.isNull(_cursorIndexOfWipLimit)) {
              _tmpWipLimit = null;
            } else {
              _tmpWipLimit = _cursor.getInt(_cursorIndexOfWipLimit);
            }
            _item_1 = new BoardColumn(_tmpColumnId,_tmpBoardId,_tmpName,_tmpDisplayOrder,_tmpWipLimit);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally covers the normal end, the early return and any exception thrown while
      // building rows.
      _cursor.close();
    }
  }

  /**
   * Works like the BoardColumn loader above, including the 999-key chunking and the in-place
   * filling of the caller's lists, but reads four BoardLabel columns and has no nullable integer
   * field.
   */
  private void __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(
      final LongSparseArray<ArrayList<BoardLabel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 keys each.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<BoardLabel>> _tmpInnerMap = new LongSparseArray<ArrayList<BoardLabel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BoardLabel>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column order here fixes the cursor indices 0 to 3 that are used below.
    _stringBuilder.append("SELECT `labelId`,`boardId`,`name`,`displayOrder` FROM `BoardLabel` WHERE `boardId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If boardId is missing from the result, the method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boardId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLabelId = 0;
      final int _cursorIndexOfBoardId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDisplayOrder = 3;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<BoardLabel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final BoardLabel _item_1;
            final int _tmpLabelId;
            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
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
            _item_1 = new BoardLabel(_tmpLabelId,_tmpBoardId,_tmpName,_tmpDisplayOrder);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no type converters: every column is bound and read as a long, an
   * int or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Loads one board by id with its columns and labels, or returns null when no row has that id.
   * The board query and both child queries run in one transaction, so they all read the same state
   * of the database.
   */
  @Override
  public BoardWithParts boardWithParts(final long boardId) {
    // The outer try sends any throwable, checked or not, through rethrow unchanged.
    try {
    final String _sql = "SELECT * FROM Board WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, boardId);
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
        final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
        final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        // Per-board lists keyed by board id. The first pass fills in the keys so the batch loaders
        // know which boards to query and which list each child row belongs to.
        final LongSparseArray<ArrayList<BoardColumn>> _collectionColumns = new LongSparseArray<ArrayList<BoardColumn>>();
        final LongSparseArray<ArrayList<BoardLabel>> _collectionLabels = new LongSparseArray<ArrayList<BoardLabel>>();
        // The first pass only registers ids. Checking with get before put keeps a single list per
        // id even when an id appears on more than one row.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardColumn> _tmpRelation = _collectionColumns.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<BoardColumn>();
              _collectionColumns.put(_tmpKey, _tmpRelation);
            }
          }
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardLabel> _tmpRelation_1 = _collectionLabels.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<BoardLabel>();
              _collectionLabels.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds to before the first row so the second pass starts again from row one. Without
        // the rewind the cursor would stay after the last row, and moveToFirst or moveToNext would
        // find no data.
        _cursor.moveToPosition(-1);
        // Both child loads run while the board cursor is still open and inside the same
        // transaction.
        __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_collectionColumns);
        __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_collectionLabels);
        BoardWithParts _result = null;
        // Only the first matching row becomes the result. With no rows, _result stays null.
        if (_cursor.moveToFirst()) {
          final Board _tmpBoard;
          // Board is left null only when all eight columns are NULL. Any single non-null column
          // produces a Board.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfCardsDone) && _cursor.isNull(_cursorIndexOfCardsTotal) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final SimpleProject _tmpProject;
            // The project is null only when both project columns are NULL. If only the name is
            // NULL, a SimpleProject is still built with a null name.
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfProjectName);
              }
              _tmpProject = new SimpleProject(_tmpId,_tmpName);
            }
            _tmpBoard = new Board();
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpBoard.setId(_tmpId_1);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBoard.setName(_tmpName_1);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpBoard.setAccess(_tmpAccess);
            final int _tmpCardsDone;
            _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
            _tmpBoard.setCardsDone(_tmpCardsDone);
            final int _tmpCardsTotal;
            _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
            _tmpBoard.setCardsTotal(_tmpCardsTotal);
            final boolean _tmpIsArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            // Any nonzero stored value counts as archived, for example 2 gives true.
            _tmpIsArchived = _tmp != 0;
            _tmpBoard.setArchived(_tmpIsArchived);
            _tmpBoard.setProject(_tmpProject);
          }  else  {
            _tmpBoard = null;
          }
          final ArrayList<BoardColumn> _tmpColumnsCollection;
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpColumnsCollection = _collectionColumns.get(_tmpKey_2);
          } else {
            _tmpColumnsCollection = null;
          }
          // Falls back to an empty list when the id is NULL or has no entry, so setColumns never
          // receives null.
          ArrayList<BoardColumn> _tmpColumns = _tmpColumnsCollection;
          if (_tmpColumns == null) {
            _tmpColumns = new ArrayList<BoardColumn>();
          }
          final ArrayList<BoardLabel> _tmpLabelsCollection;
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpLabelsCollection = _collectionLabels.get(_tmpKey_3);
          } else {
            _tmpLabelsCollection = null;
          }
          // Falls back to an empty list in the same way, so setLabels never receives null.
          ArrayList<BoardLabel> _tmpLabels = _tmpLabelsCollection;
          if (_tmpLabels == null) {
            _tmpLabels = new ArrayList<BoardLabel>();
          }
          _result = new BoardWithParts();
          _result.setBoard(_tmpBoard);
          _result.setColumns(_tmpColumns);
          _result.setLabels(_tmpLabels);
        }
        // Success is marked only after the result is fully built. Any exception thrown before this
        // point makes endTransaction roll back instead of commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    } catch (Throwable t)  {
      // The original throwable leaves as it is, without being wrapped.
      throw rethrow(t);
    }
  }

  /**
   * Lists boards with their columns and labels, sorted by name ignoring case. The flag is used in
   * the SQL itself: true binds 1, so isArchived = 1 OR isArchived = 0 keeps both kinds of board,
   * while false binds 0, so only rows with isArchived 0 remain. COLLATE NOCASE folds only ASCII
   * letters, so A and a sort together but accented letters compare by code.
   */
  @Override
  public List<BoardWithParts> boardsWithParts(final boolean showArchived) {
    try {
    final String _sql = "SELECT * FROM Board WHERE isArchived = ? OR isArchived = 0 ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = showArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
        final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
        final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final LongSparseArray<ArrayList<BoardColumn>> _collectionColumns = new LongSparseArray<ArrayList<BoardColumn>>();
        final LongSparseArray<ArrayList<BoardLabel>> _collectionLabels = new LongSparseArray<ArrayList<BoardLabel>>();
        // First pass only records board ids. Nothing is built until the child rows have been
        // loaded.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardColumn> _tmpRelation = _collectionColumns.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<BoardColumn>();
              _collectionColumns.put(_tmpKey, _tmpRelation);
            }
          }
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardLabel> _tmpRelation_1 = _collectionLabels.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<BoardLabel>();
              _collectionLabels.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds to before the first row, so the second moveToNext loop below sees every row
        // again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_collectionColumns);
        __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_collectionLabels);
        // Sized from the row count, because every row, including one whose Board is null, adds
        // exactly one item.
        final List<BoardWithParts> _result = new ArrayList<BoardWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BoardWithParts _item;
          final Board _tmpBoard;
          // Board is left null only when all eight columns are NULL, and the item is still added
          // with empty lists.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfCardsDone) && _cursor.isNull(_cursorIndexOfCardsTotal) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final SimpleProject _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfProjectName);
              }
              _tmpProject = new SimpleProject(_tmpId,_tmpName);
            }
            _tmpBoard = new Board();
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpBoard.setId(_tmpId_1);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBoard.setName(_tmpName_1);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpBoard.setAccess(_tmpAccess);
            final int _tmpCardsDone;
            _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
            _tmpBoard.setCardsDone(_tmpCardsDone);
            final int _tmpCardsTotal;
            _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
            _tmpBoard.setCardsTotal(_tmpCardsTotal);
            final boolean _tmpIsArchived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_1 != 0;
            _tmpBoard.setArchived(_tmpIsArchived);
            _tmpBoard.setProject(_tmpProject);
          }  else  {
            _tmpBoard = null;
          }
          final ArrayList<BoardColumn> _tmpColumnsCollection;
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpColumnsCollection = _collectionColumns.get(_tmpKey_2);
          } else {
            _tmpColumnsCollection = null;
          }
          // An id with no loaded columns gets an empty list instead of null.
          ArrayList<BoardColumn> _tmpColumns = _tmpColumnsCollection;
          if (_tmpColumns == null) {
            _tmpColumns = new ArrayList<BoardColumn>();
          }
          final ArrayList<BoardLabel> _tmpLabelsCollection;
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpLabelsCollection = _collectionLabels.get(_tmpKey_3);
          } else {
            _tmpLabelsCollection = null;
          }
          // An id with no loaded labels gets an empty list instead of null.
          ArrayList<BoardLabel> _tmpLabels = _tmpLabelsCollection;
          if (_tmpLabels == null) {
            _tmpLabels = new ArrayList<BoardLabel>();
          }
          _item = new BoardWithParts();
          _item.setBoard(_tmpBoard);
          _item.setColumns(_tmpColumns);
          _item.setLabels(_tmpLabels);
          _result.add(_item);
        }
        // Commits the read transaction only when every row has been turned into an item.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    } catch (Throwable t)  {
      throw rethrow(t);
    }
  }

  /**
   * Runs the interface's default deleteBoard body inside one transaction, so whatever statements
   * it issues either commit together or all roll back if it throws.
   */
  @Override
  public void deleteBoard(final long boardId) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.deleteBoard(this, boardId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every Board row without ordering and without a transaction. Child columns and labels are
   * not loaded.
   */
  @Override
  public List<Board> getAll() {
    final String _sql = "SELECT * FROM Board";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
      final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      // Preallocated to the row count, since each row becomes exactly one Board.
      final List<Board> _result = new ArrayList<Board>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Board _item;
        final SimpleProject _tmpProject;
        // A null project is returned only when both project columns are NULL. A NULL name alone
        // still yields a SimpleProject.
        if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProject = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
          }
          _tmpProject = new SimpleProject(_tmpId,_tmpName);
        }
        _item = new Board();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final String _tmpName_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName_1);
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        _item.setAccess(_tmpAccess);
        final int _tmpCardsDone;
        _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
        _item.setCardsDone(_tmpCardsDone);
        final int _tmpCardsTotal;
        _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
        _item.setCardsTotal(_tmpCardsTotal);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Stored 0 reads as false and any other value as true.
        _tmpIsArchived = _tmp != 0;
        _item.setArchived(_tmpIsArchived);
        _item.setProject(_tmpProject);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default getBoardWithParts body in one transaction and returns its Board,
   * so all the reads it makes see one consistent state.
   */
  @Override
  public Board getBoardWithParts(final long boardId) {
    __db.beginTransaction();
    try {
      final Board _result = BoardDao.DefaultImpls.getBoardWithParts(this, boardId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the boards whose ids appear in the list, with their columns and labels, ordered by name
   * ignoring case rather than by the order of the ids. An id listed twice still returns its row
   * once, because IN tests membership.
   */
  @Override
  public List<BoardWithParts> getBoardsByIds(final List<Long> boardIds) {
    try {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Board WHERE id IN(");
    final int _inputSize = boardIds.size();
    // Adds one placeholder per list element, so the ids 4, 9 and 12 give IN(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : boardIds) {
      // A null element is bound as SQL NULL. A comparison with NULL is never true, so that element
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // All binding happens before the transaction begins, and the query runs inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
        final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
        final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final LongSparseArray<ArrayList<BoardColumn>> _collectionColumns = new LongSparseArray<ArrayList<BoardColumn>>();
        final LongSparseArray<ArrayList<BoardLabel>> _collectionLabels = new LongSparseArray<ArrayList<BoardLabel>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardColumn> _tmpRelation = _collectionColumns.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<BoardColumn>();
              _collectionColumns.put(_tmpKey, _tmpRelation);
            }
          }
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardLabel> _tmpRelation_1 = _collectionLabels.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<BoardLabel>();
              _collectionLabels.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds so the second pass starts from the first row again after the ids have been
        // collected.
        _cursor.moveToPosition(-1);
        __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_collectionColumns);
        __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_collectionLabels);
        // Exactly one item is produced per cursor row.
        final List<BoardWithParts> _result = new ArrayList<BoardWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BoardWithParts _item_1;
          final Board _tmpBoard;
          // Board is left null only when every column in the row is NULL.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfCardsDone) && _cursor.isNull(_cursorIndexOfCardsTotal) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final SimpleProject _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfProjectName);
              }
              _tmpProject = new SimpleProject(_tmpId,_tmpName);
            }
            _tmpBoard = new Board();
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpBoard.setId(_tmpId_1);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBoard.setName(_tmpName_1);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpBoard.setAccess(_tmpAccess);
            final int _tmpCardsDone;
            _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
            _tmpBoard.setCardsDone(_tmpCardsDone);
            final int _tmpCardsTotal;
            _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
            _tmpBoard.setCardsTotal(_tmpCardsTotal);
            final boolean _tmpIsArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp != 0;
            _tmpBoard.setArchived(_tmpIsArchived);
            _tmpBoard.setProject(_tmpProject);
          }  else  {
            _tmpBoard = null;
          }
          final ArrayList<BoardColumn> _tmpColumnsCollection;
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpColumnsCollection = _collectionColumns.get(_tmpKey_2);
          } else {
            _tmpColumnsCollection = null;
          }
          // A NULL id or a board without columns gives an empty list.
          ArrayList<BoardColumn> _tmpColumns = _tmpColumnsCollection;
          if (_tmpColumns == null) {
            _tmpColumns = new ArrayList<BoardColumn>();
          }
          final ArrayList<BoardLabel> _tmpLabelsCollection;
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpLabelsCollection = _collectionLabels.get(_tmpKey_3);
          } else {
            _tmpLabelsCollection = null;
          }
          // A NULL id or a board without labels gives an empty list.
          ArrayList<BoardLabel> _tmpLabels = _tmpLabelsCollection;
          if (_tmpLabels == null) {
            _tmpLabels = new ArrayList<BoardLabel>();
          }
          _item_1 = new BoardWithParts();
          _item_1.setBoard(_tmpBoard);
          _item_1.setColumns(_tmpColumns);
          _item_1.setLabels(_tmpLabels);
          _result.add(_item_1);
        }
        // Commits only after all items are built. Any earlier exception rolls the transaction back
        // through endTransaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    } catch (Throwable t)  {
      throw rethrow(t);
    }
  }

  /**
   * Runs the interface's default getBoardsWithParts body in one transaction and returns its
   * Boards.
   */
  @Override
  public List<Board> getBoardsWithParts(final boolean showArchived) {
    __db.beginTransaction();
    try {
      final List<Board> _result = BoardDao.DefaultImpls.getBoardsWithParts(this, showArchived);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists the Boards of one project by name ignoring case, without a transaction and without child
   * rows. A board whose projectid is NULL never matches, because comparing NULL with = is never
   * true.
   */
  @Override
  public List<Board> getProjectBoards(final long projectId) {
    final String _sql = "SELECT * FROM Board WHERE projectid = ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
      final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      // Preallocated to the row count, since each row becomes one Board.
      final List<Board> _result = new ArrayList<Board>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Board _item;
        final SimpleProject _tmpProject;
        // The project is null only when both of its columns are NULL.
        if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProject = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
          }
          _tmpProject = new SimpleProject(_tmpId,_tmpName);
        }
        _item = new Board();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final String _tmpName_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName_1);
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        _item.setAccess(_tmpAccess);
        final int _tmpCardsDone;
        _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
        _item.setCardsDone(_tmpCardsDone);
        final int _tmpCardsTotal;
        _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
        _item.setCardsTotal(_tmpCardsTotal);
        final boolean _tmpIsArchived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any nonzero stored value becomes true.
        _tmpIsArchived = _tmp != 0;
        _item.setArchived(_tmpIsArchived);
        _item.setProject(_tmpProject);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default getProjectBoardsWithParts body in one transaction and returns its
   * Boards.
   */
  @Override
  public List<Board> getProjectBoardsWithParts(final long projectId, final boolean showArchived) {
    __db.beginTransaction();
    try {
      final List<Board> _result = BoardDao.DefaultImpls.getProjectBoardsWithParts(this, projectId, showArchived);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default insertBoards body in one transaction, so the whole list is stored
   * or, if it throws, none of it is.
   */
  @Override
  public void insertBoards(final List<ApiBoard> boards) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.insertBoards(this, boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists one project's boards with their columns and labels. The parentheses matter: AND binds
   * tighter than OR, so without them every non-archived board of every project would match. SQLite
   * column names ignore case, so projectId here refers to the projectid column. The archived flag
   * works as in boardsWithParts: true keeps both kinds of board and false keeps only those with
   * isArchived 0.
   */
  @Override
  public List<BoardWithParts> projectBoardsWithParts(final long projectId,
      final boolean showArchived) {
    final String _sql = "SELECT * FROM Board WHERE projectId = ? AND (isArchived = ? OR isArchived = 0) ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // The project id goes to the first placeholder and the archived flag to the second.
    _argIndex = 2;
    final int _tmp = showArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
        final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
        final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final LongSparseArray<ArrayList<BoardColumn>> _collectionColumns = new LongSparseArray<ArrayList<BoardColumn>>();
        final LongSparseArray<ArrayList<BoardLabel>> _collectionLabels = new LongSparseArray<ArrayList<BoardLabel>>();
        // First pass only records board ids for the batch loaders.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardColumn> _tmpRelation = _collectionColumns.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<BoardColumn>();
              _collectionColumns.put(_tmpKey, _tmpRelation);
            }
          }
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<BoardLabel> _tmpRelation_1 = _collectionLabels.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<BoardLabel>();
              _collectionLabels.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds to before the first row, so the item-building loop sees every row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipBoardColumnAscomTelrirexOctopiDataBoardColumn(_collectionColumns);
        __fetchRelationshipBoardLabelAscomTelrirexOctopiDataBoardLabel(_collectionLabels);
        // Exactly one item is added per cursor row.
        final List<BoardWithParts> _result = new ArrayList<BoardWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BoardWithParts _item;
          final Board _tmpBoard;
          // Board is left null only when all eight columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAccess) && _cursor.isNull(_cursorIndexOfCardsDone) && _cursor.isNull(_cursorIndexOfCardsTotal) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName))) {
            final SimpleProject _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfProjectName);
              }
              _tmpProject = new SimpleProject(_tmpId,_tmpName);
            }
            _tmpBoard = new Board();
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpBoard.setId(_tmpId_1);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBoard.setName(_tmpName_1);
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            _tmpBoard.setAccess(_tmpAccess);
            final int _tmpCardsDone;
            _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
            _tmpBoard.setCardsDone(_tmpCardsDone);
            final int _tmpCardsTotal;
            _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
            _tmpBoard.setCardsTotal(_tmpCardsTotal);
            final boolean _tmpIsArchived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_1 != 0;
            _tmpBoard.setArchived(_tmpIsArchived);
            _tmpBoard.setProject(_tmpProject);
          }  else  {
            _tmpBoard = null;
          }
          final ArrayList<BoardColumn> _tmpColumnsCollection;
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpColumnsCollection = _collectionColumns.get(_tmpKey_2);
          } else {
            _tmpColumnsCollection = null;
          }
          // A board without columns gets an empty list rather than null.
          ArrayList<BoardColumn> _tmpColumns = _tmpColumnsCollection;
          if (_tmpColumns == null) {
            _tmpColumns = new ArrayList<BoardColumn>();
          }
          final ArrayList<BoardLabel> _tmpLabelsCollection;
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpLabelsCollection = _collectionLabels.get(_tmpKey_3);
          } else {
            _tmpLabelsCollection = null;
          }
          // A board without labels gets an empty list rather than null.
          ArrayList<BoardLabel> _tmpLabels = _tmpLabelsCollection;
          if (_tmpLabels == null) {
            _tmpLabels = new ArrayList<BoardLabel>();
          }
          _item = new BoardWithParts();
          _item.setBoard(_tmpBoard);
          _item.setColumns(_tmpColumns);
          _item.setLabels(_tmpLabels);
          _result.add(_item);
        }
        // Marked successful only after every item is built.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default replace body in one transaction, so its statements commit
   * together or all roll back if it throws.
   */
  @Override
  public void replace(final ApiBoard board) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.replace(this, board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default replaceAll body in one transaction, so readers outside it never
   * see a partly replaced set of boards.
   */
  @Override
  public void replaceAll(final List<ApiBoard> boards, final boolean archived) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.replaceAll(this, boards, archived);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default replaceProjectBoards body in one transaction, so the project's
   * boards change as one unit or not at all.
   */
  @Override
  public void replaceProjectBoards(final long projectId, final List<ApiBoard> boards,
      final boolean archived) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.replaceProjectBoards(this, projectId, boards, archived);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default updateBoardCardsCount body in one transaction, so all the
   * statements it issues commit together.
   */
  @Override
  public void updateBoardCardsCount(final long boardId) {
    __db.beginTransaction();
    try {
      BoardDao.DefaultImpls.updateBoardCardsCount(this, boardId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each Board in the list by id inside one transaction. If one delete throws, the deletes
   * already done in this call are rolled back.
   */
  @Override
  public void delete(final List<? extends Board> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes each Board with INSERT OR REPLACE inside one transaction, so a failure partway through
   * leaves none of the list written.
   */
  @Override
  public void insert(final List<? extends Board> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBoard.insert(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each Board by its id inside one transaction. An abort on any element rolls back the
   * whole list.
   */
  @Override
  public void update(final List<? extends Board> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row that has this Board's id. A Board with no matching row changes nothing.
   */
  @Override
  public void delete(final Board board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id reported for the written row. With OR REPLACE this is the id of the new
   * row, even when it replaced an existing one.
   */
  @Override
  public long insert(final Board board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit and returned only once setTransactionSuccessful has
      // run.
      long _result = __insertionAdapterOfBoard.insertAndReturnId(board);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row with this Board's id. A Board with no matching row updates nothing and does
   * not throw.
   */
  @Override
  public void update(final Board board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id through the shared statement, without needing a Board object. The statement is
   * acquired and bound before the transaction begins and released after it ends, in finally, so it
   * goes back for reuse even when the delete throws.
   */
  @Override
  public void delete(final long boardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, boardId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so an id with no row passes without notice.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at runtime, so no ClassCastException occurs and the
    // original throwable is thrown as it is. The RuntimeException return type lets callers write
    // throw rethrow(t), which the compiler treats as ending that path.
    throw (T) thrown;
  }
}
