/*
 * Stores custom field definitions and their per-artifact values in two SQLite tables through Room,
 * and reads them back either alone or paired by a LEFT JOIN. The constructor builds reusable
 * insert, delete and update adapters plus three shared statements. Each write method opens a
 * transaction, runs one of these, marks success and ends the transaction in a finally block, so a
 * thrown exception rolls the write back. Read methods bind arguments into a pooled query and map
 * each cursor row through the shared Converters instance into entity objects, closing the cursor
 * and releasing the query in a finally block. Four methods run the interface's default logic
 * inside one transaction so that its steps commit or roll back together.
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

import com.google.gson.JsonElement;
import com.telrirex.octopi.data.CustomField.ArtifactType;
import com.telrirex.octopi.data.CustomField.FieldType;
import com.telrirex.octopi.sync.api_models.ApiCard;
import com.telrirex.octopi.sync.api_models.ApiCardTemplate;
import com.telrirex.octopi.sync.api_models.ApiCustomField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CustomFieldDao against the RoomDatabase given to the constructor; every method works
 * synchronously on the calling thread.
 */
@SuppressWarnings("unchecked")
public final class CustomFieldDao_Impl implements CustomFieldDao {
  /**
   * Database that owns every statement and transaction here; all adapters and shared statements
   * below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * One Converters instance turns enums and JsonElement values into stored text and back; reads
   * and writes use the same instance, so a value comes back as written only when its toString and
   * to methods invert each other.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes a full CustomField row with INSERT OR REPLACE, so a row that collides on a unique or
   * primary key is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<CustomField> __insertionAdapterOfCustomField;

  /**
   * Writes CustomFieldValue rows in the same replacing way; the field config and raw value are
   * stored as text produced by the converters.
   */
  private final EntityInsertionAdapter<CustomFieldValue> __insertionAdapterOfCustomFieldValue;

  /**
   * Deletes CustomField rows matched by fieldId alone; no other property of the passed object is
   * used.
   */
  private final EntityDeletionOrUpdateAdapter<CustomField> __deletionAdapterOfCustomField;

