/*
 * Implements CardContributorDao on a Room database, storing each contributor as one row keyed by
 * its card id and its user's id, with the user's id, name and avatar flattened into the
 * simpleuser-prefixed columns. Writes go through three entity adapters (insert-or-replace, delete
 * by key, update by key) and two shared delete statements. Each write runs in its own transaction
 * on the single RoomDatabase given to the constructor. Reads run a SELECT, look up column indexes
 * once, then rebuild one CardContributor per row. The two replace overloads run the interface's
 * default logic inside one transaction, so its work commits or rolls back as a unit.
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

import com.telrirex.octopi.sync.api_models.ApiSimpleUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardContributorDao_Impl implements CardContributorDao {
  // The one database that every adapter, shared statement and transaction in this class is bound
  // to.
  private final RoomDatabase __db;

  // Used by both insert overloads; on a uniqueness conflict, INSERT OR REPLACE swaps the old row
  // out instead of failing.
  private final EntityInsertionAdapter<CardContributor> __insertionAdapterOfCardContributor;

  // Matches rows by cardId and simpleuserId only, so the other fields of the passed object do not
  // affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<CardContributor> __deletionAdapterOfCardContributor;

  // OR ABORT makes a constraint violation abort the statement, and the surrounding transaction is
  // then not marked successful.
  private final EntityDeletionOrUpdateAdapter<CardContributor> __updateAdapterOfCardContributor;

  // Compiled once and reused across calls; callers must acquire it and release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForBoard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForCard;

  public CardContributorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardContributor = new EntityInsertionAdapter<CardContributor>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 5 used in bind below.
        return "INSERT OR REPLACE INTO `CardContributor` (`cardId`,`boardId`,`simpleuserId`,`simpleuserName`,`simpleavatar`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardContributor value) {
        stmt.bindLong(1, value.getCardId());
        stmt.bindLong(2, value.getBoardId());
        // A missing user binds all three user columns as NULL; the readers turn exactly that
        // all-NULL case back into a null user, so the value round-trips.
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getUserId());
          // Name and avatar are nullable independently of each other, while the user id is always
          // bound as a number when a user exists.
          if (_tmpUser.getUserName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.getUserName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getAvatar());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__deletionAdapterOfCardContributor = new EntityDeletionOrUpdateAdapter<CardContributor>(__db) {
      @Override
      public String createQuery() {
        // The key comes from the embedded user. With a null user, parameter 2 is NULL, and
        // `simpleuserId = NULL` matches no row in SQL, so no row is deleted.
        return "DELETE FROM `CardContributor` WHERE `cardId` = ? AND `simpleuserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardContributor value) {
        stmt.bindLong(1, value.getCardId());
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(2, _tmpUser.getUserId());
        } else {
          stmt.bindNull(2);
        }
      }
    };
    this.__updateAdapterOfCardContributor = new EntityDeletionOrUpdateAdapter<CardContributor>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 5 carry the new values and 6 to 7 locate the row. Both come from the
        // same object, so the key columns are written back with the values they are matched on.
        return "UPDATE OR ABORT `CardContributor` SET `cardId` = ?,`boardId` = ?,`simpleuserId` = ?,`simpleuserName` = ?,`simpleavatar` = ? WHERE `cardId` = ? AND `simpleuserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardContributor value) {
        stmt.bindLong(1, value.getCardId());
        stmt.bindLong(2, value.getBoardId());
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getUserId());
          if (_tmpUser.getUserName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.getUserName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getAvatar());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // The key is read from the object a second time. A null user binds NULL here, so the WHERE
        // clause finds no row to update.
        stmt.bindLong(6, value.getCardId());
        final SimpleUser _tmpUser_1 = value.getUser();
        if (_tmpUser_1 != null) {
          stmt.bindLong(7, _tmpUser_1.getUserId());
        } else {
          stmt.bindNull(7);
        }
      }
    };
    this.__preparedStmtOfDeleteForBoard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every contributor row tagged with the given board, across all of its cards.
        final String _query = "DELETE FROM CardContributor WHERE boardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardContributor WHERE cardId = ?";
        return _query;
      }
    };
  }

  // Every column is a long or a string, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForBoard(final long boardId) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the cached statement. It is released in finally, after the transaction ends, so a
    // failed delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForBoard.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, boardId);
    // Argument binding happens before the transaction. If executeUpdateDelete throws,
    // endTransaction runs without the success flag and rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForBoard.release(_stmt);
    }
  }

  @Override
  public void deleteForCard(final long cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForCard.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForCard.release(_stmt);
    }
  }

  @Override
  public List<CardContributor> getForBoard(final long boardId) {
    final String _sql = "SELECT * FROM CardContributor WHERE boardId = ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop. A missing column throws instead of
      // reading the wrong column.
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleavatar");
      // Presized to the row count, so the list does not grow while rows are added.
      final List<CardContributor> _result = new ArrayList<CardContributor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardContributor _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        final SimpleUser _tmpUser;
        // The user is null only when id, name and avatar are all NULL. For example, a row (cardId
        // 5, boardId 2, NULL, NULL, NULL) yields CardContributor(5, 2, null), while any non-NULL
        // user column yields a SimpleUser.
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        }  else  {
          _tmpUser = null;
        }
        _item = new CardContributor(_tmpCardId,_tmpBoardId,_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CardContributor> getForOngoingCards() {
    // Keeps only contributors whose cardId appears among the ids in OngoingCard.
    final String _sql = "SELECT * FROM CardContributor WHERE cardId IN(SELECT OngoingCard.id FROM OngoingCard)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleavatar");
      final List<CardContributor> _result = new ArrayList<CardContributor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardContributor _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        final SimpleUser _tmpUser;
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        }  else  {
          _tmpUser = null;
        }
        _item = new CardContributor(_tmpCardId,_tmpBoardId,_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CardContributor> getForTeam(final long teamId) {
    // Selects contributors of cards whose ids appear as assignmentartifactId in TeamAssignment
    // rows for the given team.
    final String _sql = "SELECT * FROM CardContributor WHERE cardId IN(SELECT TeamAssignment.assignmentartifactId FROM TeamAssignment WHERE teamId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleavatar");
      final List<CardContributor> _result = new ArrayList<CardContributor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardContributor _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        final SimpleUser _tmpUser;
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        }  else  {
          _tmpUser = null;
        }
        _item = new CardContributor(_tmpCardId,_tmpBoardId,_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long cardId, final List<CardContributor> contributors) {
    // The default interface logic runs between begin and end. If it throws,
    // setTransactionSuccessful is skipped and its changes roll back.
    __db.beginTransaction();
    try {
      CardContributorDao.DefaultImpls.replace(CardContributorDao_Impl.this, cardId, contributors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CardContributor> cardContributors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element with the key-only statement. All deletes share one transaction, so a
      // failure part way undoes the earlier ones.
      __deletionAdapterOfCardContributor.handleMultiple(cardContributors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends CardContributor> cardContributors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every element with INSERT OR REPLACE inside one transaction.
      __insertionAdapterOfCardContributor.insert(cardContributors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends CardContributor> cardContributors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardContributor.handleMultiple(cardContributors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final long cardId, final long boardId,
      final List<ApiSimpleUser> contributorIds) {
    __db.beginTransaction();
    try {
      // This overload takes API user models instead of entities and hands them, with card and
      // board ids, to the default logic under one transaction.
      CardContributorDao.DefaultImpls.replace(CardContributorDao_Impl.this, cardId, boardId, contributorIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CardContributor cardContributor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row matching this contributor's cardId and user id.
      __deletionAdapterOfCardContributor.handle(cardContributor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CardContributor cardContributor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfCardContributor.insertAndReturnId(cardContributor);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally. The transaction, already flagged successful,
      // commits before the caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CardContributor cardContributor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row keyed by this contributor's cardId and user id, within its own
      // transaction.
      __updateAdapterOfCardContributor.handle(cardContributor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
