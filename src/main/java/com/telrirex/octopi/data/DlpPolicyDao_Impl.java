/*
 * Implements the DlpPolicy data access interface on a Room database. Every single-item and list
 * insert, delete and update runs its prepared statement inside its own transaction.
 * deleteForProject reuses one shared DELETE statement, acquiring, binding and releasing it on each
 * call. get and replace hand their work to the interface's DefaultImpls, and only get is wrapped
 * in a transaction here. policyWithParts reads one policy row, seeds a LongSparseArray with an
 * empty rule list for its id, has a helper fill those lists from DlpPolicyRule in batches of at
 * most 999 keys, and then assembles a DlpPolicyWithParts.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiDlpPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DlpPolicyDao_Impl implements DlpPolicyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DlpPolicy> __insertionAdapterOfDlpPolicy;

  // Turns the stored event string back into DlpPolicyRule.Event; in this class it is used only
  // when rule rows are read in the relationship helper.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<DlpPolicy> __deletionAdapterOfDlpPolicy;

  private final EntityDeletionOrUpdateAdapter<DlpPolicy> __updateAdapterOfDlpPolicy;

  // One DELETE-by-project statement is shared across calls, so each use must acquire it, bind it
  // and release it before another caller can have it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  public DlpPolicyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDlpPolicy = new EntityInsertionAdapter<DlpPolicy>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a policy whose key already exists overwrites the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `DlpPolicy` (`id`,`projectId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicy value) {
        // Bind indexes 1 to 3 follow the column order in createQuery, and a null name is stored as
        // SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfDlpPolicy = new EntityDeletionOrUpdateAdapter<DlpPolicy>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicy value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed policy make no difference to
        // which row is deleted.
        return "DELETE FROM `DlpPolicy` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfDlpPolicy = new EntityDeletionOrUpdateAdapter<DlpPolicy>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts the statement and throws, which leaves the caller's
        // transaction unmarked so endTransaction rolls it back. A policy whose id matches no row
        // changes nothing.
        return "UPDATE OR ABORT `DlpPolicy` SET `id` = ?,`projectId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicy value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The WHERE parameter takes the same id as SET slot 1, so the key column is rewritten to
        // its own value.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DlpPolicy WHERE projectId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DlpPolicy policy) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the finally block's
      // endTransaction rolls the write back. On success the new row id is returned.
      long _result = __insertionAdapterOfDlpPolicy.insertAndReturnId(policy);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DlpPolicy policy) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it affected, but that count is discarded, so deleting a
      // policy that is not stored passes silently.
      __deletionAdapterOfDlpPolicy.handle(policy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DlpPolicy policy) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDlpPolicy.handle(policy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DlpPolicy> policies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row undoes every row of the batch.
      __insertionAdapterOfDlpPolicy.insert(policies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DlpPolicy> policies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDlpPolicy.handleMultiple(policies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DlpPolicy> policies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDlpPolicy.handleMultiple(policies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForProject(final long projectId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and it is released in the finally block so it goes
    // back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  @Override
  public DlpPolicy get(final long id) {
    __db.beginTransaction();
    try {
      // The default body may issue several queries; the surrounding transaction makes them commit
      // or roll back together.
      DlpPolicy __result = DlpPolicyDao.DefaultImpls.get(DlpPolicyDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DlpPolicyWithParts policyWithParts(final long policyId) {
    // Returns null when no row has this id.
    final String _sql = "SELECT * FROM DlpPolicy WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, policyId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // Maps each policy id to its rule list. The first pass over the cursor seeds an empty list
        // for every non-null id, so the helper knows which ids to query.
        final LongSparseArray<ArrayList<DlpPolicyRule>> _collectionRules = new LongSparseArray<ArrayList<DlpPolicyRule>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<DlpPolicyRule> _tmpRulesCollection = _collectionRules.get(_tmpKey);
            if (_tmpRulesCollection == null) {
              _tmpRulesCollection = new ArrayList<DlpPolicyRule>();
              _collectionRules.put(_tmpKey, _tmpRulesCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        // The helper adds rules into the same list objects stored in the map, so after this call
        // each seeded list holds its policy's rules.
        __fetchRelationshipDlpPolicyRuleAscomTelrirexOctopiDataDlpPolicyRule(_collectionRules);
        final DlpPolicyWithParts _result;
        // Only the first row is turned into the result.
        if (_cursor.moveToFirst()) {
          final DlpPolicy _tmpPolicy;
          // The policy is left null only when all three columns are NULL. A row with even one
          // non-null column is mapped, and a NULL id or projectId then reads as 0.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfName)) {
            _tmpPolicy = null;
          } else {
            _tmpPolicy = new DlpPolicy();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpPolicy.setId(_tmpId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _tmpPolicy.setProjectId(_tmpProjectId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpPolicy.setName(_tmpName);
          }
          final ArrayList<DlpPolicyRule> _tmpRulesCollection_1;
          // A row with a NULL id has no map entry, so it falls through to a fresh empty list
          // below.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpRulesCollection_1 = _collectionRules.get(_tmpKey_1);
          } else {
            _tmpRulesCollection_1 = null;
          }
          ArrayList<DlpPolicyRule> _tmpRules = _tmpRulesCollection_1;
          if (_tmpRules == null) {
            _tmpRules = new ArrayList<DlpPolicyRule>();
          }
          _result = new DlpPolicyWithParts();
          _result.setPolicy(_tmpPolicy);
          _result.rules = _tmpRules;
        } else {
          _result = null;
        }
        // Marked successful before returning. The inner finally closes the cursor and releases the
        // statement before the outer finally ends the transaction.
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

  // Fills each list in _map with the DlpPolicyRule rows whose policyId equals that list's key. An
  // empty map returns without querying.
  private void __fetchRelationshipDlpPolicyRuleAscomTelrirexOctopiDataDlpPolicyRule(
      final LongSparseArray<ArrayList<DlpPolicyRule>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are processed in chunks of 999
    if(_map.size() > 999) {
      // Example: 2500 keys lead to recursive calls with 999, 999 and then 502 keys, the last one
      // made by the tail check after the loop. This keeps each IN list at 999 bound parameters or
      // fewer.
      LongSparseArray<ArrayList<DlpPolicyRule>> _tmpInnerMap = new LongSparseArray<ArrayList<DlpPolicyRule>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so rules added during a recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDlpPolicyRuleAscomTelrirexOctopiDataDlpPolicyRule(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DlpPolicyRule>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipDlpPolicyRuleAscomTelrirexOctopiDataDlpPolicyRule(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per key, for example "IN (?,?,?)" for three keys, and the keys
    // are bound at indexes 1 to n in the map's key order.
    _stringBuilder.append("SELECT `policyId`,`event`,`allowed`,`warning_message` FROM `DlpPolicyRule` WHERE `policyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex means index for _map.get(__relationshipKey);
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "policyId");
      // If the policyId column is missing, the method returns with the lists unchanged; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT built above.
      final int _cursorIndexOfPolicyId = 0;
      final int _cursorIndexOfEvent = 1;
      final int _cursorIndexOfAllowed = 2;
      final int _cursorIndexOfWarningMessage = 3;
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<DlpPolicyRule> _tmpRelation = _map.get(_tmpKey);
          // Rows whose policyId is not a key of this map are skipped.
          if (_tmpRelation != null) {
            final long _tmpPolicyId;
            _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
            final DlpPolicyRule.Event _tmpEvent;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEvent);
            }
            // A NULL event column is passed as null to the converter.
            _tmpEvent = __converters.toDlpPolicyRuleEvent(_tmp);
            final boolean _tmpAllowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowed);
            // allowed is stored as an integer, so 1 reads as true, 0 as false, and any other
            // non-zero value also as true.
            _tmpAllowed = _tmp_1 != 0;
            final String _tmpWarning_message;
            if (_cursor.isNull(_cursorIndexOfWarningMessage)) {
              _tmpWarning_message = null;
            } else {
              _tmpWarning_message = _cursor.getString(_cursorIndexOfWarningMessage);
            }
            _tmpRelation.add(new DlpPolicyRule(_tmpPolicyId,_tmpEvent,_tmpAllowed,_tmpWarning_message));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void replace(final long projectId, final List<ApiDlpPolicy> remotePolicies) {
    // Passes the call straight to the interface's default body, with no transaction opened here.
    DlpPolicyDao.DefaultImpls.replace(DlpPolicyDao_Impl.this, projectId, remotePolicies);
  }

  // Reports that this DAO needs no converter types supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