  /**
   * Rewrites all nine CustomField columns of the row whose fieldId equals the object's, aborting
   * the statement on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<CustomField> __updateAdapterOfCustomField;

  /**
   * Compiled once and reused: removes every field definition of one project and artifact type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFields;

  /**
   * Reused statement that removes the values of one artifact, narrowed by project and artifact
   * type as well.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteValues;

  /**
   * Reused statement that moves value rows from one artifact id to another, across all projects
   * and artifact types.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateValueArtifactId;

  /**
   * Only builds the adapter and statement objects; each one's SQL comes from its createQuery
   * override and is compiled when the statement is first acquired.
   */
  public CustomFieldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomField = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // The index column is quoted with backticks because INDEX is an SQL keyword; the nine
        // placeholders are filled in this column order by bind below.
        return "INSERT OR REPLACE INTO `CustomField` (`fieldId`,`projectId`,`artifactType`,`fieldType`,`fieldConfig`,`index`,`label`,`hint`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // A nullable text property binds SQL NULL when absent, because bindString does not accept
        // a null string.
        if (value.getFieldId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFieldId());
        }
        // projectId and index are primitives, so they are always bound as numbers and never as
        // NULL here.
        stmt.bindLong(2, value.getProjectId());
        // Enum and JSON properties pass through the converter first; whatever it returns as null
        // is stored as NULL.
        final String _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.toString(value.getFieldType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.toString(value.getFieldConfig());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindLong(6, value.getIndex());
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getHint() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHint());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
      }
    };
    this.__insertionAdapterOfCustomFieldValue = new EntityInsertionAdapter<CustomFieldValue>(__db) {
      @Override
      public String createQuery() {
        // The value_ prefix on every column keeps these names distinct from CustomField's, which
        // the join queries below rely on when they look columns up by name.
        return "INSERT OR REPLACE INTO `CustomFieldValue` (`value_field_id`,`value_project_id`,`value_artifact_id`,`value_artifact_type`,`value_field_type`,`value_field_config`,`value_raw_value`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldValue value) {
        if (value.getFieldId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFieldId());
        }
        // The project id is bound as a number; a value row never gets a NULL project id through
        // this adapter.
        stmt.bindLong(2, value.getProjectId());
        if (value.getArtifactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactId());
        }
        final String _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __converters.toString(value.getFieldType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __converters.toString(value.getFieldConfig());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The raw value is stored as converted JSON text; a null conversion result leaves the
        // column NULL.
        final String _tmp_3 = __converters.toString(value.getRawValue());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomField` WHERE `fieldId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // Only slot 1 exists in the DELETE, so the fieldId is the sole key that decides which row
        // goes.
        if (value.getFieldId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFieldId());
        }
      }
    };
    this.__updateAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // fieldId is both set and matched, and slots 1 and 10 receive the same value, so the key
        // is rewritten to itself; an object whose fieldId matches no row changes nothing.
        return "UPDATE OR ABORT `CustomField` SET `fieldId` = ?,`projectId` = ?,`artifactType` = ?,`fieldType` = ?,`fieldConfig` = ?,`index` = ?,`label` = ?,`hint` = ?,`state` = ? WHERE `fieldId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        if (value.getFieldId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFieldId());
        }
        stmt.bindLong(2, value.getProjectId());
        final String _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.toString(value.getFieldType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __converters.toString(value.getFieldConfig());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindLong(6, value.getIndex());
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getHint() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHint());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        // The WHERE slot must carry the same fieldId as slot 1 so that the update targets the
        // object's own row.
        if (value.getFieldId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFieldId());
        }
      }
    };
    this.__preparedStmtOfDeleteFields = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A comparison with NULL is never true in SQL, so if the artifact type converts to null
        // this statement deletes nothing.
        final String _query = "DELETE FROM CustomField WHERE projectId = ? AND artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold, so a value row is removed only when project, artifact
        // type and artifact id all match.
        final String _query = "DELETE FROM CustomFieldValue WHERE value_project_id = ? AND value_artifact_type = ? AND value_artifact_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValueArtifactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new id and placeholder 2 the old one; updateValueArtifactId binds
        // them in that order.
        final String _query = "UPDATE CustomFieldValue SET value_artifact_id = ? WHERE value_artifact_id = ?";
        return _query;
      }
    };
  }

  /**
   * Converters is instantiated directly in this class, so no converter instance has to be supplied
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final CustomField definition) {
    // Room check that rejects this blocking call when a suspending transaction is active but not
    // on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert; the transaction commits only after this
      // value is obtained.
      final long _result = __insertionAdapterOfCustomField.insertAndReturnId(definition);
      // Reached only if the insert returned; an exception skips it, and endTransaction then rolls
      // the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertValue(final CustomFieldValue value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single value row is written with replace semantics; the method returns nothing, unlike
      // insert for a definition.
      __insertionAdapterOfCustomFieldValue.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends CustomField> fields) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every field in the list is written inside one transaction, so if any insert throws none of
      // the list is kept; an empty list writes nothing.
      __insertionAdapterOfCustomField.insert(fields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertValues(final List<CustomFieldValue> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch for values; a colliding value row is replaced rather than
      // rejected.
      __insertionAdapterOfCustomFieldValue.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomField definition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the rows whose fieldId matches; when none exists the delete simply affects
      // no rows and raises no error.
      __deletionAdapterOfCustomField.handle(definition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CustomField> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each definition in the list by its fieldId within one transaction; a failure part
      // way through undoes the deletes already done.
      __deletionAdapterOfCustomField.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFields(final long projectId, final ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its slot and its arguments are bound before the
    // transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFields.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block so the shared statement returns to its
      // slot even when the delete throws.
      __preparedStmtOfDeleteFields.release(_stmt);
    }
  }

  @Override
  public void deleteValues(final long projectId, final ArtifactType artifactType,
      final String artifactId) {
    // A null artifactId binds NULL, and value_artifact_id = NULL is never true, so such a call
    // deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValues.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteValues.release(_stmt);
    }
  }

  @Override
  public void update(final List<? extends CustomField> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each definition is updated by its fieldId in one transaction; a conflict aborts that
      // statement and, because success is never marked, the whole batch is rolled back.
      __updateAdapterOfCustomField.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomField> getAll() {
    final String _sql = "SELECT * FROM CustomField";
    // Takes a pooled query sized for zero bindings; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false makes the method read the cursor directly instead of a copy, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // instead of letting the code read the wrong position.
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
      final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldConfig");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Presized to the row count so the list does not have to grow while it fills.
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomField _item;
        // A CustomField is built empty and filled through setters, unlike CustomFieldValue, which
        // takes every value through its constructor.
        _item = new CustomField();
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final long _tmpProjectId;
        // A NULL numeric column reads as 0 from Android's cursor, so projectId and index come back
        // as 0 rather than failing when stored NULL.
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfArtifactType);
        }
        // Stored text is turned back into the enum by the converter; NULL text is passed on as
        // null and the converter decides what that yields.
        final ArtifactType _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp);
        _item.setArtifactType(_tmpArtifactType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFieldType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFieldType);
        }
        final FieldType _tmpFieldType = __converters.toCustomFieldType(_tmp_1);
        _item.setFieldType(_tmpFieldType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFieldConfig);
        }
        final JsonElement _tmpFieldConfig = __converters.toJsonElement(_tmp_2);
        _item.setFieldConfig(_tmpFieldConfig);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _item.setHint(_tmpHint);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the pooled statement for reuse;
      // both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomFieldValue> getAllValues() {
    final String _sql = "SELECT * FROM CustomFieldValue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_project_id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_id");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_type");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_type");
      final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_config");
      final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value_raw_value");
      final List<CustomFieldValue> _result = new ArrayList<CustomFieldValue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomFieldValue _item;
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfArtifactType);
        }
        final ArtifactType _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFieldType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFieldType);
        }
        final FieldType _tmpFieldType = __converters.toCustomFieldType(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFieldConfig);
        }
        final JsonElement _tmpFieldConfig = __converters.toJsonElement(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRawValue)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRawValue);
        }
        final JsonElement _tmpRawValue = __converters.toJsonElement(_tmp_3);
        // Arguments follow the constructor's parameter order; swapping two String arguments such
        // as field id and artifact id would still compile but mix the values up.
        _item = new CustomFieldValue(_tmpFieldId,_tmpProjectId,_tmpArtifactId,_tmpArtifactType,_tmpFieldType,_tmpFieldConfig,_tmpRawValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final CustomField field) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCustomField.handle(field);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomField> getCustomFields(final long projectId, final ArtifactType artifactType) {
    final String _sql = "SELECT * FROM CustomField WHERE projectId = ? AND artifactType = ?";
    // The second argument is the number of placeholders, so the pooled query is sized for exactly
    // two bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
      final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldConfig");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomField _item;
        _item = new CustomField();
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfArtifactType);
        }
        final ArtifactType _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp_1);
        _item.setArtifactType(_tmpArtifactType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFieldType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFieldType);
        }
        final FieldType _tmpFieldType = __converters.toCustomFieldType(_tmp_2);
        _item.setFieldType(_tmpFieldType);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFieldConfig);
        }
        final JsonElement _tmpFieldConfig = __converters.toJsonElement(_tmp_3);
        _item.setFieldConfig(_tmpFieldConfig);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        _item.setHint(_tmpHint);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomFieldWithValue> customFieldsWithValue(final long projectId,
      final ArtifactType artifactType, final String artifactId) {
    // The artifact id sits in the ON clause, not in WHERE, so every field of the project and type
    // is returned even when the artifact has no value for it. Example: three fields of project 4
    // and one stored value for artifact a1 give three rows, two of them with a null value, sorted
    // by the field's index.
    final String _sql = "SELECT * FROM CustomField LEFT JOIN CustomFieldValue ON CustomField.fieldId = CustomFieldValue.value_field_id AND CustomFieldValue.value_artifact_id = ? WHERE projectId = ? AND CustomField.artifactType = ? ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are numbered by their position in the SQL text, so artifactId, which appears
    // first inside the join condition, takes slot 1 ahead of projectId and the type.
    int _argIndex = 1;
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 3;
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the joined rows reflect one state of both tables; success
    // is marked only after every row has been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * over the join returns both tables' columns; the value_ prefix keeps every name
        // looked up here distinct, so each lookup finds the intended table's column.
        final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
        final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
        final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldConfig");
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfFieldId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_id");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_project_id");
        final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_id");
        final int _cursorIndexOfArtifactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_type");
        final int _cursorIndexOfFieldType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_type");
        final int _cursorIndexOfFieldConfig_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_config");
        final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value_raw_value");
        final List<CustomFieldWithValue> _result = new ArrayList<CustomFieldWithValue>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CustomField field;
          // The definition is built only when at least one of its nine columns is non-null; when
          // all are NULL, field is left null for this row.
          final boolean _cursorHasNotNullCheck = _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfArtifactType) && _cursor.isNull(_cursorIndexOfFieldType) && _cursor.isNull(_cursorIndexOfFieldConfig) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfHint) && _cursor.isNull(_cursorIndexOfState);
          if (!_cursorHasNotNullCheck) {
            final CustomField _item;
            _item = new CustomField();
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
            }
            _item.setFieldId(_tmpFieldId);
            final long _tmpProjectId;
            // Inside a built definition, single columns can still be NULL, and the primitive ones
            // then read as 0.
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArtifactType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArtifactType);
            }
            final ArtifactType _tmpArtifactType;
            _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp_1);
            _item.setArtifactType(_tmpArtifactType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFieldType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFieldType);
            }
            final FieldType _tmpFieldType;
            _tmpFieldType = __converters.toCustomFieldType(_tmp_2);
            _item.setFieldType(_tmpFieldType);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldConfig);
            }
            final JsonElement _tmpFieldConfig;
            _tmpFieldConfig = __converters.toJsonElement(_tmp_3);
            _item.setFieldConfig(_tmpFieldConfig);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final String _tmpHint;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmpHint = null;
            } else {
              _tmpHint = _cursor.getString(_cursorIndexOfHint);
            }
            _item.setHint(_tmpHint);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            field = _item;
          } else {
            field = null;
          }
          // When the LEFT JOIN finds no value row for the field, all seven value_ columns are NULL
          // and value stays null; a matching row yields a CustomFieldValue even if some of its
          // columns are NULL.
          final boolean _cursorHasNotNullCheck_1 = _cursor.isNull(_cursorIndexOfFieldId_1) && _cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfArtifactId) && _cursor.isNull(_cursorIndexOfArtifactType_1) && _cursor.isNull(_cursorIndexOfFieldType_1) && _cursor.isNull(_cursorIndexOfFieldConfig_1) && _cursor.isNull(_cursorIndexOfRawValue);
          final CustomFieldValue value;
          if (!_cursorHasNotNullCheck_1) {
            final String _tmpFieldId_1;
            if (_cursor.isNull(_cursorIndexOfFieldId_1)) {
              _tmpFieldId_1 = null;
            } else {
              _tmpFieldId_1 = _cursor.getString(_cursorIndexOfFieldId_1);
            }
            final long _tmpProjectId_1;
            _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId_1);
            final String _tmpArtifactId;
            if (_cursor.isNull(_cursorIndexOfArtifactId)) {
              _tmpArtifactId = null;
            } else {
              _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfArtifactType_1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfArtifactType_1);
            }
            final ArtifactType _tmpArtifactType_1;
            _tmpArtifactType_1 = __converters.toCustomFieldArtifactType(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFieldType_1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFieldType_1);
            }
            final FieldType _tmpFieldType_1;
            _tmpFieldType_1 = __converters.toCustomFieldType(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFieldConfig_1)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFieldConfig_1);
            }
            final JsonElement _tmpFieldConfig_1;
            _tmpFieldConfig_1 = __converters.toJsonElement(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRawValue);
            }
            final JsonElement _tmpRawValue;
            _tmpRawValue = __converters.toJsonElement(_tmp_7);
            value = new CustomFieldValue(_tmpFieldId_1,_tmpProjectId_1,_tmpArtifactId,_tmpArtifactType_1,_tmpFieldType_1,_tmpFieldConfig_1,_tmpRawValue);
          } else {
            value = null;
          }
          final CustomFieldWithValue _item_1;
          _item_1 = new CustomFieldWithValue();
          // The definition is assigned straight to the public field while the value goes through
          // its setter; either one may be null.
          _item_1.field = field;
          _item_1.setValue(value);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released in this inner finally, before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomField> getCustomFieldsWithValue(final long projectId,
      final ArtifactType artifactType, final String artifactId) {
    // Runs the interface's default logic inside one transaction; calls it makes back through the
    // passed instance open nested transactions, so a thrown exception skips
    // setTransactionSuccessful and rolls everything back together.
    __db.beginTransaction();
    try {
      final List<CustomField> _result = CustomFieldDao.DefaultImpls.getCustomFieldsWithValue(this, projectId, artifactType, artifactId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomFieldWithValue> getCustomFieldsWithValueOnBoard(final long projectId,
      final long boardId) {
    // Unlike customFieldsWithValue, this query does not filter by artifact type, and it joins
    // values belonging to any card whose boardId equals the argument. A field with values on three
    // cards of the board appears three times, once per value row, while a field with none appears
    // once with a null value; rows are sorted by index.
    final String _sql = "SELECT * FROM CustomField LEFT JOIN CustomFieldValue ON CustomField.fieldId = CustomFieldValue.value_field_id AND CustomFieldValue.value_artifact_id IN(SELECT id FROM Card WHERE boardId = ?) WHERE projectId = ? ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // boardId takes slot 1 because its placeholder, inside the subquery, comes before the
    // projectId placeholder in the SQL text.
    _statement.bindLong(_argIndex, boardId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
        final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
        final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldConfig");
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfFieldId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_id");
        final int _cursorIndexOfProjectId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_project_id");
        final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_id");
        final int _cursorIndexOfArtifactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_type");
        final int _cursorIndexOfFieldType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_type");
        final int _cursorIndexOfFieldConfig_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_config");
        final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value_raw_value");
        final List<CustomFieldWithValue> _result = new ArrayList<CustomFieldWithValue>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CustomField field;
          // Same all-NULL test as in customFieldsWithValue: the field object is created only when
          // some definition column holds data.
          final boolean _cursorHasNotNullCheck = _cursor.isNull(_cursorIndexOfFieldId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfArtifactType) && _cursor.isNull(_cursorIndexOfFieldType) && _cursor.isNull(_cursorIndexOfFieldConfig) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfHint) && _cursor.isNull(_cursorIndexOfState);
          if (!_cursorHasNotNullCheck) {
            final CustomField _item;
            _item = new CustomField();
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
            }
            _item.setFieldId(_tmpFieldId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfArtifactType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfArtifactType);
            }
            final ArtifactType _tmpArtifactType;
            _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp);
            _item.setArtifactType(_tmpArtifactType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFieldType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFieldType);
            }
            final FieldType _tmpFieldType;
            _tmpFieldType = __converters.toCustomFieldType(_tmp_1);
            _item.setFieldType(_tmpFieldType);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFieldConfig);
            }
            final JsonElement _tmpFieldConfig;
            _tmpFieldConfig = __converters.toJsonElement(_tmp_2);
            _item.setFieldConfig(_tmpFieldConfig);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final String _tmpHint;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmpHint = null;
            } else {
              _tmpHint = _cursor.getString(_cursorIndexOfHint);
            }
            _item.setHint(_tmpHint);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            field = _item;
          } else {
            field = null;
          }
          // A value row from any card of the board fills these columns, and its artifact id shows
          // which card it belongs to.
          final boolean _cursorHasNotNullCheck_1 = _cursor.isNull(_cursorIndexOfFieldId_1) && _cursor.isNull(_cursorIndexOfProjectId_1) && _cursor.isNull(_cursorIndexOfArtifactId) && _cursor.isNull(_cursorIndexOfArtifactType_1) && _cursor.isNull(_cursorIndexOfFieldType_1) && _cursor.isNull(_cursorIndexOfFieldConfig_1) && _cursor.isNull(_cursorIndexOfRawValue);
          final CustomFieldValue value;
          if (!_cursorHasNotNullCheck_1) {
            final String _tmpFieldId_1;
            if (_cursor.isNull(_cursorIndexOfFieldId_1)) {
              _tmpFieldId_1 = null;
            } else {
              _tmpFieldId_1 = _cursor.getString(_cursorIndexOfFieldId_1);
            }
            final long _tmpProjectId_1;
            _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId_1);
            final String _tmpArtifactId;
            if (_cursor.isNull(_cursorIndexOfArtifactId)) {
              _tmpArtifactId = null;
            } else {
              _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfArtifactType_1)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfArtifactType_1);
            }
            final ArtifactType _tmpArtifactType_1;
            _tmpArtifactType_1 = __converters.toCustomFieldArtifactType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFieldType_1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFieldType_1);
            }
            final FieldType _tmpFieldType_1;
            _tmpFieldType_1 = __converters.toCustomFieldType(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFieldConfig_1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFieldConfig_1);
            }
            final JsonElement _tmpFieldConfig_1;
            _tmpFieldConfig_1 = __converters.toJsonElement(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRawValue);
            }
            final JsonElement _tmpRawValue;
            _tmpRawValue = __converters.toJsonElement(_tmp_6);
            value = new CustomFieldValue(_tmpFieldId_1,_tmpProjectId_1,_tmpArtifactId,_tmpArtifactType_1,_tmpFieldType_1,_tmpFieldConfig_1,_tmpRawValue);
          } else {
            value = null;
          }
          final CustomFieldWithValue _item_1;
          _item_1 = new CustomFieldWithValue();
          _item_1.field = field;
          _item_1.setValue(value);
          _result.add(_item_1);
        }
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

  @Override
  public CustomFieldValue getValue(final String artifactId, final String fieldId) {
    final String _sql = "SELECT * FROM CustomFieldValue WHERE value_artifact_id = ? AND value_field_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_project_id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_id");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_artifact_type");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_type");
      final int _cursorIndexOfFieldConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "value_field_config");
      final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value_raw_value");
      final CustomFieldValue _result;
      // Only the first row is read; any further rows with the same artifact and field ids are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfArtifactType);
        }
        final ArtifactType _tmpArtifactType;
        _tmpArtifactType = __converters.toCustomFieldArtifactType(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFieldType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFieldType);
        }
        final FieldType _tmpFieldType;
        _tmpFieldType = __converters.toCustomFieldType(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFieldConfig)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFieldConfig);
        }
        final JsonElement _tmpFieldConfig;
        _tmpFieldConfig = __converters.toJsonElement(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRawValue)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRawValue);
        }
        final JsonElement _tmpRawValue;
        _tmpRawValue = __converters.toJsonElement(_tmp_3);
        _result = new CustomFieldValue(_tmpFieldId,_tmpProjectId,_tmpArtifactId,_tmpArtifactType,_tmpFieldType,_tmpFieldConfig,_tmpRawValue);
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
  public void updateValueArtifactId(final String artifactId, final String newArtifactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValueArtifactId.acquire();
    int _argIndex = 1;
    // Slot 1 is the SET value, so the new id is bound before the old id used in WHERE; a null new
    // id leaves the moved rows with a NULL artifact id that no lookup by id can match.
    if (newArtifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newArtifactId);
    }
    _argIndex = 2;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateValueArtifactId.release(_stmt);
    }
  }

  @Override
  public void replace(final long projectId, final ArtifactType artifactType,
      final String artifactId, final List<ApiCustomField> fields) {
    // Runs the interface's default replace logic for one artifact's fields in a single
    // transaction; what it writes is decided there, and an exception undoes all of it.
    __db.beginTransaction();
    try {
      CustomFieldDao.DefaultImpls.replace(this, projectId, artifactType, artifactId, fields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCardTemplateValues(final long projectId, final List<ApiCardTemplate> templates,
      final HashMap<String, CustomField> fieldsById) {
    // Applies the default logic for card template values inside one transaction, with fieldsById
    // handed through unchanged, so the template values are committed together or not at all.
    __db.beginTransaction();
    try {
      CustomFieldDao.DefaultImpls.replaceCardTemplateValues(this, projectId, templates, fieldsById);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceCardValues(final long projectId, final List<ApiCard> cards,
      final HashMap<String, CustomField> fieldsById) {
    // Applies the default logic for card values inside one transaction; a failure on any card
    // rolls back the writes made for the others.
    __db.beginTransaction();
    try {
      CustomFieldDao.DefaultImpls.replaceCardValues(this, projectId, cards, fieldsById);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
