/*
 * Maps PortfolioKpi objects to and from a SQLite table through Room's RoomDatabase. The
 * constructor builds reusable statement adapters for insert, delete and update, plus two shared
 * delete statements. Each write method opens a transaction, runs one of them, and commits only if
 * nothing threw, so a failure rolls the change back. getKpis reads one portfolio's rows into new
 * PortfolioKpi objects. replaceAll and replaceForPortfolio run the interface's default bodies
 * inside one outer transaction, so their inner calls commit or roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PortfolioKpiDao_Impl implements PortfolioKpiDao {
  private final RoomDatabase __db;

  /**
   * Inserts one row per entity. With INSERT OR REPLACE, a row that clashes on a key is deleted and
   * rewritten instead of making the insert fail.
   */
  private final EntityInsertionAdapter<PortfolioKpi> __insertionAdapterOfPortfolioKpi;

  /**
   * Matches on both id and portfolioId, so an entity whose portfolioId differs from the stored row
   * deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PortfolioKpi> __deletionAdapterOfPortfolioKpi;

  /**
   * Rewrites every column of the row found by the entity's own id and portfolioId. OR ABORT makes
   * a constraint conflict throw and undo the current statement.
   */
  private final EntityDeletionOrUpdateAdapter<PortfolioKpi> __updateAdapterOfPortfolioKpi;

  /**
   * Shared statements are compiled once, handed out by acquire and returned by release. Each
   * method must release the statement it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKpisForPortfolio;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKpis;

  public PortfolioKpiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioKpi = new EntityInsertionAdapter<PortfolioKpi>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PortfolioKpi` (`id`,`portfolioId`,`name`,`type`,`category`,`visible`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioKpi value) {
        // Parameter positions 1 to 6 follow the column list in createQuery. Reordering one without
        // the other would store values in the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getPortfolioId());
        // A null name, type or category is stored as SQL NULL, and getKpis reads it back as null.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        final int _tmp;
        // SQLite has no boolean type, so visible is stored as 1 for true and 0 for false.
        _tmp = value.getVisible() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfPortfolioKpi = new EntityDeletionOrUpdateAdapter<PortfolioKpi>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PortfolioKpi` WHERE `id` = ? AND `portfolioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioKpi value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getPortfolioId());
      }
    };
    this.__updateAdapterOfPortfolioKpi = new EntityDeletionOrUpdateAdapter<PortfolioKpi>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PortfolioKpi` SET `id` = ?,`portfolioId` = ?,`name` = ?,`type` = ?,`category` = ?,`visible` = ? WHERE `id` = ? AND `portfolioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortfolioKpi value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getPortfolioId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getType());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        final int _tmp;
        _tmp = value.getVisible() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // Positions 7 and 8 fill the WHERE clause with the same key written in positions 1 and 2.
        // The key columns are therefore set to their current values, and only the other four
        // columns change.
        statement.bindLong(7, value.getId());
        statement.bindLong(8, value.getPortfolioId());
      }
    };
    this.__preparedStmtOfDeleteKpisForPortfolio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so PortfolioKPI names the same table as PortfolioKpi in
        // the adapters.
        final String _query = "DELETE FROM PortfolioKPI WHERE portfolioId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllKpis = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PortfolioKPI";
        return _query;
      }
    };
  }

  /**
   * Every column is bound directly as a long, string or 0/1 integer, so no type converters are
   * listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllKpis() {
    // Room throws here if this blocking call is made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKpis.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its pool after the transaction ends, whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteAllKpis.release(_stmt);
    }
  }

  @Override
  public void deleteKpisForPortfolio(final long portfolioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKpisForPortfolio.acquire();
    int _argIndex = 1;
    // The portfolio id fills the only placeholder. An id with no rows deletes nothing and still
    // commits.
    _stmt.bindLong(_argIndex, portfolioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKpisForPortfolio.release(_stmt);
    }
  }

  @Override
  public List<PortfolioKpi> getKpis(final long portfolioId) {
    // In SQLite's ascending sort, NULL comes before any text, so KPIs with a null name come first.
    final String _sql = "SELECT * FROM PortfolioKPI WHERE portfolioId = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, portfolioId);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is used as returned and no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A column missing from the
      // result throws rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      // The list is sized to the row count. When no rows match, the method returns an empty list,
      // never null.
      final List<PortfolioKpi> _result = new ArrayList<PortfolioKpi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PortfolioKpi _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPortfolioId;
        _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        // Any nonzero stored value reads as true, so both 1 and 2 give visible = true, and only 0
        // gives false.
        _tmpVisible = _tmp != 0;
        _item = new PortfolioKpi(_tmpId,_tmpPortfolioId,_tmpName,_tmpType,_tmpCategory,_tmpVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws. After release, the
      // query object belongs to Room's pool again and must not be reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final List<ApiPortfolio> portfolios,
      final List<ApiPortfolioKpi> kpis) {
    // The default body may call several methods of this DAO, each of which opens its own
    // transaction. Those nest inside this outer one, so a throw anywhere rolls back all their
    // writes.
    __db.beginTransaction();
    try {
      PortfolioKpiDao.DefaultImpls.replaceAll(PortfolioKpiDao_Impl.this, portfolios, kpis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceForPortfolio(final ApiPortfolio portfolio,
      final List<ApiPortfolioKpi> kpis) {
    // This is the same outer-transaction wrapping as replaceAll, limited to one portfolio's KPIs.
    __db.beginTransaction();
    try {
      PortfolioKpiDao.DefaultImpls.replaceForPortfolio(PortfolioKpiDao_Impl.this, portfolio, kpis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PortfolioKpi> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per item. All of the deletes share this
      // transaction, so one failure also undoes the deletes done before it.
      __deletionAdapterOfPortfolioKpi.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PortfolioKpi> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is bound and executed in turn within one transaction. An empty list commits with
      // no change.
      __insertionAdapterOfPortfolioKpi.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PortfolioKpi> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per item, keyed by that item's own id and portfolioId. An item with no
      // matching row changes nothing and raises no error.
      __updateAdapterOfPortfolioKpi.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PortfolioKpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPortfolioKpi.handle(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PortfolioKpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value is SQLite's row id for the inserted row. It is returned after
      // setTransactionSuccessful, so the finally block commits before the caller receives it.
      long _result = __insertionAdapterOfPortfolioKpi.insertAndReturnId(kpi);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PortfolioKpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the entity has no stored match, nothing is updated, and the affected-row count from
      // handle is dropped.
      __updateAdapterOfPortfolioKpi.handle(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
