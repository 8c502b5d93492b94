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

import com.telrirex.octopi.sync.api_models.ApiChecklist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for checklists and their items; a checklist is read with its items in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistDao_Impl implements ChecklistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Checklist> __insertionAdapterOfChecklist;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Checklist> __deletionAdapterOfChecklist;

  private final EntityDeletionOrUpdateAdapter<Checklist> __updateAdapterOfChecklist;

  private final EntityInsertionAdapter<ChecklistItem> __insertionAdapterOfChecklistItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  public ChecklistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklist = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Checklist` (`id`,`artifactId`,`artifactType`,`totalItems`,`doneItems`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        final String _tmp3 = __converters.toString(value.getArtifactType());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getTotalItems());
        stmt.bindLong(5, value.getDoneItems());
      }
    };
    this.__deletionAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Checklist` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Checklist` SET `id` = ?,`artifactId` = ?,`artifactType` = ?,`totalItems` = ?,`doneItems` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        final String _tmp3 = __converters.toString(value.getArtifactType());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getTotalItems());
        stmt.bindLong(5, value.getDoneItems());
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__insertionAdapterOfChecklistItem = new EntityInsertionAdapter<ChecklistItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChecklistItem` (`id`,`checklistId`,`artifactId`,`artifactType`,`title`,`order`,`done`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChecklistId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistId());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactId());
        }
        final String _tmp4 = __converters.toString(value.getArtifactType());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.getOrder());
        stmt.bindLong(7, value.getDone() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Checklist WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Checklist WHERE artifactId = ? AND artifactType LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChecklistItem WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChecklistItem WHERE artifactId = ? AND artifactType LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Checklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklist.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Checklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChecklist.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Checklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklist.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Checklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklist.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Checklist> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklist.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Checklist item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklist.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChecklistItems(final List<ChecklistItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChecklistDao.ChecklistWithParts checklistWithParts(final String id) {
    final String _sql = "SELECT * FROM Checklist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final ChecklistDao.ChecklistWithParts _result;
        if (_cursor.moveToFirst()) {
          final Checklist _parent = __entityCursorConverter_Checklist(_cursor);
          final ChecklistDao.ChecklistWithParts _item = new ChecklistDao.ChecklistWithParts();
          _item.setChecklist(_parent);
          _item.setChecklistItems(__fetchRelationshipChecklistItemByChecklistId(_parent.getId()));
          _result = _item;
        } else {
          _result = null;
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
  public ChecklistDao.ChecklistWithParts checklistWithParts(final String artifactId, final Checklist.ArtifactType artifactType) {
    final String _sql = "SELECT * FROM Checklist WHERE artifactId = ? AND artifactType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final ChecklistDao.ChecklistWithParts _result;
        if (_cursor.moveToFirst()) {
          final Checklist _parent = __entityCursorConverter_Checklist(_cursor);
          final ChecklistDao.ChecklistWithParts _item = new ChecklistDao.ChecklistWithParts();
          _item.setChecklist(_parent);
          _item.setChecklistItems(__fetchRelationshipChecklistItemByChecklistId(_parent.getId()));
          _result = _item;
        } else {
          _result = null;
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
  public Checklist getWithParts(final String id) {
    __db.beginTransaction();
    try {
      final Checklist _result = ChecklistDao.DefaultImpls.getWithParts(ChecklistDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Checklist getWithParts(final String artifactId, final Checklist.ArtifactType artifactType) {
    __db.beginTransaction();
    try {
      final Checklist _result = ChecklistDao.DefaultImpls.getWithParts(ChecklistDao_Impl.this, artifactId, artifactType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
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
  public void delete(final String artifactId, final Checklist.ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void deleteItem(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteItems(final String artifactId, final Checklist.ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    int _argIndex = 1;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  @Override
  public ChecklistItem getItem(final String id) {
    final String _sql = "SELECT * FROM ChecklistItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChecklistItem _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_ChecklistItem(_cursor);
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
  public void replace(final ApiChecklist checklist, final String artifactId, final Checklist.ArtifactType artifactType) {
    __db.beginTransaction();
    try {
      ChecklistDao.DefaultImpls.replace(ChecklistDao_Impl.this, checklist, artifactId, artifactType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ArrayList<ChecklistItem> __fetchRelationshipChecklistItemByChecklistId(final String key) {
    final String _sql = "SELECT * FROM `ChecklistItem` WHERE `checklistId` = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final ArrayList<ChecklistItem> _result = new ArrayList<ChecklistItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChecklistItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private Checklist __entityCursorConverter_Checklist(final Cursor _cursor) {
    final Checklist _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndex(_cursor, "totalItems");
    final int _cursorIndexOfDoneItems = CursorUtil.getColumnIndex(_cursor, "doneItems");
    final String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
    }
    final String _tmpArtifactId;
    if (_cursorIndexOfArtifactId == -1) {
      _tmpArtifactId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfArtifactId)) {
        _tmpArtifactId = null;
      } else {
        _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
      }
    }
    final Checklist.ArtifactType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toChecklistType(_tmpArtifactTypeRaw);
    }
    final int _tmpTotalItems;
    if (_cursorIndexOfTotalItems == -1) {
      _tmpTotalItems = 0;
    } else {
      _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
    }
    final int _tmpDoneItems;
    if (_cursorIndexOfDoneItems == -1) {
      _tmpDoneItems = 0;
    } else {
      _tmpDoneItems = _cursor.getInt(_cursorIndexOfDoneItems);
    }
    _entity = new Checklist(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpTotalItems,_tmpDoneItems,new ArrayList<ChecklistItem>());
    return _entity;
  }

  private ChecklistItem __entityCursorConverter_ChecklistItem(final Cursor _cursor) {
    final ChecklistItem _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndex(_cursor, "checklistId");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
    final int _cursorIndexOfDone = CursorUtil.getColumnIndex(_cursor, "done");
    final String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
    }
    final String _tmpChecklistId;
    if (_cursorIndexOfChecklistId == -1) {
      _tmpChecklistId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfChecklistId)) {
        _tmpChecklistId = null;
      } else {
        _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
      }
    }
    final String _tmpArtifactId;
    if (_cursorIndexOfArtifactId == -1) {
      _tmpArtifactId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfArtifactId)) {
        _tmpArtifactId = null;
      } else {
        _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
      }
    }
    final Checklist.ArtifactType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toChecklistType(_tmpArtifactTypeRaw);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      }
    }
    final int _tmpOrder;
    if (_cursorIndexOfOrder == -1) {
      _tmpOrder = 0;
    } else {
      _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
    }
    final boolean _tmpDone;
    if (_cursorIndexOfDone == -1) {
      _tmpDone = false;
    } else {
      _tmpDone = _cursor.getInt(_cursorIndexOfDone) != 0;
    }
    _entity = new ChecklistItem(_tmpId,_tmpChecklistId,_tmpArtifactId,_tmpArtifactType,_tmpTitle,_tmpOrder,_tmpDone);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
