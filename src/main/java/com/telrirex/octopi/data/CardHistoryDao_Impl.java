/*
 * Stores, changes and reads card history records in the SQLite table CardHistory through a Room
 * database. The constructor builds three entity adapters and one shared statement:
 * insert-or-replace of all 30 columns, delete by id, update by id, and delete of every row with a
 * given actionId. Each write method wraps its adapter or statement in a transaction on the one
 * shared database, so a list operation commits or rolls back as a whole. The two read methods run
 * SELECT queries and turn each cursor row into a CardHistory field by field, using one Converters
 * instance to map the action, the due date and back. replace runs the interface's default body
 * inside a single transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiCardHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method here runs synchronously on the calling thread. Each write method except replace
 * first calls Room's assertNotSuspendingTransaction guard, then does its work between
 * beginTransaction and endTransaction.
 */
public final class CardHistoryDao_Impl implements CardHistoryDao {
  /**
   * The database that every adapter, shared statement and query in this class is bound to. All
   * transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. If a new row breaks a unique or primary-key
   * constraint, SQLite removes the existing row and writes the new one instead of failing the
   * insert.
   */
  private final EntityInsertionAdapter<CardHistory> __insertionAdapterOfCardHistory;

  /**
   * One converter instance shared by all adapters and both readers. It turns the Action value into
   * a String and a DateTime into a Long when writing, and reverses both when reading.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes one row matched only on its id column. No other field of the passed object affects
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<CardHistory> __deletionAdapterOfCardHistory;

  /**
   * Overwrites all 30 columns of the row matched by id. It uses UPDATE OR ABORT, so a constraint
   * violation aborts the statement and surfaces as an exception from the caller's update call.
   */
  private final EntityDeletionOrUpdateAdapter<CardHistory> __updateAdapterOfCardHistory;

