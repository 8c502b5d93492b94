/*
 * Stores document review templates, their steps and their participants in SQLite through Room, and
 * reads them back grouped per template. The constructor builds one statement adapter for each kind
 * of write. Each public write method wraps its adapter call in a transaction, which commits only
 * if the call returns without throwing. getList reads a project's templates and collects their
 * ids. It then runs one IN query per child table, in batches of at most 999 ids, and assembles a
 * ReviewTemplateWithParts for each template row. Every adapter, statement and transaction here
 * runs on the single RoomDatabase held in __db.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentReviewTemplateDao_Impl implements DocumentReviewTemplateDao {
  /**
   * The one database that every adapter, shared statement and transaction in this class is bound
   * to.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter for template rows, so writing a template whose id already exists
   * replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<DocumentReviewTemplate> __insertionAdapterOfDocumentReviewTemplate;

  /**
   * Insert-or-replace adapter for step rows, keyed by a string id that may be null.
   */
  private final EntityInsertionAdapter<DocumentReviewTemplateStep> __insertionAdapterOfDocumentReviewTemplateStep;

  /**
   * Insert-or-replace adapter for participant rows, with the embedded user flattened into three
   * columns.
   */
  private final EntityInsertionAdapter<DocumentReviewTemplateParticipant> __insertionAdapterOfDocumentReviewTemplateParticipant;

  /**
   * Deletes by id only, so every other field of the passed template is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DocumentReviewTemplate> __deletionAdapterOfDocumentReviewTemplate;

  /**
   * Update adapter that finds the row by id, so a template whose id is not stored changes no row.
   */
  private final EntityDeletionOrUpdateAdapter<DocumentReviewTemplate> __updateAdapterOfDocumentReviewTemplate;

  /**
   * Reusable statement that deletes every template of one project. delete(long) acquires and
   * releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DocumentReviewTemplateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentReviewTemplate = new EntityInsertionAdapter<DocumentReviewTemplate>(__db) {
      @Override
      public String createQuery() {
        // The parameter positions follow this column list: 1 id, 2 projectId, 3 name, 4 message, 5
        // progressMode, 6 isReviewLock.
        return "INSERT OR REPLACE INTO `DocumentReviewTemplate` (`id`,`projectId`,`name`,`message`,`progressMode`,`isReviewLock`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DocumentReviewTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        // Nullable strings bind SQL NULL explicitly, so a null name is stored as NULL and not as
        // text.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getProgressMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgressMode());
        }
        // Booleans are stored as INTEGER: true binds 1 and false binds 0. getList reads any
        // non-zero value back as true.
        final int _tmp = value.isReviewLock() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfDocumentReviewTemplateStep = new EntityInsertionAdapter<DocumentReviewTemplateStep>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DocumentReviewTemplateStep` (`id`,`templateId`,`name`,`dueInDays`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DocumentReviewTemplateStep value) {
        // Step ids are strings and may be null, in which case SQL NULL is bound as the key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTemplateId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // dueInDays is a primitive int and is always bound, including 0.
        stmt.bindLong(4, value.getDueInDays());
      }
    };
    this.__insertionAdapterOfDocumentReviewTemplateParticipant = new EntityInsertionAdapter<DocumentReviewTemplateParticipant>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes an id of 0 to SQLite as NULL, so id 0 binds NULL while id 7 binds 7.
        // With an integer primary key, the NULL lets SQLite assign the key.
        return "INSERT OR REPLACE INTO `DocumentReviewTemplateParticipant` (`id`,`templateId`,`stepId`,`useruserId`,`useruserName`,`useravatar`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DocumentReviewTemplateParticipant value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTemplateId());
        if (value.getStepId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStepId());
        }
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // userId is a primitive long, so a present user always stores a number here, even 0.
          stmt.bindLong(4, _tmpUser.getUserId());
          if (_tmpUser.getUserName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getUserName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpUser.getAvatar());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__deletionAdapterOfDocumentReviewTemplate = new EntityDeletionOrUpdateAdapter<DocumentReviewTemplate>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, which matches the id-only binding below.
        return "DELETE FROM `DocumentReviewTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DocumentReviewTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDocumentReviewTemplate = new EntityDeletionOrUpdateAdapter<DocumentReviewTemplate>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself at position 1 and matched in WHERE at position 7, so
        // this statement never moves a row to a new id. OR ABORT makes a constraint conflict
        // throw, and update() then ends its transaction without committing.
        return "UPDATE OR ABORT `DocumentReviewTemplate` SET `id` = ?,`projectId` = ?,`name` = ?,`message` = ?,`progressMode` = ?,`isReviewLock` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DocumentReviewTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getProgressMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgressMode());
        }
        final int _tmp = value.isReviewLock() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Position 7 is the WHERE key. It reads the same getter as position 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on projectId instead of id, so one call may remove zero, one or many template
        // rows.
        final String _query = "DELETE FROM DocumentReviewTemplate WHERE projectId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSteps(final List<DocumentReviewTemplateStep> steps) {
    // Room guard run before the blocking transaction begins, checking that the call is not made
    // from inside a coroutine transaction on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commit pattern shared by the write methods: setTransactionSuccessful is reached only if
      // the insert returns. If the insert throws, endTransaction in finally rolls back the whole
      // list. For example, if the second of three steps fails, no step is kept.
      __insertionAdapterOfDocumentReviewTemplateStep.insert(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertParticipants(final List<DocumentReviewTemplateParticipant> participants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insertSteps, so a failing participant leaves none of
      // this list written.
      __insertionAdapterOfDocumentReviewTemplateParticipant.insert(participants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final long projectId, final List<ApiDocumentReviewTemplate> templates) {
    // Runs the interface's default replace body inside one transaction, so everything it writes
    // commits together or not at all.
    __db.beginTransaction();
    try {
      DocumentReviewTemplateDao.DefaultImpls.replace(this, projectId, templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DocumentReviewTemplate> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based DELETE once per item. An id with no stored row just
      // deletes nothing.
      __deletionAdapterOfDocumentReviewTemplate.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DocumentReviewTemplate> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item goes through the same INSERT OR REPLACE statement within this one transaction.
      __insertionAdapterOfDocumentReviewTemplate.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DocumentReviewTemplate> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per item. An item whose id is absent updates zero rows without error.
      __updateAdapterOfDocumentReviewTemplate.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentReviewTemplate item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentReviewTemplate.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DocumentReviewTemplate item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for this insert. The value is returned
      // only after endTransaction has run in finally.
      long _result = __insertionAdapterOfDocumentReviewTemplate.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentReviewTemplate item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentReviewTemplate.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long projectId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ReviewTemplateWithParts> getList(final long projectId) {
    final String _sql = "SELECT * FROM DocumentReviewTemplate WHERE projectId = ?";
    // RoomSQLiteQuery.acquire takes a pooled query sized for one bound argument. It is given back
    // by release() in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    // The template read and both child queries run in one transaction, so all three see the same
    // database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails at once if a column is missing from the SELECT * result,
        // instead of reading a wrong index later.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfProgressMode = CursorUtil.getColumnIndexOrThrow(_cursor, "progressMode");
        final int _cursorIndexOfIsReviewLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isReviewLock");
        // Both maps are keyed by template id. Each value is the list that the matching child query
        // fills and that the result then holds.
        final LongSparseArray<ArrayList<DocumentReviewTemplateStep>> _collectionSteps = new LongSparseArray<ArrayList<DocumentReviewTemplateStep>>();
        final LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>> _collectionParticipants = new LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>>();
        // The first pass only registers keys. A list is created once per distinct id, so duplicate
        // ids share one list: ids 4, 4, 9 give two keys.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (_collectionSteps.get(_tmpKey) == null) {
            _collectionSteps.put(_tmpKey, new ArrayList<DocumentReviewTemplateStep>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (_collectionParticipants.get(_tmpKey_1) == null) {
            _collectionParticipants.put(_tmpKey_1, new ArrayList<DocumentReviewTemplateParticipant>());
          }
        }
        // Moves back to before the first row, so the second pass's moveToNext starts again at row
        // 0.
        _cursor.moveToPosition(-1);
        // The child lists must be filled before the second pass, because that pass hands these
        // same list objects to the results.
        __fetchRelationshipDocumentReviewTemplateStepAscomTelrirexOctopiDataDocumentReviewTemplateStep(_collectionSteps);
        __fetchRelationshipDocumentReviewTemplateParticipantAscomTelrirexOctopiDataDocumentReviewTemplateParticipant(_collectionParticipants);
        // Capacity is taken from the row count, since each template row adds exactly one result.
        final List<ReviewTemplateWithParts> _result = new ArrayList<ReviewTemplateWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DocumentReviewTemplate _item;
          final boolean _tmpH;
          // The template is left null only when every one of its six columns is NULL in this row.
          _tmpH = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfProgressMode) && _cursor.isNull(_cursorIndexOfIsReviewLock);
          if (_tmpH) {
            _item = null;
          } else {
            _item = new DocumentReviewTemplate();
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
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            final String _tmpProgressMode;
            if (_cursor.isNull(_cursorIndexOfProgressMode)) {
              _tmpProgressMode = null;
            } else {
              _tmpProgressMode = _cursor.getString(_cursorIndexOfProgressMode);
            }
            _item.setProgressMode(_tmpProgressMode);
            final boolean _tmpIsReviewLock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReviewLock);
            // Any non-zero stored value reads as true, matching the 1/0 binding on insert.
            _tmpIsReviewLock = _tmp != 0;
            _item.setReviewLock(_tmpIsReviewLock);
          }
          ArrayList<DocumentReviewTemplateStep> _tmpStepsCollection = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // Every id was registered in the first pass, and the null check still guarantees a
          // non-null list for the result.
          _tmpStepsCollection = _collectionSteps.get(_tmpKey_2);
          if (_tmpStepsCollection == null) {
            _tmpStepsCollection = new ArrayList<DocumentReviewTemplateStep>();
          }
          ArrayList<DocumentReviewTemplateParticipant> _tmpParticipantsCollection = null;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey_3);
          if (_tmpParticipantsCollection == null) {
            _tmpParticipantsCollection = new ArrayList<DocumentReviewTemplateParticipant>();
          }
          // One result is produced per template row even with no children; its step and
          // participant lists are then empty.
          final ReviewTemplateWithParts _item_1 = new ReviewTemplateWithParts();
          _item_1.setReview(_item);
          _item_1.setSteps(_tmpStepsCollection);
          _item_1.setParticipants(_tmpParticipantsCollection);
          _result.add(_item_1);
        }
        // Nothing was written, so marking success only ends the read transaction normally.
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
  }

  private void __fetchRelationshipDocumentReviewTemplateStepAscomTelrirexOctopiDataDocumentReviewTemplateStep(
      final LongSparseArray<ArrayList<DocumentReviewTemplateStep>> _map) {
    // An empty map returns early, so no query with an empty IN () is built.
    if (_map.isEmpty()) {
      return;
    }
    // Process the keys in batches of 999
    if (_map.size() > 999) {
      // More than 999 keys are split into chunks of 999, each passed to a recursive call that
      // holds the same list objects, so rows land in the caller's lists. For example, 2500 keys
      // run as 999, 999 and 502. This keeps each IN list within 999 bound parameters.
      LongSparseArray<ArrayList<DocumentReviewTemplateStep>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewTemplateStep>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDocumentReviewTemplateStepAscomTelrirexOctopiDataDocumentReviewTemplateStep(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewTemplateStep>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk; with 2500 keys _tmpIndex is 502 here.
      if (_tmpIndex > 0) {
        __fetchRelationshipDocumentReviewTemplateStepAscomTelrirexOctopiDataDocumentReviewTemplateStep(_tmpInnerMap);
      }
      // Returns so the unbatched query below does not also run for all keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`templateId`,`name`,`dueInDays` FROM `DocumentReviewTemplateStep` WHERE `templateId` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one comma-separated ? per key, so 3 keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key count is the whole argument count, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order, which does not change which rows the IN matches.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
      // If the result has no templateId column, the method returns and leaves the lists as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the explicit column order in the SELECT above, so the two must
      // change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTemplateId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDueInDays = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose templateId has no list in the map is skipped.
        final ArrayList<DocumentReviewTemplateStep> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DocumentReviewTemplateStep _item_1;
          _item_1 = new DocumentReviewTemplateStep();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          final long _tmpTemplateId;
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
          _item_1.setTemplateId(_tmpTemplateId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final int _tmpDueInDays;
          _tmpDueInDays = _cursor.getInt(_cursorIndexOfDueInDays);
          _item_1.setDueInDays(_tmpDueInDays);
          // Steps are appended in the order the cursor returns them; the query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipDocumentReviewTemplateParticipantAscomTelrirexOctopiDataDocumentReviewTemplateParticipant(
      final LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>> _map) {
    // Same early return as the step loader, so no empty IN () query is built.
    if (_map.isEmpty()) {
      return;
    }
    // Process the keys in batches of 999
    if (_map.size() > 999) {
      // Same 999-key batching as the step loader: chunks are sent to recursive calls that share
      // the caller's lists.
      LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDocumentReviewTemplateParticipantAscomTelrirexOctopiDataDocumentReviewTemplateParticipant(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewTemplateParticipant>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk of fewer than 999 keys.
      if (_tmpIndex > 0) {
        __fetchRelationshipDocumentReviewTemplateParticipantAscomTelrirexOctopiDataDocumentReviewTemplateParticipant(_tmpInnerMap);
      }
      // Stops here so the unbatched query below does not repeat work for all keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`templateId`,`stepId`,`useruserId`,`useruserName`,`useravatar` FROM `DocumentReviewTemplateParticipant` WHERE `templateId` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per template id; the bind loop below fills them in
    // order.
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
      // A missing templateId column leaves every list unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indexes 0 to 5 match the column order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTemplateId = 1;
      final int _cursorIndexOfStepId = 2;
      final int _cursorIndexOfUserUserId = 3;
      final int _cursorIndexOfUserUserName = 4;
      final int _cursorIndexOfUserAvatar = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose templateId has no list in the map is skipped.
        final ArrayList<DocumentReviewTemplateParticipant> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DocumentReviewTemplateParticipant _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpTemplateId;
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
          final String _tmpStepId;
          if (_cursor.isNull(_cursorIndexOfStepId)) {
            _tmpStepId = null;
          } else {
            _tmpStepId = _cursor.getString(_cursorIndexOfStepId);
          }
          final SimpleUser _tmpUser;
          // The user is null only when all three user columns are NULL. If any of them holds a
          // value, a SimpleUser is built.
          if (_cursor.isNull(_cursorIndexOfUserUserId) && _cursor.isNull(_cursorIndexOfUserUserName) && _cursor.isNull(_cursorIndexOfUserAvatar)) {
            _tmpUser = null;
          } else {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserUserName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
            }
            _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
          }
          // Participants are built through their constructor, unlike steps, which are filled by
          // setters.
          _item_1 = new DocumentReviewTemplateParticipant(_tmpId,_tmpTemplateId,_tmpStepId,_tmpUser);
          // Added in cursor order, since the participant query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, meaning this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
