package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi;
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember;
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for portfolios; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PortfolioDao_Impl implements PortfolioDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Portfolio> __insertionAdapterOfPortfolio;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Portfolio> __deletionAdapterOfPortfolio;

  private final EntityDeletionOrUpdateAdapter<Portfolio> __updateAdapterOfPortfolio;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PortfolioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolio = new EntityInsertionAdapter<Portfolio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Portfolio` (`id`,`name`,`description`,`workspaces`,`visibleKpis`,`stakeholders`,`goals`,`accountId`,`accountName`,`reminderDate`,`reminderScale`,`reminderPeriod`,`reminderDay`,`majorKpiDeviations`,`minorKpiDeviations`,`noKpiDeviations`,`noKpiReports`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Portfolio value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getWorkspaces());
        stmt.bindLong(5, value.getVisibleKpis());
        stmt.bindLong(6, value.getStakeholders());
        if (value.getGoals() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoals());
        }
        stmt.bindLong(8, value.getAccountId());
        if (value.getAccountName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccountName());
        }
        final Long _tmp10 = __converters.toLong(value.getReminderDate());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp10);
        }
        final String _tmp11 = __converters.toString(value.getReminderScale());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        stmt.bindLong(12, value.getReminderPeriod());
        if (value.getReminderDay() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReminderDay());
        }
        stmt.bindLong(14, value.getMajorKpiDeviations());
        stmt.bindLong(15, value.getMinorKpiDeviations());
        stmt.bindLong(16, value.getNoKpiDeviations());
        stmt.bindLong(17, value.getNoKpiReports());
        final Long _tmp18 = __converters.toLong(value.getLastUpdated());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
      }
    };
    this.__deletionAdapterOfPortfolio = new EntityDeletionOrUpdateAdapter<Portfolio>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Portfolio` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Portfolio value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPortfolio = new EntityDeletionOrUpdateAdapter<Portfolio>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Portfolio` SET `id` = ?,`name` = ?,`description` = ?,`workspaces` = ?,`visibleKpis` = ?,`stakeholders` = ?,`goals` = ?,`accountId` = ?,`accountName` = ?,`reminderDate` = ?,`reminderScale` = ?,`reminderPeriod` = ?,`reminderDay` = ?,`majorKpiDeviations` = ?,`minorKpiDeviations` = ?,`noKpiDeviations` = ?,`noKpiReports` = ?,`lastUpdated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Portfolio value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getWorkspaces());
        stmt.bindLong(5, value.getVisibleKpis());
        stmt.bindLong(6, value.getStakeholders());
        if (value.getGoals() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoals());
        }
        stmt.bindLong(8, value.getAccountId());
        if (value.getAccountName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccountName());
        }
        final Long _tmp10 = __converters.toLong(value.getReminderDate());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp10);
        }
        final String _tmp11 = __converters.toString(value.getReminderScale());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        stmt.bindLong(12, value.getReminderPeriod());
        if (value.getReminderDay() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReminderDay());
        }
        stmt.bindLong(14, value.getMajorKpiDeviations());
        stmt.bindLong(15, value.getMinorKpiDeviations());
        stmt.bindLong(16, value.getNoKpiDeviations());
        stmt.bindLong(17, value.getNoKpiReports());
        final Long _tmp18 = __converters.toLong(value.getLastUpdated());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Portfolio WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Portfolio";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Portfolio> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPortfolio.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Portfolio item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPortfolio.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Portfolio> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPortfolio.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Portfolio item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPortfolio.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Portfolio> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPortfolio.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Portfolio item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPortfolio.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Portfolio> getAll() {
    final String _sql = "SELECT * FROM Portfolio ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Portfolio> _result = new ArrayList<Portfolio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Portfolio(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Portfolio get(final long id) {
    final String _sql = "SELECT * FROM Portfolio WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Portfolio _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Portfolio(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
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
  public void insert(final ApiPortfolio portfolio, final List<ApiPortfolioProject> portfolioProjects, final List<ApiPortfolioKpi> kpis, final List<ApiPortfolioMember> members) {
    __db.beginTransaction();
    try {
      PortfolioDao.DefaultImpls.insert(PortfolioDao_Impl.this, portfolio, portfolioProjects, kpis, members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<ApiPortfolio> portfolios, final List<ApiPortfolioProject> portfolioProjects, final List<ApiPortfolioKpi> kpis) {
    __db.beginTransaction();
    try {
      PortfolioDao.DefaultImpls.replaceAll(PortfolioDao_Impl.this, portfolios, portfolioProjects, kpis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Portfolio __entityCursorConverter_Portfolio(final Cursor _cursor) {
    final Portfolio _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
    final int _cursorIndexOfWorkspaces = CursorUtil.getColumnIndex(_cursor, "workspaces");
    final int _cursorIndexOfVisibleKpis = CursorUtil.getColumnIndex(_cursor, "visibleKpis");
    final int _cursorIndexOfStakeholders = CursorUtil.getColumnIndex(_cursor, "stakeholders");
    final int _cursorIndexOfGoals = CursorUtil.getColumnIndex(_cursor, "goals");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndex(_cursor, "accountName");
    final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndex(_cursor, "reminderDate");
    final int _cursorIndexOfReminderScale = CursorUtil.getColumnIndex(_cursor, "reminderScale");
    final int _cursorIndexOfReminderPeriod = CursorUtil.getColumnIndex(_cursor, "reminderPeriod");
    final int _cursorIndexOfReminderDay = CursorUtil.getColumnIndex(_cursor, "reminderDay");
    final int _cursorIndexOfMajorKpiDeviations = CursorUtil.getColumnIndex(_cursor, "majorKpiDeviations");
    final int _cursorIndexOfMinorKpiDeviations = CursorUtil.getColumnIndex(_cursor, "minorKpiDeviations");
    final int _cursorIndexOfNoKpiDeviations = CursorUtil.getColumnIndex(_cursor, "noKpiDeviations");
    final int _cursorIndexOfNoKpiReports = CursorUtil.getColumnIndex(_cursor, "noKpiReports");
    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndex(_cursor, "lastUpdated");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
    }
    final int _tmpWorkspaces;
    if (_cursorIndexOfWorkspaces == -1) {
      _tmpWorkspaces = 0;
    } else {
      _tmpWorkspaces = _cursor.getInt(_cursorIndexOfWorkspaces);
    }
    final int _tmpVisibleKpis;
    if (_cursorIndexOfVisibleKpis == -1) {
      _tmpVisibleKpis = 0;
    } else {
      _tmpVisibleKpis = _cursor.getInt(_cursorIndexOfVisibleKpis);
    }
    final int _tmpStakeholders;
    if (_cursorIndexOfStakeholders == -1) {
      _tmpStakeholders = 0;
    } else {
      _tmpStakeholders = _cursor.getInt(_cursorIndexOfStakeholders);
    }
    final String _tmpGoals;
    if (_cursorIndexOfGoals == -1) {
      _tmpGoals = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfGoals)) {
        _tmpGoals = null;
      } else {
        _tmpGoals = _cursor.getString(_cursorIndexOfGoals);
      }
    }
    final long _tmpAccountId;
    if (_cursorIndexOfAccountId == -1) {
      _tmpAccountId = 0;
    } else {
      _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
    }
    final String _tmpAccountName;
    if (_cursorIndexOfAccountName == -1) {
      _tmpAccountName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAccountName)) {
        _tmpAccountName = null;
      } else {
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
      }
    }
    final java.util.Date _tmpReminderDate;
    if (_cursorIndexOfReminderDate == -1) {
      _tmpReminderDate = null;
    } else {
      final Long _tmpReminderDateRaw;
      if (_cursor.isNull(_cursorIndexOfReminderDate)) {
        _tmpReminderDateRaw = null;
      } else {
        _tmpReminderDateRaw = _cursor.getLong(_cursorIndexOfReminderDate);
      }
      _tmpReminderDate = __converters.toDate(_tmpReminderDateRaw);
    }
    final Portfolio.ReminderScale _tmpReminderScale;
    if (_cursorIndexOfReminderScale == -1) {
      _tmpReminderScale = null;
    } else {
      final String _tmpReminderScaleRaw;
      if (_cursor.isNull(_cursorIndexOfReminderScale)) {
        _tmpReminderScaleRaw = null;
      } else {
        _tmpReminderScaleRaw = _cursor.getString(_cursorIndexOfReminderScale);
      }
      _tmpReminderScale = __converters.toReminderScaleEvent(_tmpReminderScaleRaw);
    }
    final int _tmpReminderPeriod;
    if (_cursorIndexOfReminderPeriod == -1) {
      _tmpReminderPeriod = 0;
    } else {
      _tmpReminderPeriod = _cursor.getInt(_cursorIndexOfReminderPeriod);
    }
    final String _tmpReminderDay;
    if (_cursorIndexOfReminderDay == -1) {
      _tmpReminderDay = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReminderDay)) {
        _tmpReminderDay = null;
      } else {
        _tmpReminderDay = _cursor.getString(_cursorIndexOfReminderDay);
      }
    }
    final int _tmpMajorKpiDeviations;
    if (_cursorIndexOfMajorKpiDeviations == -1) {
      _tmpMajorKpiDeviations = 0;
    } else {
      _tmpMajorKpiDeviations = _cursor.getInt(_cursorIndexOfMajorKpiDeviations);
    }
    final int _tmpMinorKpiDeviations;
    if (_cursorIndexOfMinorKpiDeviations == -1) {
      _tmpMinorKpiDeviations = 0;
    } else {
      _tmpMinorKpiDeviations = _cursor.getInt(_cursorIndexOfMinorKpiDeviations);
    }
    final int _tmpNoKpiDeviations;
    if (_cursorIndexOfNoKpiDeviations == -1) {
      _tmpNoKpiDeviations = 0;
    } else {
      _tmpNoKpiDeviations = _cursor.getInt(_cursorIndexOfNoKpiDeviations);
    }
    final int _tmpNoKpiReports;
    if (_cursorIndexOfNoKpiReports == -1) {
      _tmpNoKpiReports = 0;
    } else {
      _tmpNoKpiReports = _cursor.getInt(_cursorIndexOfNoKpiReports);
    }
    final java.util.Date _tmpLastUpdated;
    if (_cursorIndexOfLastUpdated == -1) {
      _tmpLastUpdated = null;
    } else {
      final Long _tmpLastUpdatedRaw;
      if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
        _tmpLastUpdatedRaw = null;
      } else {
        _tmpLastUpdatedRaw = _cursor.getLong(_cursorIndexOfLastUpdated);
      }
      _tmpLastUpdated = __converters.toDate(_tmpLastUpdatedRaw);
    }
    _entity = new Portfolio(_tmpId,_tmpName,_tmpDescription,_tmpWorkspaces,_tmpVisibleKpis,_tmpStakeholders,_tmpGoals,_tmpAccountId,_tmpAccountName,_tmpReminderDate,_tmpReminderScale,_tmpReminderPeriod,_tmpReminderDay,_tmpMajorKpiDeviations,_tmpMinorKpiDeviations,_tmpNoKpiDeviations,_tmpNoKpiReports,_tmpLastUpdated);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
