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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the participants of meetings; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeetingParticipantDao_Impl implements MeetingParticipantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeetingParticipant> __insertionAdapterOfMeetingParticipant;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<MeetingParticipant> __deletionAdapterOfMeetingParticipant;

  private final EntityDeletionOrUpdateAdapter<MeetingParticipant> __updateAdapterOfMeetingParticipant;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public MeetingParticipantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetingParticipant = new EntityInsertionAdapter<MeetingParticipant>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MeetingParticipant` (`id`,`meetingId`,`recurringId`,`name`,`avatar`,`isContact`,`isOrganiser`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingParticipant value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeetingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeetingId());
        }
        if (value.getRecurringId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecurringId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.isContact() ? 1 : 0);
        stmt.bindLong(7, value.isOrganiser() ? 1 : 0);
        final String _tmp8 = __converters.toString(value.getStatus());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
      }
    };
    this.__deletionAdapterOfMeetingParticipant = new EntityDeletionOrUpdateAdapter<MeetingParticipant>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MeetingParticipant` WHERE `id` = ? AND `meetingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingParticipant value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeetingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeetingId());
        }
      }
    };
    this.__updateAdapterOfMeetingParticipant = new EntityDeletionOrUpdateAdapter<MeetingParticipant>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MeetingParticipant` SET `id` = ?,`meetingId` = ?,`recurringId` = ?,`name` = ?,`avatar` = ?,`isContact` = ?,`isOrganiser` = ?,`status` = ? WHERE `id` = ? AND `meetingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingParticipant value) {
        stmt.bindLong(1, value.getId());
        if (value.getMeetingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeetingId());
        }
        if (value.getRecurringId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecurringId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.isContact() ? 1 : 0);
        stmt.bindLong(7, value.isOrganiser() ? 1 : 0);
        final String _tmp8 = __converters.toString(value.getStatus());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        stmt.bindLong(9, value.getId());
        if (value.getMeetingId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMeetingId());
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MeetingParticipant SET status = ? WHERE id = ? AND meetingId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends MeetingParticipant> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeetingParticipant.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MeetingParticipant item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMeetingParticipant.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends MeetingParticipant> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeetingParticipant.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MeetingParticipant item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeetingParticipant.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MeetingParticipant> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeetingParticipant.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MeetingParticipant item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeetingParticipant.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MeetingParticipant> getForMeeting(final long meetingId) {
    final String _sql = "SELECT * FROM MeetingParticipant WHERE meetingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, meetingId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MeetingParticipant> _result = new ArrayList<MeetingParticipant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MeetingParticipant(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeetingParticipant getForMeeting(final long id, final String meetingId) {
    final String _sql = "SELECT * FROM MeetingParticipant WHERE id = ? AND meetingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final MeetingParticipant _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MeetingParticipant(_cursor);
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
  public void updateStatus(final long userId, final String meetingId, final MeetingParticipant.Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    final String _tmpStatus = __converters.toString(status);
    if (_tmpStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpStatus);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, userId);
    _argIndex++;
    if (meetingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  private MeetingParticipant __entityCursorConverter_MeetingParticipant(final Cursor _cursor) {
    final MeetingParticipant _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfMeetingId = CursorUtil.getColumnIndex(_cursor, "meetingId");
    final int _cursorIndexOfRecurringId = CursorUtil.getColumnIndex(_cursor, "recurringId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
    final int _cursorIndexOfIsContact = CursorUtil.getColumnIndex(_cursor, "isContact");
    final int _cursorIndexOfIsOrganiser = CursorUtil.getColumnIndex(_cursor, "isOrganiser");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpMeetingId;
    if (_cursorIndexOfMeetingId == -1) {
      _tmpMeetingId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfMeetingId)) {
        _tmpMeetingId = null;
      } else {
        _tmpMeetingId = _cursor.getString(_cursorIndexOfMeetingId);
      }
    }
    final String _tmpRecurringId;
    if (_cursorIndexOfRecurringId == -1) {
      _tmpRecurringId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfRecurringId)) {
        _tmpRecurringId = null;
      } else {
        _tmpRecurringId = _cursor.getString(_cursorIndexOfRecurringId);
      }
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
    final String _tmpAvatar;
    if (_cursorIndexOfAvatar == -1) {
      _tmpAvatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAvatar)) {
        _tmpAvatar = null;
      } else {
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
      }
    }
    final boolean _tmpIsContact;
    if (_cursorIndexOfIsContact == -1) {
      _tmpIsContact = false;
    } else {
      _tmpIsContact = _cursor.getInt(_cursorIndexOfIsContact) != 0;
    }
    final boolean _tmpIsOrganiser;
    if (_cursorIndexOfIsOrganiser == -1) {
      _tmpIsOrganiser = false;
    } else {
      _tmpIsOrganiser = _cursor.getInt(_cursorIndexOfIsOrganiser) != 0;
    }
    final MeetingParticipant.Status _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      final String _tmpStatusRaw;
      if (_cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatusRaw = null;
      } else {
        _tmpStatusRaw = _cursor.getString(_cursorIndexOfStatus);
      }
      _tmpStatus = __converters.toMeetingParticipantStatus(_tmpStatusRaw);
    }
    _entity = new MeetingParticipant(_tmpId,_tmpMeetingId,_tmpRecurringId,_tmpName,_tmpAvatar,_tmpIsContact,_tmpIsOrganiser,_tmpStatus);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
