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

import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceFreqOptions;
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for how recurring meetings repeat; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeetingRecurrenceDao_Impl implements MeetingRecurrenceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeetingRecurrence> __insertionAdapterOfMeetingRecurrence;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<MeetingRecurrence> __deletionAdapterOfMeetingRecurrence;

  private final EntityDeletionOrUpdateAdapter<MeetingRecurrence> __updateAdapterOfMeetingRecurrence;

  public MeetingRecurrenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetingRecurrence = new EntityInsertionAdapter<MeetingRecurrence>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MeetingRecurrence` (`id`,`frequency`,`repeat`,`startDate`,`endDate`,`startTime`,`endTime`,`timezone`,`freqOptions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingRecurrence value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrequency());
        }
        if (value.getRepeat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRepeat());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimezone());
        }
        final String _tmp9 = __converters.toString(value.getFreqOptions());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
      }
    };
    this.__deletionAdapterOfMeetingRecurrence = new EntityDeletionOrUpdateAdapter<MeetingRecurrence>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MeetingRecurrence` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingRecurrence value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMeetingRecurrence = new EntityDeletionOrUpdateAdapter<MeetingRecurrence>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MeetingRecurrence` SET `id` = ?,`frequency` = ?,`repeat` = ?,`startDate` = ?,`endDate` = ?,`startTime` = ?,`endTime` = ?,`timezone` = ?,`freqOptions` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetingRecurrence value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrequency());
        }
        if (value.getRepeat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRepeat());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimezone());
        }
        final String _tmp9 = __converters.toString(value.getFreqOptions());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final List<? extends MeetingRecurrence> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeetingRecurrence.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MeetingRecurrence item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMeetingRecurrence.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends MeetingRecurrence> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeetingRecurrence.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MeetingRecurrence item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeetingRecurrence.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MeetingRecurrence> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeetingRecurrence.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MeetingRecurrence item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeetingRecurrence.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MeetingRecurrence get(final String id) {
    final String _sql = "SELECT * FROM MeetingRecurrence WHERE id = ?";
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
      final MeetingRecurrence _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_MeetingRecurrence(_cursor);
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
  public void replace(final ApiMeetingRecurrenceResponse recurrence) {
    MeetingRecurrenceDao.DefaultImpls.replace(MeetingRecurrenceDao_Impl.this, recurrence);
  }

  private MeetingRecurrence __entityCursorConverter_MeetingRecurrence(final Cursor _cursor) {
    final MeetingRecurrence _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndex(_cursor, "frequency");
    final int _cursorIndexOfRepeat = CursorUtil.getColumnIndex(_cursor, "repeat");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
    final int _cursorIndexOfFreqOptions = CursorUtil.getColumnIndex(_cursor, "freqOptions");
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
    final String _tmpFrequency;
    if (_cursorIndexOfFrequency == -1) {
      _tmpFrequency = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFrequency)) {
        _tmpFrequency = null;
      } else {
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
      }
    }
    final String _tmpRepeat;
    if (_cursorIndexOfRepeat == -1) {
      _tmpRepeat = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfRepeat)) {
        _tmpRepeat = null;
      } else {
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
      }
    }
    final String _tmpStartDate;
    if (_cursorIndexOfStartDate == -1) {
      _tmpStartDate = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfStartDate)) {
        _tmpStartDate = null;
      } else {
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
      }
    }
    final String _tmpEndDate;
    if (_cursorIndexOfEndDate == -1) {
      _tmpEndDate = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfEndDate)) {
        _tmpEndDate = null;
      } else {
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
      }
    }
    final String _tmpStartTime;
    if (_cursorIndexOfStartTime == -1) {
      _tmpStartTime = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfStartTime)) {
        _tmpStartTime = null;
      } else {
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
      }
    }
    final String _tmpEndTime;
    if (_cursorIndexOfEndTime == -1) {
      _tmpEndTime = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfEndTime)) {
        _tmpEndTime = null;
      } else {
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
      }
    }
    final String _tmpTimezone;
    if (_cursorIndexOfTimezone == -1) {
      _tmpTimezone = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTimezone)) {
        _tmpTimezone = null;
      } else {
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
      }
    }
    final ApiMeetingRecurrenceFreqOptions _tmpFreqOptions;
    if (_cursorIndexOfFreqOptions == -1) {
      _tmpFreqOptions = null;
    } else {
      final String _tmpFreqOptionsRaw;
      if (_cursor.isNull(_cursorIndexOfFreqOptions)) {
        _tmpFreqOptionsRaw = null;
      } else {
        _tmpFreqOptionsRaw = _cursor.getString(_cursorIndexOfFreqOptions);
      }
      _tmpFreqOptions = __converters.toApiMeetingRecurrence(_tmpFreqOptionsRaw);
    }
    _entity = new MeetingRecurrence(_tmpId,_tmpFrequency,_tmpRepeat,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTimezone,_tmpFreqOptions);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