  /**
   * Compiled once and reused through acquire and release. It deletes by actionId rather than by
   * id, so one call can remove many rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the adapter and statement objects. No SQL runs until one of the DAO methods below
   * is called.
   */
  public CardHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardHistory = new EntityInsertionAdapter<CardHistory>(__db) {
      // The column order in this statement fixes placeholder indexes 1 to 30, which bind must
      // follow exactly. Adding or moving a column means changing this list, both bind methods, the
      // update SQL and the constructor call in both readers together.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CardHistory` (`id`,`timeStamp`,`actionId`,`actionVerbose`,`action`,`userId`,`userVerbose`,`projectId`,`projectVerbose`,`objectType`,`boardId`,`boardVerbose`,`progressId`,`progressVerbose`,`labelId`,`labelVerbose`,`assignedId`,`assignedVerbose`,`contributorName`,`documentId`,`documentVerbose`,`planletId`,`planletVerbose`,`dueDateActivity`,`estimateActivity`,`checklistItemTitle`,`oldChecklistItemTitle`,`estimatedTime`,`predecessorName`,`successorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardHistory value) {
        // Each nullable field is checked and bound as SQL NULL when absent. Binding through a null
        // reference would fail, so these checks must stay.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // timeStamp, actionId, userId and projectId are primitive longs on the entity, so they are
        // bound directly with no null branch.
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getActionId());
        if (value.getActionVerbose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionVerbose());
        }
        // The enum is stored as the text the converter returns. If the converter gives null,
        // column 5 is written as NULL.
        final String _tmp = __converters.toString(value.getAction());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getUserId());
        if (value.getUserVerbose() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserVerbose());
        }
        stmt.bindLong(8, value.getProjectId());
        if (value.getProjectVerbose() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProjectVerbose());
        }
        if (value.getObjectType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObjectType());
        }
        if (value.getBoardId() == null) {
          stmt.bindNull(11);
        } else {
          // boardId is a boxed Long, and the null check above guarantees it is unboxed only when
          // present.
          stmt.bindLong(11, value.getBoardId().longValue());
        }
        if (value.getBoardVerbose() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBoardVerbose());
        }
        if (value.getProgressId() == null) {
          stmt.bindNull(13);
        } else {
          // progressId is an Integer widened to long for binding. The readers later take it back
          // with getInt, which holds the value whole because it started as an int.
          stmt.bindLong(13, value.getProgressId());
        }
        if (value.getProgressVerbose() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProgressVerbose());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLabelId());
        }
        if (value.getLabelVerbose() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLabelVerbose());
        }
        if (value.getAssignedId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAssignedId());
        }
        if (value.getAssignedVerbose() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAssignedVerbose());
        }
        if (value.getContributorName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContributorName());
        }
        if (value.getDocumentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDocumentId());
        }
        if (value.getDocumentVerbose() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDocumentVerbose());
        }
        if (value.getPlanletId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPlanletId());
        }
        if (value.getPlanletVerbose() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlanletVerbose());
        }
        // The due date is stored as the Long the converter produces from the DateTime. A null
        // result becomes SQL NULL at index 24.
        final Long _tmp_1 = __converters.toLong(value.getDueDateActivity());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        if (value.getEstimateActivity() == null) {
          stmt.bindNull(25);
        } else {
          // The Float estimate is bound as a double and read back with getFloat. For example, 1.5f
          // is stored as 1.5 and returns as 1.5f, so values keep float precision.
          stmt.bindDouble(25, value.getEstimateActivity());
        }
        if (value.getChecklistItemTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChecklistItemTitle());
        }
        if (value.getOldChecklistItemTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOldChecklistItemTitle());
        }
        if (value.getEstimatedTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getEstimatedTime());
        }
        if (value.getPredecessorName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPredecessorName());
        }
        if (value.getSuccessorName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSuccessorName());
        }
      }
    };
    // Binds only the id. A null id is bound as NULL, and `id = NULL` is never true in SQL, so such
    // an object deletes no row.
    this.__deletionAdapterOfCardHistory = new EntityDeletionOrUpdateAdapter<CardHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CardHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter: it rewrites every stored field of the row that has the entity's id.
    this.__updateAdapterOfCardHistory = new EntityDeletionOrUpdateAdapter<CardHistory>(__db) {
      @Override
      public String createQuery() {
        // Has 31 placeholders: 30 for the SET list in the same column order as the insert, and a
        // 31st for the WHERE id.
        return "UPDATE OR ABORT `CardHistory` SET `id` = ?,`timeStamp` = ?,`actionId` = ?,`actionVerbose` = ?,`action` = ?,`userId` = ?,`userVerbose` = ?,`projectId` = ?,`projectVerbose` = ?,`objectType` = ?,`boardId` = ?,`boardVerbose` = ?,`progressId` = ?,`progressVerbose` = ?,`labelId` = ?,`labelVerbose` = ?,`assignedId` = ?,`assignedVerbose` = ?,`contributorName` = ?,`documentId` = ?,`documentVerbose` = ?,`planletId` = ?,`planletVerbose` = ?,`dueDateActivity` = ?,`estimateActivity` = ?,`checklistItemTitle` = ?,`oldChecklistItemTitle` = ?,`estimatedTime` = ?,`predecessorName` = ?,`successorName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardHistory value) {
        // Indexes 1 to 30 are bound exactly as in the insertion adapter's bind. Keep the two
        // bodies identical when changing columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getActionId());
        if (value.getActionVerbose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionVerbose());
        }
        final String _tmp = __converters.toString(value.getAction());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getUserId());
        if (value.getUserVerbose() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserVerbose());
        }
        stmt.bindLong(8, value.getProjectId());
        if (value.getProjectVerbose() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProjectVerbose());
        }
        if (value.getObjectType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObjectType());
        }
        if (value.getBoardId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getBoardId().longValue());
        }
        if (value.getBoardVerbose() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBoardVerbose());
        }
        if (value.getProgressId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getProgressId());
        }
        if (value.getProgressVerbose() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProgressVerbose());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLabelId());
        }
        if (value.getLabelVerbose() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLabelVerbose());
        }
        if (value.getAssignedId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAssignedId());
        }
        if (value.getAssignedVerbose() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAssignedVerbose());
        }
        if (value.getContributorName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContributorName());
        }
        if (value.getDocumentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDocumentId());
        }
        if (value.getDocumentVerbose() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDocumentVerbose());
        }
        if (value.getPlanletId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPlanletId());
        }
        if (value.getPlanletVerbose() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlanletVerbose());
        }
        final Long _tmp_1 = __converters.toLong(value.getDueDateActivity());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        if (value.getEstimateActivity() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getEstimateActivity());
        }
        if (value.getChecklistItemTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChecklistItemTitle());
        }
        if (value.getOldChecklistItemTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOldChecklistItemTitle());
        }
        if (value.getEstimatedTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getEstimatedTime());
        }
        if (value.getPredecessorName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPredecessorName());
        }
        if (value.getSuccessorName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSuccessorName());
        }
        // Index 31 takes the same getId value as index 1. The row is found and re-set with the
        // same id, so this update can never change a row's id. A null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement. The delete(long) method must
    // release it after use so the next caller can acquire it again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every history row carrying this actionId, whatever their ids or timestamps. If
        // there are none, it affects zero rows and raises no error.
        final String _query = "DELETE FROM CardHistory WHERE actionId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside. Converters is
   * created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * handleMultiple runs the delete statement once per element. All the deletes share one
   * transaction, so an exception partway rolls back the rows already removed. Ids that match
   * nothing are skipped silently.
   */
  @Override
  public void delete(final List<? extends CardHistory> list) {
    // Room's guard, which throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCardHistory.handleMultiple(list);
      // Marking the transaction successful is the last step in the try block. If any earlier step
      // throws, endTransaction in finally rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each element with INSERT OR REPLACE inside one transaction. Conflicting existing rows
   * are replaced, not reported.
   */
  @Override
  public void insert(final List<? extends CardHistory> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardHistory.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by id inside one transaction. Elements whose id has no row change
   * nothing, and a constraint violation aborts and rolls back the whole list.
   */
  @Override
  public void update(final List<? extends CardHistory> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardHistory.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row with this object's id. The affected-row count from handle is dropped,
   * so a missing row is not reported.
   */
  @Override
  public void delete(final CardHistory cardHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCardHistory.handle(cardHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite reports for the insert, not the entity's String id. A replaced
   * conflicting row does not make the call fail.
   */
  @Override
  public long insert(final CardHistory cardHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCardHistory.insertAndReturnId(cardHistory);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally. The transaction is marked successful just
      // before, so the insert is committed when endTransaction runs.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CardHistory cardHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardHistory.handle(cardHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by actionId using the shared statement. The argument is bound before the transaction
   * starts, and the statement is released in finally after endTransaction, so it goes back to the
   * pool even if execution throws.
   */
  @Override
  public void delete(final long actionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, actionId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is dropped here. Zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns one row per actionId: the row with the largest timeStamp. This relies on SQLite's rule
   * that, when a query has a single MAX aggregate, the bare columns come from the row holding that
   * maximum. For example, rows (id a, actionId 7, ts 100), (b, 7, 200) and (c, 9, 50) give b and
   * c. For tied timestamps, SQLite picks one of the tied rows. The extra MAX column is in the
   * cursor but ignored, since columns are looked up by name.
   */
  @Override
  public List<CardHistory> getLatestHistories() {
    final String _sql = "SELECT *, MAX(timeStamp) FROM CardHistory GROUP BY actionId";
    // The query has no bound arguments, so the statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, without copying, and without a cancellation signal. It must be
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, for example after a schema change, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfActionVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "actionVerbose");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "userVerbose");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "projectVerbose");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfBoardVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "boardVerbose");
      final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progressId");
      final int _cursorIndexOfProgressVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "progressVerbose");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "labelVerbose");
      final int _cursorIndexOfAssignedId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedId");
      final int _cursorIndexOfAssignedVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedVerbose");
      final int _cursorIndexOfContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "contributorName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDocumentVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "documentVerbose");
      final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
      final int _cursorIndexOfPlanletVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "planletVerbose");
      final int _cursorIndexOfDueDateActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateActivity");
      final int _cursorIndexOfEstimateActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateActivity");
      final int _cursorIndexOfChecklistItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistItemTitle");
      final int _cursorIndexOfOldChecklistItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "oldChecklistItemTitle");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfPredecessorName = CursorUtil.getColumnIndexOrThrow(_cursor, "predecessorName");
      final int _cursorIndexOfSuccessorName = CursorUtil.getColumnIndexOrThrow(_cursor, "successorName");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardHistory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final long _tmpActionId;
        _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
        final String _tmpActionVerbose;
        if (_cursor.isNull(_cursorIndexOfActionVerbose)) {
          _tmpActionVerbose = null;
        } else {
          _tmpActionVerbose = _cursor.getString(_cursorIndexOfActionVerbose);
        }
        final CardHistory.Action _tmpAction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAction);
        }
        // The converter is called even when the column was NULL, so how a missing action maps back
        // is up to Converters.toCardHistoryAction.
        _tmpAction = __converters.toCardHistoryAction(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserVerbose;
        if (_cursor.isNull(_cursorIndexOfUserVerbose)) {
          _tmpUserVerbose = null;
        } else {
          _tmpUserVerbose = _cursor.getString(_cursorIndexOfUserVerbose);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpProjectVerbose;
        if (_cursor.isNull(_cursorIndexOfProjectVerbose)) {
          _tmpProjectVerbose = null;
        } else {
          _tmpProjectVerbose = _cursor.getString(_cursorIndexOfProjectVerbose);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpBoardVerbose;
        if (_cursor.isNull(_cursorIndexOfBoardVerbose)) {
          _tmpBoardVerbose = null;
        } else {
          _tmpBoardVerbose = _cursor.getString(_cursorIndexOfBoardVerbose);
        }
        final Integer _tmpProgressId;
        if (_cursor.isNull(_cursorIndexOfProgressId)) {
          _tmpProgressId = null;
        } else {
          // progressId is stored from an Integer, so reading it with getInt recovers the full
          // value.
          _tmpProgressId = _cursor.getInt(_cursorIndexOfProgressId);
        }
        final String _tmpProgressVerbose;
        if (_cursor.isNull(_cursorIndexOfProgressVerbose)) {
          _tmpProgressVerbose = null;
        } else {
          _tmpProgressVerbose = _cursor.getString(_cursorIndexOfProgressVerbose);
        }
        final Integer _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        }
        final String _tmpLabelVerbose;
        if (_cursor.isNull(_cursorIndexOfLabelVerbose)) {
          _tmpLabelVerbose = null;
        } else {
          _tmpLabelVerbose = _cursor.getString(_cursorIndexOfLabelVerbose);
        }
        final Long _tmpAssignedId;
        if (_cursor.isNull(_cursorIndexOfAssignedId)) {
          _tmpAssignedId = null;
        } else {
          _tmpAssignedId = _cursor.getLong(_cursorIndexOfAssignedId);
        }
        final String _tmpAssignedVerbose;
        if (_cursor.isNull(_cursorIndexOfAssignedVerbose)) {
          _tmpAssignedVerbose = null;
        } else {
          _tmpAssignedVerbose = _cursor.getString(_cursorIndexOfAssignedVerbose);
        }
        final String _tmpContributorName;
        if (_cursor.isNull(_cursorIndexOfContributorName)) {
          _tmpContributorName = null;
        } else {
          _tmpContributorName = _cursor.getString(_cursorIndexOfContributorName);
        }
        final Long _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        final String _tmpDocumentVerbose;
        if (_cursor.isNull(_cursorIndexOfDocumentVerbose)) {
          _tmpDocumentVerbose = null;
        } else {
          _tmpDocumentVerbose = _cursor.getString(_cursorIndexOfDocumentVerbose);
        }
        final Long _tmpPlanletId;
        if (_cursor.isNull(_cursorIndexOfPlanletId)) {
          _tmpPlanletId = null;
        } else {
          _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        }
        final String _tmpPlanletVerbose;
        if (_cursor.isNull(_cursorIndexOfPlanletVerbose)) {
          _tmpPlanletVerbose = null;
        } else {
          _tmpPlanletVerbose = _cursor.getString(_cursorIndexOfPlanletVerbose);
        }
        final DateTime _tmpDueDateActivity;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueDateActivity)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueDateActivity);
        }
        // The stored Long, or null, is turned back into a DateTime by the converter, mirroring
        // toLong on write.
        _tmpDueDateActivity = __converters.toDateTime(_tmp_1);
        final Float _tmpEstimateActivity;
        if (_cursor.isNull(_cursorIndexOfEstimateActivity)) {
          _tmpEstimateActivity = null;
        } else {
          // estimateActivity is read with getFloat to match the entity's Float type, even though
          // it was bound as a double.
          _tmpEstimateActivity = _cursor.getFloat(_cursorIndexOfEstimateActivity);
        }
        final String _tmpChecklistItemTitle;
        if (_cursor.isNull(_cursorIndexOfChecklistItemTitle)) {
          _tmpChecklistItemTitle = null;
        } else {
          _tmpChecklistItemTitle = _cursor.getString(_cursorIndexOfChecklistItemTitle);
        }
        final String _tmpOldChecklistItemTitle;
        if (_cursor.isNull(_cursorIndexOfOldChecklistItemTitle)) {
          _tmpOldChecklistItemTitle = null;
        } else {
          _tmpOldChecklistItemTitle = _cursor.getString(_cursorIndexOfOldChecklistItemTitle);
        }
        final Long _tmpEstimatedTime;
        if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
          _tmpEstimatedTime = null;
        } else {
          _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        }
        final String _tmpPredecessorName;
        if (_cursor.isNull(_cursorIndexOfPredecessorName)) {
          _tmpPredecessorName = null;
        } else {
          _tmpPredecessorName = _cursor.getString(_cursorIndexOfPredecessorName);
        }
        final String _tmpSuccessorName;
        if (_cursor.isNull(_cursorIndexOfSuccessorName)) {
          _tmpSuccessorName = null;
        } else {
          _tmpSuccessorName = _cursor.getString(_cursorIndexOfSuccessorName);
        }
        // The argument order must match CardHistory's constructor parameter order. Thirty values
        // are passed in the same sequence as the table columns, so reordering either side silently
        // swaps fields of the same type.
        _item = new CardHistory(_tmpId,_tmpTimeStamp,_tmpActionId,_tmpActionVerbose,_tmpAction,_tmpUserId,_tmpUserVerbose,_tmpProjectId,_tmpProjectVerbose,_tmpObjectType,_tmpBoardId,_tmpBoardVerbose,_tmpProgressId,_tmpProgressVerbose,_tmpLabelId,_tmpLabelVerbose,_tmpAssignedId,_tmpAssignedVerbose,_tmpContributorName,_tmpDocumentId,_tmpDocumentVerbose,_tmpPlanletId,_tmpPlanletVerbose,_tmpDueDateActivity,_tmpEstimateActivity,_tmpChecklistItemTitle,_tmpOldChecklistItemTitle,_tmpEstimatedTime,_tmpPredecessorName,_tmpSuccessorName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen in finally, so both are freed even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with the given actionId, in no guaranteed order because the query has no
   * ORDER BY. An unknown actionId gives an empty list.
   */
  @Override
  public List<CardHistory> getList(final long actionId) {
    final String _sql = "SELECT * FROM CardHistory WHERE actionId = ?";
    // Acquired with one argument slot, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The actionId must be bound before the query runs, or the placeholder would compare as NULL
    // and match nothing.
    _statement.bindLong(_argIndex, actionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name in the same way as in getLatestHistories. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
      final int _cursorIndexOfActionVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "actionVerbose");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "userVerbose");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "projectVerbose");
      final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfBoardVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "boardVerbose");
      final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progressId");
      final int _cursorIndexOfProgressVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "progressVerbose");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "labelVerbose");
      final int _cursorIndexOfAssignedId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedId");
      final int _cursorIndexOfAssignedVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedVerbose");
      final int _cursorIndexOfContributorName = CursorUtil.getColumnIndexOrThrow(_cursor, "contributorName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDocumentVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "documentVerbose");
      final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
      final int _cursorIndexOfPlanletVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "planletVerbose");
      final int _cursorIndexOfDueDateActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateActivity");
      final int _cursorIndexOfEstimateActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateActivity");
      final int _cursorIndexOfChecklistItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistItemTitle");
      final int _cursorIndexOfOldChecklistItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "oldChecklistItemTitle");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfPredecessorName = CursorUtil.getColumnIndexOrThrow(_cursor, "predecessorName");
      final int _cursorIndexOfSuccessorName = CursorUtil.getColumnIndexOrThrow(_cursor, "successorName");
      final List<CardHistory> _result = new ArrayList<CardHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardHistory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final long _tmpActionId;
        _tmpActionId = _cursor.getLong(_cursorIndexOfActionId);
        final String _tmpActionVerbose;
        if (_cursor.isNull(_cursorIndexOfActionVerbose)) {
          _tmpActionVerbose = null;
        } else {
          _tmpActionVerbose = _cursor.getString(_cursorIndexOfActionVerbose);
        }
        final CardHistory.Action _tmpAction;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAction);
        }
        // The action text, or null, is mapped back to the enum through the same converter used on
        // write.
        _tmpAction = __converters.toCardHistoryAction(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserVerbose;
        if (_cursor.isNull(_cursorIndexOfUserVerbose)) {
          _tmpUserVerbose = null;
        } else {
          _tmpUserVerbose = _cursor.getString(_cursorIndexOfUserVerbose);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpProjectVerbose;
        if (_cursor.isNull(_cursorIndexOfProjectVerbose)) {
          _tmpProjectVerbose = null;
        } else {
          _tmpProjectVerbose = _cursor.getString(_cursorIndexOfProjectVerbose);
        }
        final String _tmpObjectType;
        if (_cursor.isNull(_cursorIndexOfObjectType)) {
          _tmpObjectType = null;
        } else {
          _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
        }
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpBoardVerbose;
        if (_cursor.isNull(_cursorIndexOfBoardVerbose)) {
          _tmpBoardVerbose = null;
        } else {
          _tmpBoardVerbose = _cursor.getString(_cursorIndexOfBoardVerbose);
        }
        final Integer _tmpProgressId;
        if (_cursor.isNull(_cursorIndexOfProgressId)) {
          _tmpProgressId = null;
        } else {
          _tmpProgressId = _cursor.getInt(_cursorIndexOfProgressId);
        }
        final String _tmpProgressVerbose;
        if (_cursor.isNull(_cursorIndexOfProgressVerbose)) {
          _tmpProgressVerbose = null;
        } else {
          _tmpProgressVerbose = _cursor.getString(_cursorIndexOfProgressVerbose);
        }
        final Integer _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        }
        final String _tmpLabelVerbose;
        if (_cursor.isNull(_cursorIndexOfLabelVerbose)) {
          _tmpLabelVerbose = null;
        } else {
          _tmpLabelVerbose = _cursor.getString(_cursorIndexOfLabelVerbose);
        }
        final Long _tmpAssignedId;
        if (_cursor.isNull(_cursorIndexOfAssignedId)) {
          _tmpAssignedId = null;
        } else {
          _tmpAssignedId = _cursor.getLong(_cursorIndexOfAssignedId);
        }
        final String _tmpAssignedVerbose;
        if (_cursor.isNull(_cursorIndexOfAssignedVerbose)) {
          _tmpAssignedVerbose = null;
        } else {
          _tmpAssignedVerbose = _cursor.getString(_cursorIndexOfAssignedVerbose);
        }
        final String _tmpContributorName;
        if (_cursor.isNull(_cursorIndexOfContributorName)) {
          _tmpContributorName = null;
        } else {
          _tmpContributorName = _cursor.getString(_cursorIndexOfContributorName);
        }
        final Long _tmpDocumentId;
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _tmpDocumentId = null;
        } else {
          _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        final String _tmpDocumentVerbose;
        if (_cursor.isNull(_cursorIndexOfDocumentVerbose)) {
          _tmpDocumentVerbose = null;
        } else {
          _tmpDocumentVerbose = _cursor.getString(_cursorIndexOfDocumentVerbose);
        }
        final Long _tmpPlanletId;
        if (_cursor.isNull(_cursorIndexOfPlanletId)) {
          _tmpPlanletId = null;
        } else {
          _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        }
        final String _tmpPlanletVerbose;
        if (_cursor.isNull(_cursorIndexOfPlanletVerbose)) {
          _tmpPlanletVerbose = null;
        } else {
          _tmpPlanletVerbose = _cursor.getString(_cursorIndexOfPlanletVerbose);
        }
        final DateTime _tmpDueDateActivity;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueDateActivity)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueDateActivity);
        }
        // The due date comes back from its stored Long through the shared converter. A NULL column
        // gives the converter null.
        _tmpDueDateActivity = __converters.toDateTime(_tmp_1);
        final Float _tmpEstimateActivity;
        if (_cursor.isNull(_cursorIndexOfEstimateActivity)) {
          _tmpEstimateActivity = null;
        } else {
          _tmpEstimateActivity = _cursor.getFloat(_cursorIndexOfEstimateActivity);
        }
        final String _tmpChecklistItemTitle;
        if (_cursor.isNull(_cursorIndexOfChecklistItemTitle)) {
          _tmpChecklistItemTitle = null;
        } else {
          _tmpChecklistItemTitle = _cursor.getString(_cursorIndexOfChecklistItemTitle);
        }
        final String _tmpOldChecklistItemTitle;
        if (_cursor.isNull(_cursorIndexOfOldChecklistItemTitle)) {
          _tmpOldChecklistItemTitle = null;
        } else {
          _tmpOldChecklistItemTitle = _cursor.getString(_cursorIndexOfOldChecklistItemTitle);
        }
        final Long _tmpEstimatedTime;
        if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
          _tmpEstimatedTime = null;
        } else {
          _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        }
        final String _tmpPredecessorName;
        if (_cursor.isNull(_cursorIndexOfPredecessorName)) {
          _tmpPredecessorName = null;
        } else {
          _tmpPredecessorName = _cursor.getString(_cursorIndexOfPredecessorName);
        }
        final String _tmpSuccessorName;
        if (_cursor.isNull(_cursorIndexOfSuccessorName)) {
          _tmpSuccessorName = null;
        } else {
          _tmpSuccessorName = _cursor.getString(_cursorIndexOfSuccessorName);
        }
        // The row becomes a CardHistory with the same 30-argument order as in getLatestHistories.
        // Both places must change together if the entity's constructor changes.
        _item = new CardHistory(_tmpId,_tmpTimeStamp,_tmpActionId,_tmpActionVerbose,_tmpAction,_tmpUserId,_tmpUserVerbose,_tmpProjectId,_tmpProjectVerbose,_tmpObjectType,_tmpBoardId,_tmpBoardVerbose,_tmpProgressId,_tmpProgressVerbose,_tmpLabelId,_tmpLabelVerbose,_tmpAssignedId,_tmpAssignedVerbose,_tmpContributorName,_tmpDocumentId,_tmpDocumentVerbose,_tmpPlanletId,_tmpPlanletVerbose,_tmpDueDateActivity,_tmpEstimateActivity,_tmpChecklistItemTitle,_tmpOldChecklistItemTitle,_tmpEstimatedTime,_tmpPredecessorName,_tmpSuccessorName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query statement are released even when reading fails partway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the interface's default replace body inside one transaction. Any of this DAO's write
   * methods that the body calls begin nested transactions on the same database. Their work is
   * committed only when this outer transaction ends successfully, and a failed nested step makes
   * the whole transaction roll back.
   */
  @Override
  public void replace(final long actionId, final List<ApiCardHistory> history) {
    __db.beginTransaction();
    try {
      // This DAO is passed as the receiver, so the default body calls back into these methods and
      // runs inside the transaction opened above.
      CardHistoryDao.DefaultImpls.replace(CardHistoryDao_Impl.this, actionId, history);
      // Reached only if the default body returns normally. An exception skips it, so
      // endTransaction rolls back everything the body wrote.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
