/*
 * Implements CardDependencyDao on a Room database for CardDependency rows, each linking a card to
 * a dependentCardId with a type and a done flag. The type is stored as text through a Converters
 * instance, and done is stored as 0 or 1. Single-entity writes use adapters keyed on id. A shared
 * statement removes all rows with a given dependentCardId, the same column getList filters on.
 * getListWithParts and replace run the interface's default logic inside one transaction.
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

import com.telrirex.octopi.sync.api_models.ApiCardDependencies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDependencyDao_Impl implements CardDependencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardDependency> __insertionAdapterOfCardDependency;

  private final EntityDeletionOrUpdateAdapter<CardDependency> __deletionAdapterOfCardDependency;

  private final EntityDeletionOrUpdateAdapter<CardDependency> __updateAdapterOfCardDependency;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Used in both directions: toString when binding the type, and toCardDependencyType when reading
  // it back.
  private final Converters __converters = new Converters();

  public CardDependencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDependency = new EntityInsertionAdapter<CardDependency>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key. For example, a
        // new CardDependency with id 0 gets a fresh id, which insert(CardDependency) returns.
        return "INSERT OR REPLACE INTO `CardDependency` (`id`,`cardId`,`boardId`,`dependentCardId`,`type`,`done`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDependency value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getBoardId());
        stmt.bindLong(4, value.getDependentCardId());
        // When the converter yields null, the column is bound as NULL instead of a string.
        final String _tmp = __converters.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The boolean is stored as an integer, true as 1 and false as 0; getList reverses this.
        final int _tmp_1 = value.getDone() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfCardDependency = new EntityDeletionOrUpdateAdapter<CardDependency>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the other fields of the passed object are ignored.
        return "DELETE FROM `CardDependency` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDependency value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCardDependency = new EntityDeletionOrUpdateAdapter<CardDependency>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, the id here is bound as is, so an id of 0 targets a row with id 0.
        return "UPDATE OR ABORT `CardDependency` SET `id` = ?,`cardId` = ?,`boardId` = ?,`dependentCardId` = ?,`type` = ?,`done` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDependency value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getBoardId());
        stmt.bindLong(4, value.getDependentCardId());
        final String _tmp = __converters.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = value.getDone() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The WHERE id is the same value as parameter 1, so the row keeps its id.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every row whose dependentCardId equals the argument, not rows by their own id.
        final String _query = "DELETE FROM CardDependency WHERE dependentCardId = ?";
        return _query;
      }
    };
  }

  // No converters need to be supplied from outside, because this class creates its own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CardDependency> getList(final long cardId) {
    // The cardId argument is compared against the dependentCardId column.
    final String _sql = "SELECT * FROM CardDependency WHERE dependentCardId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfDependentCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentCardId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final List<CardDependency> _result = new ArrayList<CardDependency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardDependency _item;
        // Unlike contributors, dependencies are built with the no-argument constructor and filled
        // in through setters.
        _item = new CardDependency();
        final int _tmpId;
        // The id is read as an int, while the card and board ids are read as longs.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        _item.setBoardId(_tmpBoardId);
        final long _tmpDependentCardId;
        _tmpDependentCardId = _cursor.getLong(_cursorIndexOfDependentCardId);
        _item.setDependentCardId(_tmpDependentCardId);
        final CardDependency.DependencyType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL type column reaches the converter as null.
        _tmpType = __converters.toCardDependencyType(_tmp);
        _item.setType(_tmpType);
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        // Any nonzero stored value reads back as done.
        _tmpDone = _tmp_1 != 0;
        _item.setDone(_tmpDone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CardDependency> getListWithParts(final long cardId) {
    // The default read logic runs in one transaction, and its result is returned only after the
    // transaction is marked successful.
    __db.beginTransaction();
    try {
      List<CardDependency> _result = CardDependencyDao.DefaultImpls.getListWithParts(CardDependencyDao_Impl.this, cardId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final long boardId, final ApiCardDependencies response) {
    // Applies the API response for the board through the default logic. A throw skips the success
    // flag and rolls back its writes.
    __db.beginTransaction();
    try {
      CardDependencyDao.DefaultImpls.replace(CardDependencyDao_Impl.this, boardId, response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CardDependency> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes each payload by id, all inside one transaction.
      __deletionAdapterOfCardDependency.handleMultiple(payloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends CardDependency> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardDependency.insert(payloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends CardDependency> payloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardDependency.handleMultiple(payloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CardDependency payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCardDependency.handle(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CardDependency payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row, which is the assigned id when the
      // payload's id was 0.
      long _result = __insertionAdapterOfCardDependency.insertAndReturnId(payload);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CardDependency payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardDependency.handle(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long dependentCardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dependentCardId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used, so deleting for a card with no rows is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, even if the delete threw.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
