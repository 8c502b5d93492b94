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

import com.telrirex.octopi.sync.api_models.ApiTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the tags set on artifacts; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtifactTagDao_Impl implements ArtifactTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArtifactTag> __insertionAdapterOfArtifactTag;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<ArtifactTag> __deletionAdapterOfArtifactTag;

  private final EntityDeletionOrUpdateAdapter<ArtifactTag> __updateAdapterOfArtifactTag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateArtifactId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  public ArtifactTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtifactTag = new EntityInsertionAdapter<ArtifactTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ArtifactTag` (`id`,`artifactId`,`artifactType`,`name`,`colorNumber`,`sortOrder`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtifactTag value) {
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
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getColorNumber());
        stmt.bindLong(6, value.getSortOrder());
      }
    };
    this.__deletionAdapterOfArtifactTag = new EntityDeletionOrUpdateAdapter<ArtifactTag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ArtifactTag` WHERE `artifactId` = ? AND `artifactType` = ? AND `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtifactTag value) {
        if (value.getArtifactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArtifactId());
        }
        final String _tmp2 = __converters.toString(value.getArtifactType());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__updateAdapterOfArtifactTag = new EntityDeletionOrUpdateAdapter<ArtifactTag>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ArtifactTag` SET `id` = ?,`artifactId` = ?,`artifactType` = ?,`name` = ?,`colorNumber` = ?,`sortOrder` = ? WHERE `artifactId` = ? AND `artifactType` = ? AND `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtifactTag value) {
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
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getColorNumber());
        stmt.bindLong(6, value.getSortOrder());
        if (value.getArtifactId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArtifactId());
        }
        final String _tmp8 = __converters.toString(value.getArtifactType());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
      }
    };
    this.__preparedStmtOfUpdateArtifactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ArtifactTag SET artifactId = ? WHERE artifactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ArtifactTag SET id = ? WHERE artifactId = ? AND artifactType = ? AND name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArtifactTag WHERE artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArtifactTag WHERE artifactId = ? AND artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArtifactTag WHERE artifactId = ? AND artifactType = ? AND name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends ArtifactTag> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtifactTag.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ArtifactTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfArtifactTag.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ArtifactTag> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArtifactTag.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArtifactTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArtifactTag.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ArtifactTag> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArtifactTag.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArtifactTag item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArtifactTag.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ArtifactTag> getList(final ArtifactTag.Type artifactType) {
    final String _sql = "SELECT * FROM ArtifactTag WHERE artifactType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArtifactTag> _result = new ArrayList<ArtifactTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ArtifactTag(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArtifactTag> getList(final String artifactId, final ArtifactTag.Type artifactType) {
    final String _sql = "SELECT * FROM ArtifactTag WHERE artifactId = ? AND artifactType = ? ORDER BY sortOrder";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArtifactTag> _result = new ArrayList<ArtifactTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ArtifactTag(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateArtifactId(final String oldId, final String newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateArtifactId.acquire();
    int _argIndex = 1;
    if (newId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newId);
    }
    _argIndex++;
    if (oldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateArtifactId.release(_stmt);
    }
  }

  @Override
  public void updateId(final String newId, final String artifactId, final ArtifactTag.Type artifactType, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    int _argIndex = 1;
    if (newId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newId);
    }
    _argIndex++;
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
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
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
  public void delete(final ArtifactTag.Type artifactType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final String artifactId, final ArtifactTag.Type artifactType) {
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
  public void delete(final String artifactId, final ArtifactTag.Type artifactType, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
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
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final String artifactId, final ArtifactTag.Type artifactType, final List<ApiTag> tags) {
    __db.beginTransaction();
    try {
      ArtifactTagDao.DefaultImpls.replaceAll(ArtifactTagDao_Impl.this, artifactId, artifactType, tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<ArtifactTag> insertTags) {
    __db.beginTransaction();
    try {
      ArtifactTagDao.DefaultImpls.replaceAll(ArtifactTagDao_Impl.this, insertTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ArtifactTag __entityCursorConverter_ArtifactTag(final Cursor _cursor) {
    final ArtifactTag _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfColorNumber = CursorUtil.getColumnIndex(_cursor, "colorNumber");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(_cursor, "sortOrder");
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
    final ArtifactTag.Type _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toArtifactType(_tmpArtifactTypeRaw);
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
    final int _tmpColorNumber;
    if (_cursorIndexOfColorNumber == -1) {
      _tmpColorNumber = 0;
    } else {
      _tmpColorNumber = _cursor.getInt(_cursorIndexOfColorNumber);
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder == -1) {
      _tmpSortOrder = 0;
    } else {
      _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    }
    _entity = new ArtifactTag(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpName,_tmpColorNumber,_tmpSortOrder);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
