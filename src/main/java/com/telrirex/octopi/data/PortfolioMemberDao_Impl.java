/*
 * Stores and reads PortfolioMember rows, each identified by the pair portfolioId and userId,
 * through Room's RoomDatabase. The constructor prepares insert, delete and update adapters, plus
 * one shared statement that clears all members of a portfolio. Every write method wraps its work
 * in a transaction that commits only when no exception is thrown. getList maps one portfolio's
 * rows back into PortfolioMember objects. replaceForPortfolio runs the interface's default body in
 * an outer transaction, so its inner writes succeed or roll back as one.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PortfolioMemberDao_Impl implements PortfolioMemberDao {
  private final RoomDatabase __db;

  /**
   * Inserts one row per member. With INSERT OR REPLACE, a member whose key is already stored is
   * overwritten instead of making the insert fail.
   */
  private final EntityInsertionAdapter<PortfolioMember> __insertionAdapterOfPortfolioMember;

  /**
   * Matches on both portfolioId and userId, so only that one membership is removed, and other
   * portfolios of the same user are kept.
   */
  private final EntityDeletionOrUpdateAdapter<PortfolioMember> __deletionAdapterOfPortfolioMember;

  /**
   * Rewrites all six columns of the row found by the member's portfolioId and userId. OR ABORT
   * makes a constraint conflict throw and undo the statement.
   */
  private final EntityDeletionOrUpdateAdapter<PortfolioMember> __updateAdapterOfPortfolioMember;

  /**
   * Compiled once and reused through acquire and release, which deleteForPortfolio pairs in a
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForPortfolio;

  public PortfolioMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioMember = new EntityInsertionAdapter<PortfolioMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PortfolioMember` (`portfolioId`,`userId`,`account`,`isAdmin`,`isMember`,`isPending`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioMember value) {
        // Parameter positions 1 to 6 must follow the column order in createQuery.
        statement.bindLong(1, value.getPortfolioId());
        statement.bindLong(2, value.getUserId());
        // account is a nullable Long. Null is stored as SQL NULL; otherwise the value is unboxed
        // and bound as a long.
        if (value.getAccount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getAccount());
        }
        final int _tmp;
        // Each of the three flags is stored as 1 for true or 0 for false, because SQLite has no
        // boolean type.
        _tmp = value.isAdmin() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMember() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPending() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfPortfolioMember = new EntityDeletionOrUpdateAdapter<PortfolioMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PortfolioMember` WHERE `portfolioId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioMember value) {
        statement.bindLong(1, value.getPortfolioId());
        statement.bindLong(2, value.getUserId());
      }
    };
    this.__updateAdapterOfPortfolioMember = new EntityDeletionOrUpdateAdapter<PortfolioMember>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PortfolioMember` SET `portfolioId` = ?,`userId` = ?,`account` = ?,`isAdmin` = ?,`isMember` = ?,`isPending` = ? WHERE `portfolioId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioMember value) {
        statement.bindLong(1, value.getPortfolioId());
        statement.bindLong(2, value.getUserId());
        if (value.getAccount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getAccount());
        }
        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMember() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPending() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // Positions 7 and 8 repeat the key for the WHERE clause. The key columns keep their
        // values, and only account and the three flags change.
        statement.bindLong(7, value.getPortfolioId());
        statement.bindLong(8, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteForPortfolio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PortfolioMember WHERE portfolioId = ?";
        return _query;
      }
    };
  }

  /**
   * All columns bind directly as longs or 0/1 integers, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForPortfolio(final long portfolioId) {
    // Room throws here if this blocking call runs while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForPortfolio.acquire();
    int _argIndex = 1;
    // The portfolio id fills the only placeholder. A portfolio with no members deletes nothing and
    // still commits.
    _stmt.bindLong(_argIndex, portfolioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to its pool after the transaction ends, whether the delete worked or
      // threw.
      __preparedStmtOfDeleteForPortfolio.release(_stmt);
    }
  }

  @Override
  public List<PortfolioMember> getList(final long portfolioId) {
    // There is no ORDER BY, so callers must not rely on the order of the returned members.
    final String _sql = "SELECT * FROM PortfolioMember WHERE portfolioId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, portfolioId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. A missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      // The list is sized to the row count. When no rows match, the method returns an empty list,
      // never null.
      final List<PortfolioMember> _result = new ArrayList<PortfolioMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PortfolioMember _item;
        final long _tmpPortfolioId;
        _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final Long _tmpAccount;
        // A NULL account stays null rather than becoming 0, which keeps "no account" distinct from
        // an account value of 0.
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getLong(_cursorIndexOfAccount);
        }
        final boolean _tmpIsAdmin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
        // Any nonzero stored value reads as true. For example, isAdmin stored as 1 gives true, and
        // 0 gives false.
        _tmpIsAdmin = _tmp != 0;
        final boolean _tmpIsMember;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
        _tmpIsMember = _tmp_1 != 0;
        final boolean _tmpIsPending;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPending);
        _tmpIsPending = _tmp_2 != 0;
        _item = new PortfolioMember(_tmpPortfolioId,_tmpUserId,_tmpAccount,_tmpIsAdmin,_tmpIsMember,_tmpIsPending);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if building an object throws. After
      // release, the query object must not be reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceForPortfolio(final ApiPortfolio portfolio,
      final List<ApiPortfolioMember> members) {
    // The default body may call this DAO's own methods, each of which opens a transaction. Those
    // nest inside this one, so a failure partway rolls back every change the body made.
    __db.beginTransaction();
    try {
      PortfolioMemberDao.DefaultImpls.replaceForPortfolio(PortfolioMemberDao_Impl.this, portfolio, members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PortfolioMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per item inside a single transaction. If one delete fails, the deletes
      // already done in this call are undone.
      __deletionAdapterOfPortfolioMember.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PortfolioMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are inserted one by one within one transaction. An empty list commits with no
      // change.
      __insertionAdapterOfPortfolioMember.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PortfolioMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose portfolioId and userId match no row is skipped without error.
      __updateAdapterOfPortfolioMember.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PortfolioMember memberUserJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the member's portfolioId and userId are used to find the row to delete.
      __deletionAdapterOfPortfolioMember.handle(memberUserJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PortfolioMember memberUserJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is SQLite's row id for the inserted row, not the portfolioId and userId pair that
      // identifies a member.
      long _result = __insertionAdapterOfPortfolioMember.insertAndReturnId(memberUserJoin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PortfolioMember memberUserJoin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so updating a member that is not stored
      // does nothing and raises no error.
      __updateAdapterOfPortfolioMember.handle(memberUserJoin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
