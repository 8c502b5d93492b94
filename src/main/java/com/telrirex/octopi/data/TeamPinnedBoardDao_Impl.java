/*
 * Stores and reads the boards pinned to a team in a Room SQLite database, identifying each row by
 * the pair teamId and id. The constructor prepares insert, delete and update statements, plus a
 * shared statement that deletes every board of one team. Each write method wraps its statement in
 * a transaction that commits only if it runs without throwing. replaceAll runs the interface's
 * default body for one teamId inside a single outer transaction. getList maps each row of one
 * team, in name order, to a TeamPinnedBoard.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiTeamPinnedBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamPinnedBoardDao_Impl implements TeamPinnedBoardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamPinnedBoard> __insertionAdapterOfTeamPinnedBoard;

  private final EntityDeletionOrUpdateAdapter<TeamPinnedBoard> __deletionAdapterOfTeamPinnedBoard;

  private final EntityDeletionOrUpdateAdapter<TeamPinnedBoard> __updateAdapterOfTeamPinnedBoard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForTeam;

  public TeamPinnedBoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites the board row that has the same teamId and id pair.
    this.__insertionAdapterOfTeamPinnedBoard = new EntityInsertionAdapter<TeamPinnedBoard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TeamPinnedBoard` (`teamId`,`id`,`projectId`,`projectName`,`name`,`cardCount`,`cardOngoingCount`,`cardDoneCount`,`wipStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamPinnedBoard value) {
        // The bind order must match the column list: teamId, id, projectId, projectName, name, the
        // three counts, then wipStatus.
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getProjectId());
        if (value.getProjectName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProjectName());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        // The three counts are bound as integers, and getList reads them back with getInt.
        statement.bindLong(6, value.getCardCount());
        statement.bindLong(7, value.getCardOngoingCount());
        statement.bindLong(8, value.getCardDoneCount());
        if (value.getWipStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getWipStatus());
        }
      }
    };
    // Deletion matches both teamId and id, so the same board id pinned to another team stays.
    this.__deletionAdapterOfTeamPinnedBoard = new EntityDeletionOrUpdateAdapter<TeamPinnedBoard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TeamPinnedBoard` WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamPinnedBoard value) {
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
      }
    };
    // UPDATE OR ABORT throws on a constraint conflict, and the surrounding transaction then rolls
    // back.
    this.__updateAdapterOfTeamPinnedBoard = new EntityDeletionOrUpdateAdapter<TeamPinnedBoard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TeamPinnedBoard` SET `teamId` = ?,`id` = ?,`projectId` = ?,`projectName` = ?,`name` = ?,`cardCount` = ?,`cardOngoingCount` = ?,`cardDoneCount` = ?,`wipStatus` = ? WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamPinnedBoard value) {
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getProjectId());
        if (value.getProjectName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProjectName());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        statement.bindLong(6, value.getCardCount());
        statement.bindLong(7, value.getCardOngoingCount());
        statement.bindLong(8, value.getCardDoneCount());
        if (value.getWipStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getWipStatus());
        }
        // Parameters 10 and 11 reuse the object's key pair, so the SET for teamId and id writes
        // back the same values and only the other seven columns really change.
        statement.bindLong(10, value.getTeamId());
        statement.bindLong(11, value.getId());
      }
    };
    // This statement has one placeholder, which deleteForTeam binds to the teamId on each call.
    this.__preparedStmtOfDeleteForTeam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamPinnedBoard WHERE teamId = ?";
        return _query;
      }
    };
  }

  // No converters are needed, because every column maps directly to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final TeamPinnedBoard teamPinnedBoard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, the transaction ends without being marked successful and is rolled back.
      __deletionAdapterOfTeamPinnedBoard.handle(teamPinnedBoard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamPinnedBoard teamPinnedBoard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamPinnedBoard.handle(teamPinnedBoard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamPinnedBoard teamPinnedBoard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The reported row ID is captured before the commit is marked and returned after
      // endTransaction.
      final long _result = __insertionAdapterOfTeamPinnedBoard.insertAndReturnId(teamPinnedBoard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TeamPinnedBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The boards are written in one transaction, so a failure leaves none of the list saved.
      __insertionAdapterOfTeamPinnedBoard.insert(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TeamPinnedBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each board is deleted by its teamId and id pair. Missing pairs are skipped.
      __deletionAdapterOfTeamPinnedBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TeamPinnedBoard> boards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamPinnedBoard.handleMultiple(boards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForTeam(final long teamId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins, and it is released in finally so it
    // returns to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForTeam.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, teamId);
    __db.beginTransaction();
    try {
      // This removes every pinned board of the given team. It affects zero rows when the team has
      // none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForTeam.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final long teamId, final List<ApiTeamPinnedBoard> apiTeamPinnedBoards) {
    __db.beginTransaction();
    try {
      // The default body runs against this DAO, so its writes for this teamId open nested
      // transactions that commit only when this outer one ends successfully.
      TeamPinnedBoardDao.DefaultImpls.replaceAll(TeamPinnedBoardDao_Impl.this, teamId, apiTeamPinnedBoards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TeamPinnedBoard> getList(final long teamId) {
    // Boards are ordered only by name, with NULL names first. Boards with equal names come back in
    // no guaranteed order.
    final String _sql = "SELECT * FROM TeamPinnedBoard WHERE teamId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCount");
      final int _cursorIndexOfCardOngoingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardOngoingCount");
      final int _cursorIndexOfCardDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardDoneCount");
      final int _cursorIndexOfWipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wipStatus");
      // A team with no pinned boards yields an empty list rather than null.
      final List<TeamPinnedBoard> _result = new ArrayList<TeamPinnedBoard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TeamPinnedBoard _item;
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCardCount;
        // The counts are read as ints. Unlike the string columns, they have no NULL check.
        _tmpCardCount = _cursor.getInt(_cursorIndexOfCardCount);
        final int _tmpCardOngoingCount;
        _tmpCardOngoingCount = _cursor.getInt(_cursorIndexOfCardOngoingCount);
        final int _tmpCardDoneCount;
        _tmpCardDoneCount = _cursor.getInt(_cursorIndexOfCardDoneCount);
        final String _tmpWipStatus;
        if (_cursor.isNull(_cursorIndexOfWipStatus)) {
          _tmpWipStatus = null;
        } else {
          _tmpWipStatus = _cursor.getString(_cursorIndexOfWipStatus);
        }
        // The constructor arguments follow the same field order that bind uses.
        _item = new TeamPinnedBoard(_tmpTeamId,_tmpId,_tmpProjectId,_tmpProjectName,_tmpName,_tmpCardCount,_tmpCardOngoingCount,_tmpCardDoneCount,_tmpWipStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
