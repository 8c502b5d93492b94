/*
 * Stores and reads planlet mini cards in the PlanletMiniCard table of a Room SQLite database,
 * implementing PlanletMiniCardDao. The constructor builds one insertion adapter, two
 * delete-or-update adapters and three shared statements, all bound to the same RoomDatabase. Every
 * write method opens a transaction, runs one of these, marks it successful and ends it in a
 * finally block, so an exception rolls the change back. getList maps query rows back into
 * PlanletMiniCard objects. replace runs the interface's default logic inside one outer
 * transaction.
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

import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlanletMiniCardDao_Impl implements PlanletMiniCardDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a card whose id already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<PlanletMiniCard> __insertionAdapterOfPlanletMiniCard;

  private final EntityDeletionOrUpdateAdapter<PlanletMiniCard> __deletionAdapterOfPlanletMiniCard;

  private final EntityDeletionOrUpdateAdapter<PlanletMiniCard> __updateAdapterOfPlanletMiniCard;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCards;

  public PlanletMiniCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanletMiniCard = new EntityInsertionAdapter<PlanletMiniCard>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: 1 is id, 2 planletId, through 8 for
        // done.
        return "INSERT OR REPLACE INTO `PlanletMiniCard` (`id`,`planletId`,`projectId`,`boardId`,`assigneeId`,`labelId`,`title`,`done`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanletMiniCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPlanletId());
        stmt.bindLong(3, value.getProjectId());
        // boardId, assigneeId, labelId and title may be null and then bind SQL NULL; id, planletId
        // and projectId are bound directly as longs.
        if (value.getBoardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBoardId());
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAssigneeId());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLabelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        final int _tmp;
        // done is stored as an integer: true becomes 1 and false becomes 0, and getList reads any
        // nonzero value back as true.
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfPlanletMiniCard = new EntityDeletionOrUpdateAdapter<PlanletMiniCard>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id; the card's other fields play no part in the delete.
        return "DELETE FROM `PlanletMiniCard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanletMiniCard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlanletMiniCard = new EntityDeletionOrUpdateAdapter<PlanletMiniCard>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict aborts this statement instead of replacing another
        // row.
        return "UPDATE OR ABORT `PlanletMiniCard` SET `id` = ?,`planletId` = ?,`projectId` = ?,`boardId` = ?,`assigneeId` = ?,`labelId` = ?,`title` = ?,`done` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanletMiniCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPlanletId());
        stmt.bindLong(3, value.getProjectId());
        if (value.getBoardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBoardId());
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAssigneeId());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLabelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        final int _tmp;
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The WHERE id comes from the same getter as parameter 1, so this adapter cannot change a
        // card's id; updateId does that.
        stmt.bindLong(9, value.getId());
      }
    };
    // Shared statements are acquired and released on each call, so one compiled statement can be
    // reused across calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlanletMiniCard WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlanletMiniCard SET id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlanletMiniCard WHERE planletId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long, int, string or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<? extends PlanletMiniCard> planletCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All cards go in within one transaction, so a failure on any card leaves none of them
      // inserted; an empty list commits with no change.
      __insertionAdapterOfPlanletMiniCard.insert(planletCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PlanletMiniCard planletCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      final long _result = __insertionAdapterOfPlanletMiniCard.insertAndReturnId(planletCard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PlanletMiniCard> planletCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each card by id; a card with no matching row simply deletes nothing and raises no
      // error.
      __deletionAdapterOfPlanletMiniCard.handleMultiple(planletCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlanletMiniCard planletCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlanletMiniCard.handle(planletCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PlanletMiniCard> planletCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanletMiniCard.handleMultiple(planletCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlanletMiniCard planletCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanletMiniCard.handle(planletCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long miniCardId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, miniCardId);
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
  public void updateId(final long replaceId, final long newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    // newId fills the SET placeholder and replaceId the WHERE one; for example, updateId(7, 42)
    // renames the row with id 7 to id 42. No row with replaceId means no change, and a newId that
    // already exists fails on the primary key and rolls back.
    _stmt.bindLong(1, newId);
    _stmt.bindLong(2, replaceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateId.release(_stmt);
    }
  }

  @Override
  public void deleteCards(final long planletId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCards.acquire();
    // Removes every card of the given planlet; no matches is not an error.
    _stmt.bindLong(1, planletId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCards.release(_stmt);
    }
  }

  @Override
  public List<PlanletMiniCard> getList(final long planletId) {
    // The query has no ORDER BY, so it sets no order for the returned cards.
    final String _sql = "SELECT * FROM PlanletMiniCard WHERE planletId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, planletId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if a column is absent, so the column
      // order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      // Presizes the list to the cursor's row count, which is the number of cards returned.
      final List<PlanletMiniCard> _result = new ArrayList<PlanletMiniCard>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlanletMiniCard _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPlanletId;
        _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final Long _tmpAssigneeId;
        if (_cursor.isNull(_cursorIndexOfAssigneeId)) {
          _tmpAssigneeId = null;
        } else {
          _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
        }
        // labelId is read with getInt into an Integer, the type the constructor takes for that
        // field.
        final Integer _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp != 0;
        // Arguments follow the constructor's positional order, which matches the table's column
        // order.
        _item = new PlanletMiniCard(_tmpId,_tmpPlanletId,_tmpProjectId,_tmpBoardId,_tmpAssigneeId,_tmpLabelId,_tmpTitle,_tmpDone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long planletId, final List<ApiPlanletMiniCard> miniCards) {
    // DAO calls made by the default replace begin nested transactions that join this one, so all
    // of its changes commit or roll back together.
    __db.beginTransaction();
    try {
      // Passing this instance means the default logic runs through the methods above on the same
      // database.
      PlanletMiniCardDao.DefaultImpls.replace(PlanletMiniCardDao_Impl.this, planletId, miniCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
