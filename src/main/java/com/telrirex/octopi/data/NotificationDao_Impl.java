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

import com.telrirex.octopi.sync.api_models.ApiNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the user's notifications; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderTime;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notification` (`id`,`type`,`read`,`favorite`,`isReminder`,`reminderTime`,`createdTime`,`originalTime`,`url`,`sourceId`,`sourceType`,`sourceName`,`actionId`,`actionType`,`actionName`,`reviewInfoReviewId`,`reviewInfoDocumentId`,`reviewInfoType`,`reviewInfoName`,`artifactType`,`artifactTitle`,`artifactId`,`creatoruserId`,`creatoruserName`,`creatoravatar`,`projectid`,`projectname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp2 = __converters.toString(value.getType());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        stmt.bindLong(3, value.getRead() ? 1 : 0);
        stmt.bindLong(4, value.getFavorite() ? 1 : 0);
        stmt.bindLong(5, value.isReminder() ? 1 : 0);
        if (value.getReminderTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReminderTime());
        }
        final Long _tmp7 = __converters.toLong(value.getCreatedTime());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp7);
        }
        final Long _tmp8 = __converters.toLong(value.getOriginalTime());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp8);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSourceId());
        }
        final String _tmp11 = __converters.toString(value.getSourceType());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceName());
        }
        if (value.getActionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActionId());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActionType());
        }
        if (value.getActionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActionName());
        }
        if (value.getReviewInfoReviewId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getReviewInfoReviewId());
        }
        if (value.getReviewInfoDocumentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReviewInfoDocumentId());
        }
        if (value.getReviewInfoType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewInfoType());
        }
        if (value.getReviewInfoName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReviewInfoName());
        }
        final String _tmp20 = __converters.toString(value.getArtifactType());
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getArtifactTitle());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getArtifactId());
        }
        stmt.bindLong(23, value.getCreator().getUserId());
        if (value.getCreator().getUserName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreator().getUserName());
        }
        if (value.getCreator().getAvatar() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreator().getAvatar());
        }
        if ((value.getProject() == null ? null : value.getProject().getId()) == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, (value.getProject() == null ? null : value.getProject().getId()));
        }
        if ((value.getProject() == null ? null : value.getProject().getName()) == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, (value.getProject() == null ? null : value.getProject().getName()));
        }
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`type` = ?,`read` = ?,`favorite` = ?,`isReminder` = ?,`reminderTime` = ?,`createdTime` = ?,`originalTime` = ?,`url` = ?,`sourceId` = ?,`sourceType` = ?,`sourceName` = ?,`actionId` = ?,`actionType` = ?,`actionName` = ?,`reviewInfoReviewId` = ?,`reviewInfoDocumentId` = ?,`reviewInfoType` = ?,`reviewInfoName` = ?,`artifactType` = ?,`artifactTitle` = ?,`artifactId` = ?,`creatoruserId` = ?,`creatoruserName` = ?,`creatoravatar` = ?,`projectid` = ?,`projectname` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp2 = __converters.toString(value.getType());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        stmt.bindLong(3, value.getRead() ? 1 : 0);
        stmt.bindLong(4, value.getFavorite() ? 1 : 0);
        stmt.bindLong(5, value.isReminder() ? 1 : 0);
        if (value.getReminderTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReminderTime());
        }
        final Long _tmp7 = __converters.toLong(value.getCreatedTime());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp7);
        }
        final Long _tmp8 = __converters.toLong(value.getOriginalTime());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp8);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSourceId());
        }
        final String _tmp11 = __converters.toString(value.getSourceType());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceName());
        }
        if (value.getActionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActionId());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActionType());
        }
        if (value.getActionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActionName());
        }
        if (value.getReviewInfoReviewId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getReviewInfoReviewId());
        }
        if (value.getReviewInfoDocumentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReviewInfoDocumentId());
        }
        if (value.getReviewInfoType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewInfoType());
        }
        if (value.getReviewInfoName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReviewInfoName());
        }
        final String _tmp20 = __converters.toString(value.getArtifactType());
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getArtifactTitle());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getArtifactId());
        }
        stmt.bindLong(23, value.getCreator().getUserId());
        if (value.getCreator().getUserName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreator().getUserName());
        }
        if (value.getCreator().getAvatar() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreator().getAvatar());
        }
        if ((value.getProject() == null ? null : value.getProject().getId()) == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, (value.getProject() == null ? null : value.getProject().getId()));
        }
        if ((value.getProject() == null ? null : value.getProject().getName()) == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, (value.getProject() == null ? null : value.getProject().getName()));
        }
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notification SET favorite = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notification SET read = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReminderTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notification SET reminderTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notification SET read = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Notification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Notification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNotification.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Notification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotification.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Notification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotification.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Notification> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Notification item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Notification get(final String id) {
    final String _sql = "SELECT * FROM Notification WHERE id = ?";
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
      final Notification _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Notification(_cursor);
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
  public List<Notification> getAll() {
    final String _sql = "SELECT * FROM Notification ORDER BY reminderTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Notification(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateFavorite(final String id, final boolean favorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    final int _tmpFavorite = favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmpFavorite);
    _argIndex++;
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
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  @Override
  public void updateRead(final String id, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    final int _tmpRead = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmpRead);
    _argIndex++;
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
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public void updateReminderTime(final String id, final Long reminderTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderTime.acquire();
    int _argIndex = 1;
    if (reminderTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, reminderTime);
    }
    _argIndex++;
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
      __preparedStmtOfUpdateReminderTime.release(_stmt);
    }
  }

  @Override
  public void markAllAsRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsRead.release(_stmt);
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
  public void replaceAll(final List<ApiNotification> items) {
    __db.beginTransaction();
    try {
      NotificationDao.DefaultImpls.replaceAll(NotificationDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private Notification __entityCursorConverter_Notification(final Cursor _cursor) {
    final Notification _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfRead = CursorUtil.getColumnIndex(_cursor, "read");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndex(_cursor, "favorite");
    final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndex(_cursor, "isReminder");
    final int _cursorIndexOfReminderTime = CursorUtil.getColumnIndex(_cursor, "reminderTime");
    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "createdTime");
    final int _cursorIndexOfOriginalTime = CursorUtil.getColumnIndex(_cursor, "originalTime");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndex(_cursor, "sourceId");
    final int _cursorIndexOfSourceType = CursorUtil.getColumnIndex(_cursor, "sourceType");
    final int _cursorIndexOfSourceName = CursorUtil.getColumnIndex(_cursor, "sourceName");
    final int _cursorIndexOfActionId = CursorUtil.getColumnIndex(_cursor, "actionId");
    final int _cursorIndexOfActionType = CursorUtil.getColumnIndex(_cursor, "actionType");
    final int _cursorIndexOfActionName = CursorUtil.getColumnIndex(_cursor, "actionName");
    final int _cursorIndexOfReviewInfoReviewId = CursorUtil.getColumnIndex(_cursor, "reviewInfoReviewId");
    final int _cursorIndexOfReviewInfoDocumentId = CursorUtil.getColumnIndex(_cursor, "reviewInfoDocumentId");
    final int _cursorIndexOfReviewInfoType = CursorUtil.getColumnIndex(_cursor, "reviewInfoType");
    final int _cursorIndexOfReviewInfoName = CursorUtil.getColumnIndex(_cursor, "reviewInfoName");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndex(_cursor, "artifactTitle");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndex(_cursor, "creatoruserId");
    final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndex(_cursor, "creatoruserName");
    final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndex(_cursor, "creatoravatar");
    final int _cursorIndexOfProjectid = CursorUtil.getColumnIndex(_cursor, "projectid");
    final int _cursorIndexOfProjectname = CursorUtil.getColumnIndex(_cursor, "projectname");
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
    final Notification.Type _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      final String _tmpTypeRaw;
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpTypeRaw = null;
      } else {
        _tmpTypeRaw = _cursor.getString(_cursorIndexOfType);
      }
      _tmpType = __converters.toNotificationType(_tmpTypeRaw);
    }
    final boolean _tmpRead;
    if (_cursorIndexOfRead == -1) {
      _tmpRead = false;
    } else {
      _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
    }
    final boolean _tmpFavorite;
    if (_cursorIndexOfFavorite == -1) {
      _tmpFavorite = false;
    } else {
      _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
    }
    final boolean _tmpIsReminder;
    if (_cursorIndexOfIsReminder == -1) {
      _tmpIsReminder = false;
    } else {
      _tmpIsReminder = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
    }
    final Long _tmpReminderTime;
    if (_cursorIndexOfReminderTime == -1) {
      _tmpReminderTime = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReminderTime)) {
        _tmpReminderTime = null;
      } else {
        _tmpReminderTime = _cursor.getLong(_cursorIndexOfReminderTime);
      }
    }
    final org.joda.time.DateTime _tmpCreatedTime;
    if (_cursorIndexOfCreatedTime == -1) {
      _tmpCreatedTime = null;
    } else {
      final Long _tmpCreatedTimeRaw;
      if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
        _tmpCreatedTimeRaw = null;
      } else {
        _tmpCreatedTimeRaw = _cursor.getLong(_cursorIndexOfCreatedTime);
      }
      _tmpCreatedTime = __converters.toDateTime(_tmpCreatedTimeRaw);
    }
    final org.joda.time.DateTime _tmpOriginalTime;
    if (_cursorIndexOfOriginalTime == -1) {
      _tmpOriginalTime = null;
    } else {
      final Long _tmpOriginalTimeRaw;
      if (_cursor.isNull(_cursorIndexOfOriginalTime)) {
        _tmpOriginalTimeRaw = null;
      } else {
        _tmpOriginalTimeRaw = _cursor.getLong(_cursorIndexOfOriginalTime);
      }
      _tmpOriginalTime = __converters.toDateTime(_tmpOriginalTimeRaw);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1) {
      _tmpUrl = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      }
    }
    final String _tmpSourceId;
    if (_cursorIndexOfSourceId == -1) {
      _tmpSourceId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfSourceId)) {
        _tmpSourceId = null;
      } else {
        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
      }
    }
    final Notification.SourceType _tmpSourceType;
    if (_cursorIndexOfSourceType == -1) {
      _tmpSourceType = null;
    } else {
      final String _tmpSourceTypeRaw;
      if (_cursor.isNull(_cursorIndexOfSourceType)) {
        _tmpSourceTypeRaw = null;
      } else {
        _tmpSourceTypeRaw = _cursor.getString(_cursorIndexOfSourceType);
      }
      _tmpSourceType = __converters.toNotificationSourceType(_tmpSourceTypeRaw);
    }
    final String _tmpSourceName;
    if (_cursorIndexOfSourceName == -1) {
      _tmpSourceName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfSourceName)) {
        _tmpSourceName = null;
      } else {
        _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
      }
    }
    final String _tmpActionId;
    if (_cursorIndexOfActionId == -1) {
      _tmpActionId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfActionId)) {
        _tmpActionId = null;
      } else {
        _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
      }
    }
    final String _tmpActionType;
    if (_cursorIndexOfActionType == -1) {
      _tmpActionType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfActionType)) {
        _tmpActionType = null;
      } else {
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
      }
    }
    final String _tmpActionName;
    if (_cursorIndexOfActionName == -1) {
      _tmpActionName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfActionName)) {
        _tmpActionName = null;
      } else {
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
      }
    }
    final Long _tmpReviewInfoReviewId;
    if (_cursorIndexOfReviewInfoReviewId == -1) {
      _tmpReviewInfoReviewId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReviewInfoReviewId)) {
        _tmpReviewInfoReviewId = null;
      } else {
        _tmpReviewInfoReviewId = _cursor.getLong(_cursorIndexOfReviewInfoReviewId);
      }
    }
    final Long _tmpReviewInfoDocumentId;
    if (_cursorIndexOfReviewInfoDocumentId == -1) {
      _tmpReviewInfoDocumentId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReviewInfoDocumentId)) {
        _tmpReviewInfoDocumentId = null;
      } else {
        _tmpReviewInfoDocumentId = _cursor.getLong(_cursorIndexOfReviewInfoDocumentId);
      }
    }
    final String _tmpReviewInfoType;
    if (_cursorIndexOfReviewInfoType == -1) {
      _tmpReviewInfoType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReviewInfoType)) {
        _tmpReviewInfoType = null;
      } else {
        _tmpReviewInfoType = _cursor.getString(_cursorIndexOfReviewInfoType);
      }
    }
    final String _tmpReviewInfoName;
    if (_cursorIndexOfReviewInfoName == -1) {
      _tmpReviewInfoName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfReviewInfoName)) {
        _tmpReviewInfoName = null;
      } else {
        _tmpReviewInfoName = _cursor.getString(_cursorIndexOfReviewInfoName);
      }
    }
    final Notification.ArtifactType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toNotificationArtifactType(_tmpArtifactTypeRaw);
    }
    final String _tmpArtifactTitle;
    if (_cursorIndexOfArtifactTitle == -1) {
      _tmpArtifactTitle = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
        _tmpArtifactTitle = null;
      } else {
        _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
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
    final long _tmpCreatoruserId;
    if (_cursorIndexOfCreatoruserId == -1) {
      _tmpCreatoruserId = 0;
    } else {
      _tmpCreatoruserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
    }
    final String _tmpCreatoruserName;
    if (_cursorIndexOfCreatoruserName == -1) {
      _tmpCreatoruserName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
        _tmpCreatoruserName = null;
      } else {
        _tmpCreatoruserName = _cursor.getString(_cursorIndexOfCreatoruserName);
      }
    }
    final String _tmpCreatoravatar;
    if (_cursorIndexOfCreatoravatar == -1) {
      _tmpCreatoravatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
        _tmpCreatoravatar = null;
      } else {
        _tmpCreatoravatar = _cursor.getString(_cursorIndexOfCreatoravatar);
      }
    }
    final Long _tmpProjectid;
    if (_cursorIndexOfProjectid == -1) {
      _tmpProjectid = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectid)) {
        _tmpProjectid = null;
      } else {
        _tmpProjectid = _cursor.getLong(_cursorIndexOfProjectid);
      }
    }
    final String _tmpProjectname;
    if (_cursorIndexOfProjectname == -1) {
      _tmpProjectname = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectname)) {
        _tmpProjectname = null;
      } else {
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
      }
    }
    _entity = new Notification(_tmpId,_tmpType,_tmpRead,_tmpFavorite,_tmpIsReminder,_tmpReminderTime,_tmpCreatedTime,_tmpOriginalTime,_tmpUrl,_tmpSourceId,_tmpSourceType,_tmpSourceName,_tmpActionId,_tmpActionType,_tmpActionName,_tmpReviewInfoReviewId,_tmpReviewInfoDocumentId,_tmpReviewInfoType,_tmpReviewInfoName,_tmpArtifactType,_tmpArtifactTitle,_tmpArtifactId,new SimpleUser(_tmpCreatoruserId,_tmpCreatoruserName,_tmpCreatoravatar),_tmpProjectid == null ? null : new SimpleProject(_tmpProjectid,_tmpProjectname));
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
