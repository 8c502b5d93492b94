/*
 * Stores Kpi objects in the Kpi table through Room and converts two kinds of field on the way. The
 * Type enum is written as its constant name, and optionsJson and reportJson pass through a
 * Converters instance to strings and back. The insert, update and delete adapters use id and
 * projectId as the row key, and each write runs in its own transaction. getList rebuilds Kpi
 * objects column by column through setters, while getListWithReports and replace run the
 * interface's default bodies inside one transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiKpi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class KpiDao_Impl implements KpiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Kpi> __insertionAdapterOfKpi;

  /**
   * One converter instance serves both directions of the JSON mapping: the insert and update
   * adapters use it for writing and getList uses it for reading.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Kpi> __deletionAdapterOfKpi;

  private final EntityDeletionOrUpdateAdapter<Kpi> __updateAdapterOfKpi;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  public KpiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKpi = new EntityInsertionAdapter<Kpi>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders in column order; an existing row with the same key is replaced
        // instead of raising a conflict.
        return "INSERT OR REPLACE INTO `Kpi` (`id`,`projectId`,`name`,`description`,`category`,`categoryName`,`type`,`position`,`currency`,`optionsJson`,`reportJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kpi value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
        // Each nullable String column gets SQL NULL for a null value and its text otherwise;
        // getList mirrors this with isNull checks.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCategoryName());
        }
        // The enum is written by name, so MONETARY is stored as the text MONETARY, and a null type
        // stays NULL.
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp = __Kpi_Type_enumToString(value.getType());
          if (_tmp == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp);
          }
        }
        // position is bound as a long, and getList reads it back with getInt.
        statement.bindLong(8, value.getPosition());
        if (value.getCurrency() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCurrency());
        }
        // The converter's result decides between NULL and text, so whatever the converter returns
        // as null is stored as NULL.
        final String _tmp_1 = __converters.toString(value.getOptionsJson());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __converters.toString(value.getReportJson());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfKpi = new EntityDeletionOrUpdateAdapter<Kpi>(__db) {
      @Override
      public String createQuery() {
        // Deletion depends only on id and projectId; the other columns of the passed Kpi are
        // ignored.
        return "DELETE FROM `Kpi` WHERE `id` = ? AND `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kpi value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
      }
    };
    this.__updateAdapterOfKpi = new EntityDeletionOrUpdateAdapter<Kpi>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: 1 to 11 set every column, and 12 and 13 pick the row by its
        // current id and projectId, so the key columns keep their values. ABORT makes a constraint
        // failure throw.
        return "UPDATE OR ABORT `Kpi` SET `id` = ?,`projectId` = ?,`name` = ?,`description` = ?,`category` = ?,`categoryName` = ?,`type` = ?,`position` = ?,`currency` = ?,`optionsJson` = ?,`reportJson` = ? WHERE `id` = ? AND `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Kpi value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        if (value.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategory());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCategoryName());
        }
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp = __Kpi_Type_enumToString(value.getType());
          if (_tmp == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp);
          }
        }
        statement.bindLong(8, value.getPosition());
        if (value.getCurrency() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCurrency());
        }
        final String _tmp_1 = __converters.toString(value.getOptionsJson());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __converters.toString(value.getReportJson());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        // The WHERE key is bound from the same object as the new values, so an update cannot move
        // a row to another id or project.
        statement.bindLong(12, value.getId());
        statement.bindLong(13, value.getProjectId());
      }
    };
    // Shared compiled statement; deleteForProject borrows it with acquire and returns it with
    // release.
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Kpi WHERE projectId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Kpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the written row, or -1 when nothing was inserted.
      final long _result = __insertionAdapterOfKpi.insertAndReturnId(kpi);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Kpi> kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so either every element is written or, on an
      // exception, none is.
      __insertionAdapterOfKpi.insert(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Kpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKpi.handle(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Kpi> kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements whose key matches no row are skipped without error.
      __deletionAdapterOfKpi.handleMultiple(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Kpi kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfKpi.handle(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Kpi> kpi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates only the row with its own key, and all of the changes commit
      // together.
      __updateAdapterOfKpi.handleMultiple(kpi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public List<Kpi> getListWithReports(final long projectId) {
    // Any queries the default body makes back on this object join this transaction instead of each
    // opening its own.
    __db.beginTransaction();
    try {
      final List<Kpi> _result = KpiDao.DefaultImpls.getListWithReports(this, projectId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void replace(final long projectId, final List<ApiKpi> kpis) {
    // Calls the default body makes back on this object nest inside this transaction and commit
    // only when it ends successfully, so an exception part way through leaves the table as it was
    // before the call.
    __db.beginTransaction();
    try {
      KpiDao.DefaultImpls.replace(this, projectId, kpis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForProject(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    // The project id is bound before the transaction begins, and the binding stays on the
    // statement until it is released.
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the statement goes back to the pool even
      // when the delete throws.
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  @Override
  public List<Kpi> getList(final long projectId) {
    // Has no ORDER BY, so rows come back in whatever order SQLite yields them; position is read
    // but not used for sorting.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Kpi WHERE projectId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once by name before the loop, so a column absent from the
      // result throws here rather than on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfOptionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "optionsJson");
      final int _cursorIndexOfReportJson = CursorUtil.getColumnIndexOrThrow(_cursor, "reportJson");
      final List<Kpi> _result = new ArrayList<Kpi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Kpi _item;
        // The Kpi starts empty and is filled through setters, one column at a time.
        _item = new Kpi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final Kpi.Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL column gives a null type, while stored text that is not one of the eight constant
        // names makes stringToEnum throw and aborts the whole read.
        _tmpType = __Kpi_Type_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOptionsJson)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOptionsJson);
        }
        // The raw string, or null for a NULL column, goes to the converter, which builds the JSON
        // element; reportJson below follows the same path.
        _item.setOptionsJson(__converters.toJsonElement(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReportJson)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReportJson);
        }
        _item.setReportJson(__converters.toJsonElement(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on every exit, including a throw from the
      // enum or JSON conversion.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps each of the eight constants to its own name; the default branch throws
   * IllegalArgumentException only for a Kpi.Type constant not listed here.
   */
  private String __Kpi_Type_enumToString(final Kpi.Type _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case DATE: return "DATE";
        case SELECT: return "SELECT";
        case MONETARY: return "MONETARY";
        case NUMERIC: return "NUMERIC";
        case STATUS: return "STATUS";
        case TEXT: return "TEXT";
        case PERCENTAGE: return "PERCENTAGE";
        case UNKNOWN: return "UNKNOWN";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Matches the stored text exactly and with case, so "Monetary" is not recognized and throws
   * instead of mapping to UNKNOWN.
   */
  private Kpi.Type __Kpi_Type_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "DATE": return Kpi.Type.DATE;
        case "SELECT": return Kpi.Type.SELECT;
        case "MONETARY": return Kpi.Type.MONETARY;
        case "NUMERIC": return Kpi.Type.NUMERIC;
        case "STATUS": return Kpi.Type.STATUS;
        case "TEXT": return Kpi.Type.TEXT;
        case "PERCENTAGE": return Kpi.Type.PERCENTAGE;
        case "UNKNOWN": return Kpi.Type.UNKNOWN;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Lists no converters to be supplied from outside; the Converters instance used here comes from
   * this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
