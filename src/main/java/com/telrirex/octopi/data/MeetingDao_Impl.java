/*
 * Stores and reads meetings in a SQLite table through Room, with each meeting's organiser
 * flattened into eight organiser-prefixed columns of the same row. Its other participants are
 * loaded from the MeetingParticipant table by meetingId. Whole-entity writes go through an
 * insert-or-replace adapter, a delete-by-id adapter and an update-or-abort-by-id adapter. Targeted
 * deletes and the status update reuse shared prepared statements: each is acquired, bound, run in
 * a transaction and released. Reads rebuild Meeting objects field by field, turning stored 0/1
 * integers into booleans and status text into MeetingParticipant.Status through one shared
 * Converters instance. The interface's default operations (add, the replace variants and
 * getMeetingWithParts) are each wrapped here in a single transaction, so their steps commit or
 * roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiMeeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Keeps one adapter or shared statement per write query, all tied to the database given to the
 * constructor, so each compiled statement can be reused across calls instead of being rebuilt per
 * call.
 */
public final class MeetingDao_Impl implements MeetingDao {
  /**
   * Every query, transaction and shared statement in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so inserting a meeting whose id already exists replaces the
   * stored row instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter<Meeting> __insertionAdapterOfMeeting;

  /**
   * Converts MeetingParticipant.Status to and from the text kept in myStatus and organiserstatus.
   * It is created here rather than supplied by the database builder, which is why
   * getRequiredConverters returns an empty list.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by id alone; no other field of the passed meeting affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Meeting> __deletionAdapterOfMeeting;

  /**
   * Updates with UPDATE OR ABORT keyed on id, so a meeting whose id has no stored row changes
   * nothing, while a constraint conflict aborts the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<Meeting> __updateAdapterOfMeeting;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Uses the same WHERE clause as getMyMeetings, so deleteMyMeetings(t) removes exactly the rows
   * that getMyMeetings(t) would return.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMyMeetings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecurring;

  /**
   * One string argument is matched against both id and recurringId; see updateMyStatus for how
   * that value is bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMyStatus;

  /**
   * Only constructs the adapters and statements. No SQL runs here; each statement's text is
   * obtained through createQuery when it is first acquired.
   */
  public MeetingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeeting = new EntityInsertionAdapter<Meeting>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders follow this column order, and bind must fill them in the same
        // order. Positions 13 to 20 hold the organiser's fields, flattened into the meeting row
        // under an organiser prefix.
        return "INSERT OR REPLACE INTO `Meeting` (`id`,`projectId`,`projectName`,`recurringId`,`title`,`description`,`startTime`,`endTime`,`isPrivateMeeting`,`isOrganiser`,`isParticipant`,`myStatus`,`organiserid`,`organisermeetingId`,`organiserrecurringId`,`organisername`,`organiseravatar`,`organiserisContact`,`organiserisOrganiser`,`organiserstatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Meeting entity) {
        // Nullable strings are bound as SQL NULL when absent, because Android's bindString rejects
        // a null value with an exception.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // projectId, startTime and endTime are primitive longs, so they are always bound as
        // numbers and never as NULL.
        statement.bindLong(2, entity.getProjectId());
        if (entity.getProjectName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProjectName());
        }
        if (entity.getRecurringId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRecurringId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        // Booleans are stored as 1 or 0. Readers treat any nonzero value as true.
        final int _tmp = entity.isPrivateMeeting() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isOrganiser() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isParticipant() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        // If the converter yields null for the status, the column is set to SQL NULL rather than
        // to text.
        final String _tmp_3 = __converters.toString(entity.getMyStatus());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final MeetingParticipant _tmpOrganiser = entity.getOrganiser();
        // A missing organiser writes NULL into all eight organiser columns. Readers rebuild an
        // organiser only when at least one of those columns is non-null. A present organiser
        // always writes 0 or 1 into columns 18 and 19, so it always reads back as non-null.
        if (_tmpOrganiser != null) {
          statement.bindLong(13, _tmpOrganiser.getId());
          if (_tmpOrganiser.getMeetingId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpOrganiser.getMeetingId());
          }
          if (_tmpOrganiser.getRecurringId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpOrganiser.getRecurringId());
          }
          if (_tmpOrganiser.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpOrganiser.getName());
          }
          if (_tmpOrganiser.getAvatar() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpOrganiser.getAvatar());
          }
          final int _tmp_4 = _tmpOrganiser.isContact() ? 1 : 0;
          statement.bindLong(18, _tmp_4);
          final int _tmp_5 = _tmpOrganiser.isOrganiser() ? 1 : 0;
          statement.bindLong(19, _tmp_5);
          final String _tmp_6 = __converters.toString(_tmpOrganiser.getStatus());
          if (_tmp_6 == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_6);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
    this.__deletionAdapterOfMeeting = new EntityDeletionOrUpdateAdapter<Meeting>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so two Meeting objects with the same id delete the same row.
        return "DELETE FROM `Meeting` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Meeting entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMeeting = new EntityDeletionOrUpdateAdapter<Meeting>(__db) {
      @Override
      public String createQuery() {
        // Parameter 21 is the key in the WHERE clause. Parameters 1 to 20 rewrite every column,
        // including id itself, so the stored row ends up as a full copy of the passed meeting.
        return "UPDATE OR ABORT `Meeting` SET `id` = ?,`projectId` = ?,`projectName` = ?,`recurringId` = ?,`title` = ?,`description` = ?,`startTime` = ?,`endTime` = ?,`isPrivateMeeting` = ?,`isOrganiser` = ?,`isParticipant` = ?,`myStatus` = ?,`organiserid` = ?,`organisermeetingId` = ?,`organiserrecurringId` = ?,`organisername` = ?,`organiseravatar` = ?,`organiserisContact` = ?,`organiserisOrganiser` = ?,`organiserstatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Meeting entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getProjectId());
        if (entity.getProjectName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProjectName());
        }
        if (entity.getRecurringId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRecurringId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        final int _tmp = entity.isPrivateMeeting() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isOrganiser() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isParticipant() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final String _tmp_3 = __converters.toString(entity.getMyStatus());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final MeetingParticipant _tmpOrganiser = entity.getOrganiser();
        if (_tmpOrganiser != null) {
          statement.bindLong(13, _tmpOrganiser.getId());
          if (_tmpOrganiser.getMeetingId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpOrganiser.getMeetingId());
          }
          if (_tmpOrganiser.getRecurringId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpOrganiser.getRecurringId());
          }
          if (_tmpOrganiser.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpOrganiser.getName());
          }
          if (_tmpOrganiser.getAvatar() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpOrganiser.getAvatar());
          }
          final int _tmp_4 = _tmpOrganiser.isContact() ? 1 : 0;
          statement.bindLong(18, _tmp_4);
          final int _tmp_5 = _tmpOrganiser.isOrganiser() ? 1 : 0;
          statement.bindLong(19, _tmp_5);
          final String _tmp_6 = __converters.toString(_tmpOrganiser.getStatus());
          if (_tmp_6 == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_6);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        // Binds the lookup key from the same getId value as parameter 1. A null id gives NULL =
        // NULL, which is not true in SQL, so no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Meeting WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMyMeetings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // myStatus != 'DECLINED' is unknown rather than true for rows whose myStatus is NULL, so
        // those rows are kept. endTime > ? is strict, so a meeting ending exactly at the argument
        // also stays.
        final String _query = "DELETE FROM Meeting WHERE isParticipant = 1 AND myStatus != 'DECLINED' AND endTime > ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Meeting WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecurring = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Meeting WHERE recurringId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Meeting SET myStatus = ? WHERE id = ? OR recurringId = ?";
        return _query;
      }
    };
  }

  /**
   * Fills the lists already placed in _map with MeetingParticipant rows whose meetingId equals
   * each list's key. It returns nothing, so the caller must create one list per key beforehand and
   * read the results from those same list objects afterwards.
   */
  private void __fetchRelationshipMeetingParticipantAscomTelrirexOctopiDataMeetingParticipant(
      final ArrayMap<String, ArrayList<MeetingParticipant>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map needs no query, and returning here also avoids building an IN () clause with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 bind arguments each
    if(_map.size() > 999) {
      // Example: 2,500 keys run as chunks of 999, 999 and 502, and each chunk takes the
      // single-query path below through recursion. The chunk maps hold the caller's own list
      // objects, so rows fetched for a chunk land in the original map's lists.
      ArrayMap<String, ArrayList<MeetingParticipant>> _tmpInnerMap = new ArrayMap<String, ArrayList<MeetingParticipant>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Flushes each full chunk and starts a fresh map, so no single query ever binds more than
        // 999 arguments.
        if (_tmpIndex == 999) {
          __fetchRelationshipMeetingParticipantAscomTelrirexOctopiDataMeetingParticipant(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MeetingParticipant>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. This step is skipped when the key count is an exact
      // multiple of 999, because the loop has already flushed everything.
      if(_tmpIndex > 0) {
        __fetchRelationshipMeetingParticipantAscomTelrirexOctopiDataMeetingParticipant(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds the IN list with one placeholder per key; for three keys the query ends in IN
    // (?,?,?).
    _stringBuilder.append("SELECT `id`,`meetingId`,`recurringId`,`name`,`avatar`,`isContact`,`isOrganiser`,`status` FROM `MeetingParticipant` WHERE `meetingId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other arguments come before the keys, so the argument count equals the key count and
    // binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which never matches inside an IN list, so it only leads to no
      // rows for that key.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without a cancellation signal. The cursor is closed in finally even when mapping a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "meetingId");
      // Without a meetingId column there is no key to group rows by, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order written in the SELECT above; reordering that
      // list means renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMeetingId = 1;
      final int _cursorIndexOfRecurringId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfAvatar = 4;
      final int _cursorIndexOfIsContact = 5;
      final int _cursorIndexOfIsOrganiser = 6;
      final int _cursorIndexOfStatus = 7;
      while (_cursor.moveToNext()) {
        // Rows with a NULL meetingId, or with a key this map lacks, are skipped. Matches are
        // appended in cursor order, so each meeting's list keeps the order in which SQLite
        // returned the rows.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<MeetingParticipant> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMeetingId;
            if (_cursor.isNull(_cursorIndexOfMeetingId)) {
              _tmpMeetingId = null;
            } else {
              _tmpMeetingId = _cursor.getString(_cursorIndexOfMeetingId);
            }
            final String _tmpRecurringId;
            if (_cursor.isNull(_cursorIndexOfRecurringId)) {
              _tmpRecurringId = null;
            } else {
              _tmpRecurringId = _cursor.getString(_cursorIndexOfRecurringId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final boolean _tmpIsContact;
            final int _tmp;
            // Stored 0/1 flags become booleans; any nonzero value, such as 2, reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            final boolean _tmpIsOrganiser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganiser);
            _tmpIsOrganiser = _tmp_1 != 0;
            final MeetingParticipant.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // The status text, or null when the column is NULL, is turned back into a
            // MeetingParticipant.Status by the shared converter.
            _tmpStatus = __converters.toMeetingParticipantStatus(_tmp_2);
            final MeetingParticipant _item_1 = new MeetingParticipant(_tmpId,_tmpMeetingId,_tmpRecurringId,_tmpName,_tmpAvatar,_tmpIsContact,_tmpIsOrganiser,_tmpStatus);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the interface's default body inside one transaction. setTransactionSuccessful marks it
   * for commit, and if the body throws first, endTransaction rolls back every write made in it.
   * Writes made through this DAO meanwhile open their own transactions, which nest inside this
   * one.
   */
  @Override
  public void add(final List<ApiMeeting> meetings) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default method bodies. Passing this lets that body call
      // back into this DAO's own reads and writes.
      MeetingDao.DefaultImpls.add(this, meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The result is captured before the transaction is marked successful and is returned only after
   * endTransaction runs in finally. An exception from the default body propagates and nothing is
   * returned.
   */
  @Override
  public Meeting getMeetingWithParts(final String id) {
    __db.beginTransaction();
    try {
      final Meeting _result = MeetingDao.DefaultImpls.getMeetingWithParts(this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper as add, around the default replace for a single meeting.
   */
  @Override
  public void replace(final ApiMeeting meeting) {
    __db.beginTransaction();
    try {
      MeetingDao.DefaultImpls.replace(this, meeting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * recurringId and the list are passed through unchanged. Whatever the default does to the series
   * takes effect completely or not at all.
   */
  @Override
  public void replaceMeetingSeries(final String recurringId, final List<ApiMeeting> meetings) {
    __db.beginTransaction();
    try {
      MeetingDao.DefaultImpls.replaceMeetingSeries(this, recurringId, meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper around the default replaceMyMeetings, so callers never observe a
   * half-replaced set of the user's meetings.
   */
  @Override
  public void replaceMyMeetings(final List<ApiMeeting> meetings) {
    __db.beginTransaction();
    try {
      MeetingDao.DefaultImpls.replaceMyMeetings(this, meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper around the default replaceProjectMeetings, keyed by the numeric
   * projectId.
   */
  @Override
  public void replaceProjectMeetings(final long projectId, final List<ApiMeeting> meetings) {
    __db.beginTransaction();
    try {
      MeetingDao.DefaultImpls.replaceProjectMeetings(this, projectId, meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the id-keyed DELETE once per element inside one transaction. An empty list
   * changes nothing, and ids with no stored row are ignored.
   */
  @Override
  public void delete(final List<? extends Meeting> meetings) {
    // Checked before the transaction opens, so a call from a context Room disallows fails before
    // any statement runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeeting.handleMultiple(meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each element goes through INSERT OR REPLACE in one transaction. If the list holds two meetings
   * with id "a", the later one's values are what remain stored.
   */
  @Override
  public void insert(final List<? extends Meeting> meetings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeeting.insert(meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs UPDATE OR ABORT once per element in one transaction. If an element aborts, the exception
   * skips setTransactionSuccessful, so updates from earlier elements are rolled back as well.
   */
  @Override
  public void update(final List<? extends Meeting> meetings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeeting.handleMultiple(meetings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Meeting meeting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeeting.handle(meeting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite reports for the written row. With OR REPLACE, an existing id is
   * handled by deleting the old row and inserting a new one.
   */
  @Override
  public long insert(final Meeting meeting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMeeting.insertAndReturnId(meeting);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes at most the row whose id equals the meeting's id; the count of changed rows from
   * handle is discarded.
   */
  @Override
  public void update(final Meeting meeting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMeeting.handle(meeting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds before the transaction opens and releases the shared statement in finally, after
   * endTransaction, so it is returned for reuse even when the delete throws. A null id matches no
   * row, since id = NULL is never true.
   */
  @Override
  public void delete(final String meetingId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (meetingId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, meetingId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Example: with endTime 1,000, a non-declined meeting the user takes part in that ends at 1,500
   * is deleted. One ending at exactly 1,000 is kept, as is one whose isParticipant flag is 0.
   */
  @Override
  public void deleteMyMeetings(final long endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyMeetings.acquire();
    _stmt.bindLong(1, endTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMyMeetings.release(_stmt);
    }
  }

  /**
   * projectId is bound as a long. A project with no stored meetings simply deletes zero rows
   * without error.
   */
  @Override
  public void deleteForProject(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    _stmt.bindLong(1, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  /**
   * Deletes every stored occurrence that shares the series id. A null recurringId matches nothing,
   * not even one-off meetings whose recurringId is NULL, because recurringId = NULL is never true.
   */
  @Override
  public void deleteRecurring(final String recurringId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecurring.acquire();
    if (recurringId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, recurringId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecurring.release(_stmt);
    }
  }

  /**
   * The single recurringId argument is bound to both placeholders. Passing a meeting's own id
   * updates that meeting, and passing a series id updates every occurrence in the series. For
   * example, "r1" matches rows whose id is r1 or whose recurringId is r1. A null argument updates
   * nothing.
   */
  @Override
  public void updateMyStatus(final String recurringId,
      final MeetingParticipant.Status myStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMyStatus.acquire();
    // The status is converted to text first. If the converter yields null, myStatus is set to SQL
    // NULL.
    final String _tmp = __converters.toString(myStatus);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (recurringId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, recurringId);
    }
    if (recurringId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, recurringId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMyStatus.release(_stmt);
    }
  }

  /**
   * Makes two passes over one cursor. The first pass collects each non-null meeting id into a map
   * with an empty list; the helper then fills those lists from MeetingParticipant; the second pass
   * builds the result from the first row only. This method issues both queries without opening a
   * transaction of its own.
   */
  @Override
  public MeetingWithParts meetingWithParts(final String id) {
    final String _sql = "SELECT * FROM Meeting WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow fails at once if SELECT * stops returning a column the mapping below
      // needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfRecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfPrivateMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateMeeting");
      final int _cursorIndexOfOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrganiser");
      final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
      final int _cursorIndexOfOrganiserid = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserid");
      final int _cursorIndexOfOrganisermeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisermeetingId");
      final int _cursorIndexOfOrganiserrecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserrecurringId");
      final int _cursorIndexOfOrganisername = CursorUtil.getColumnIndexOrThrow(_cursor, "organisername");
      final int _cursorIndexOfOrganiseravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "organiseravatar");
      final int _cursorIndexOfOrganiserisContact = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisContact");
      final int _cursorIndexOfOrganiserisOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisOrganiser");
      final int _cursorIndexOfOrganiserstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserstatus");
      final ArrayMap<String, ArrayList<MeetingParticipant>> _collectionParticipants = new ArrayMap<String, ArrayList<MeetingParticipant>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<MeetingParticipant> _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey);
          if (_tmpParticipantsCollection == null) {
            _tmpParticipantsCollection = new ArrayList<MeetingParticipant>();
            _collectionParticipants.put(_tmpKey, _tmpParticipantsCollection);
          }
        }
      }
      // Rewinds to before the first row after the key pass. The helper runs its own query and
      // cursor, so this cursor stays where it is until moveToFirst below.
      _cursor.moveToPosition(-1);
      __fetchRelationshipMeetingParticipantAscomTelrirexOctopiDataMeetingParticipant(_collectionParticipants);
      final MeetingWithParts _result;
      // An empty cursor means no meeting has this id, and the method returns null.
      if (_cursor.moveToFirst()) {
        final Meeting _tmpMeeting;
        // A Meeting object is built unless all twenty columns are NULL. The organiser uses the
        // same rule over its own eight columns.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfRecurringId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfPrivateMeeting) && _cursor.isNull(_cursorIndexOfOrganiser) && _cursor.isNull(_cursorIndexOfParticipant) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfOrganiserid) && _cursor.isNull(_cursorIndexOfOrganisermeetingId) && _cursor.isNull(_cursorIndexOfOrganiserrecurringId) && _cursor.isNull(_cursorIndexOfOrganisername) && _cursor.isNull(_cursorIndexOfOrganiseravatar) && _cursor.isNull(_cursorIndexOfOrganiserisContact) && _cursor.isNull(_cursorIndexOfOrganiserisOrganiser) && _cursor.isNull(_cursorIndexOfOrganiserstatus))) {
          _tmpMeeting = new Meeting();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _tmpMeeting.setId(_tmpId);
          final long _tmpProjectId;
          // getLong on a NULL column yields 0, so a missing projectId reads as 0 rather than
          // failing; startTime and endTime behave the same way.
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          _tmpMeeting.setProjectId(_tmpProjectId);
          final String _tmpProjectName;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpProjectName = null;
          } else {
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
          }
          _tmpMeeting.setProjectName(_tmpProjectName);
          final String _tmpRecurringId;
          if (_cursor.isNull(_cursorIndexOfRecurringId)) {
            _tmpRecurringId = null;
          } else {
            _tmpRecurringId = _cursor.getString(_cursorIndexOfRecurringId);
          }
          _tmpMeeting.setRecurringId(_tmpRecurringId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpMeeting.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpMeeting.setDescription(_tmpDescription);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          _tmpMeeting.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
          _tmpMeeting.setEndTime(_tmpEndTime);
          final boolean _tmpIsPrivateMeeting;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPrivateMeeting);
          _tmpIsPrivateMeeting = _tmp != 0;
          _tmpMeeting.setPrivateMeeting(_tmpIsPrivateMeeting);
          final boolean _tmpIsOrganiser;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrganiser);
          _tmpIsOrganiser = _tmp_1 != 0;
          _tmpMeeting.setOrganiser(_tmpIsOrganiser);
          final boolean _tmpIsParticipant;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfParticipant);
          _tmpIsParticipant = _tmp_2 != 0;
          _tmpMeeting.setParticipant(_tmpIsParticipant);
          final MeetingParticipant.Status _tmpMyStatus;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMyStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMyStatus);
          }
          // myStatus text goes back through the shared converter; a NULL column passes null to it.
          _tmpMyStatus = __converters.toMeetingParticipantStatus(_tmp_3);
          _tmpMeeting.setMyStatus(_tmpMyStatus);
          final MeetingParticipant _tmpOrganiser;
          if (! (_cursor.isNull(_cursorIndexOfOrganiserid) && _cursor.isNull(_cursorIndexOfOrganisermeetingId) && _cursor.isNull(_cursorIndexOfOrganiserrecurringId) && _cursor.isNull(_cursorIndexOfOrganisername) && _cursor.isNull(_cursorIndexOfOrganiseravatar) && _cursor.isNull(_cursorIndexOfOrganiserisContact) && _cursor.isNull(_cursorIndexOfOrganiserisOrganiser) && _cursor.isNull(_cursorIndexOfOrganiserstatus))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfOrganiserid);
            final String _tmpMeetingId;
            if (_cursor.isNull(_cursorIndexOfOrganisermeetingId)) {
              _tmpMeetingId = null;
            } else {
              _tmpMeetingId = _cursor.getString(_cursorIndexOfOrganisermeetingId);
            }
            final String _tmpRecurringId_1;
            if (_cursor.isNull(_cursorIndexOfOrganiserrecurringId)) {
              _tmpRecurringId_1 = null;
            } else {
              _tmpRecurringId_1 = _cursor.getString(_cursorIndexOfOrganiserrecurringId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfOrganisername)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfOrganisername);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfOrganiseravatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfOrganiseravatar);
            }
            final boolean _tmpIsContact;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfOrganiserisContact);
            _tmpIsContact = _tmp_4 != 0;
            final boolean _tmpIsOrganiser_1;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOrganiserisOrganiser);
            _tmpIsOrganiser_1 = _tmp_5 != 0;
            final MeetingParticipant.Status _tmpStatus;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOrganiserstatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfOrganiserstatus);
            }
            _tmpStatus = __converters.toMeetingParticipantStatus(_tmp_6);
            _tmpOrganiser = new MeetingParticipant(_tmpId_1,_tmpMeetingId,_tmpRecurringId_1,_tmpName,_tmpAvatar,_tmpIsContact,_tmpIsOrganiser_1,_tmpStatus);
          } else {
            _tmpOrganiser = null;
          }
          _tmpMeeting.setOrganiser(_tmpOrganiser);
        } else {
          _tmpMeeting = null;
        }
        ArrayList<MeetingParticipant> _tmpParticipantsCollection_1;
        // Looks the participants up under the same id used as the map key in the first pass. A
        // NULL id, or one the map lacks, gets a fresh empty list, so participants is never null.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _tmpParticipantsCollection_1 = _collectionParticipants.get(_tmpKey_1);
        } else {
          _tmpParticipantsCollection_1 = null;
        }
        if (_tmpParticipantsCollection_1 == null) {
          _tmpParticipantsCollection_1 = new ArrayList<MeetingParticipant>();
        }
        // The wrapper is created whenever a row was found, even if the meeting inside it ended up
        // null.
        _result = new MeetingWithParts();
        _result.setMeeting(_tmpMeeting);
        _result.setParticipants(_tmpParticipantsCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object on every path, including exceptions
      // thrown during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns non-declined meetings the user takes part in that end after the given time, earliest
   * start first. Organiser columns are mapped onto each Meeting, but participant lists are not
   * loaded here. Example: with endTime 1,000, meetings ending at 900 and 1,000 are left out.
   */
  @Override
  public List<Meeting> getMyMeetings(final long endTime) {
    final String _sql = "SELECT * FROM Meeting WHERE isParticipant = 1 AND myStatus != 'DECLINED' AND endTime > ? ORDER BY startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Unlike meetingWithParts, this query makes a single pass, so no rewind or second query is
    // needed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfRecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfPrivateMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateMeeting");
      final int _cursorIndexOfOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrganiser");
      final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
      final int _cursorIndexOfOrganiserid = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserid");
      final int _cursorIndexOfOrganisermeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisermeetingId");
      final int _cursorIndexOfOrganiserrecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserrecurringId");
      final int _cursorIndexOfOrganisername = CursorUtil.getColumnIndexOrThrow(_cursor, "organisername");
      final int _cursorIndexOfOrganiseravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "organiseravatar");
      final int _cursorIndexOfOrganiserisContact = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisContact");
      final int _cursorIndexOfOrganiserisOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisOrganiser");
      final int _cursorIndexOfOrganiserstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserstatus");
      // The list is sized from the row count up front. No matching rows gives an empty list, never
      // null.
      final List<Meeting> _result = new ArrayList<Meeting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Meeting _item;
        _item = new Meeting();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final String _tmpRecurringId;
        if (_cursor.isNull(_cursorIndexOfRecurringId)) {
          _tmpRecurringId = null;
        } else {
          _tmpRecurringId = _cursor.getString(_cursorIndexOfRecurringId);
        }
        _item.setRecurringId(_tmpRecurringId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpIsPrivateMeeting;
        final int _tmp;
        // Any nonzero stored integer, for example 2, reads as true for these flags.
        _tmp = _cursor.getInt(_cursorIndexOfPrivateMeeting);
        _tmpIsPrivateMeeting = _tmp != 0;
        _item.setPrivateMeeting(_tmpIsPrivateMeeting);
        final boolean _tmpIsOrganiser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOrganiser);
        _tmpIsOrganiser = _tmp_1 != 0;
        _item.setOrganiser(_tmpIsOrganiser);
        final boolean _tmpIsParticipant;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfParticipant);
        _tmpIsParticipant = _tmp_2 != 0;
        _item.setParticipant(_tmpIsParticipant);
        final MeetingParticipant.Status _tmpMyStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMyStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMyStatus);
        }
        _tmpMyStatus = __converters.toMeetingParticipantStatus(_tmp_3);
        _item.setMyStatus(_tmpMyStatus);
        final MeetingParticipant _tmpOrganiser;
        // The organiser is left null only when all eight organiser columns are NULL; otherwise it
        // is rebuilt, with NULL longs reading as 0.
        if (! (_cursor.isNull(_cursorIndexOfOrganiserid) && _cursor.isNull(_cursorIndexOfOrganisermeetingId) && _cursor.isNull(_cursorIndexOfOrganiserrecurringId) && _cursor.isNull(_cursorIndexOfOrganisername) && _cursor.isNull(_cursorIndexOfOrganiseravatar) && _cursor.isNull(_cursorIndexOfOrganiserisContact) && _cursor.isNull(_cursorIndexOfOrganiserisOrganiser) && _cursor.isNull(_cursorIndexOfOrganiserstatus))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfOrganiserid);
          final String _tmpMeetingId;
          if (_cursor.isNull(_cursorIndexOfOrganisermeetingId)) {
            _tmpMeetingId = null;
          } else {
            _tmpMeetingId = _cursor.getString(_cursorIndexOfOrganisermeetingId);
          }
          final String _tmpRecurringId_1;
          if (_cursor.isNull(_cursorIndexOfOrganiserrecurringId)) {
            _tmpRecurringId_1 = null;
          } else {
            _tmpRecurringId_1 = _cursor.getString(_cursorIndexOfOrganiserrecurringId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfOrganisername)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfOrganisername);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfOrganiseravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfOrganiseravatar);
          }
          final boolean _tmpIsContact;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfOrganiserisContact);
          _tmpIsContact = _tmp_4 != 0;
          final boolean _tmpIsOrganiser_1;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfOrganiserisOrganiser);
          _tmpIsOrganiser_1 = _tmp_5 != 0;
          final MeetingParticipant.Status _tmpStatus;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfOrganiserstatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfOrganiserstatus);
          }
          _tmpStatus = __converters.toMeetingParticipantStatus(_tmp_6);
          _tmpOrganiser = new MeetingParticipant(_tmpId_1,_tmpMeetingId,_tmpRecurringId_1,_tmpName,_tmpAvatar,_tmpIsContact,_tmpIsOrganiser_1,_tmpStatus);
        } else {
          _tmpOrganiser = null;
        }
        _item.setOrganiser(_tmpOrganiser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getMyMeetings, filtered only by projectId and ordered by
   * startTime. SQLite does not guarantee any order among meetings that share a startTime.
   */
  @Override
  public List<Meeting> getProjectMeetings(final long projectId) {
    final String _sql = "SELECT * FROM Meeting WHERE projectId = ? ORDER BY startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    // Like getMyMeetings, this reads only the Meeting table, so each result's participants must be
    // fetched separately, for example through meetingWithParts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfRecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfPrivateMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateMeeting");
      final int _cursorIndexOfOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrganiser");
      final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
      final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
      final int _cursorIndexOfOrganiserid = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserid");
      final int _cursorIndexOfOrganisermeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisermeetingId");
      final int _cursorIndexOfOrganiserrecurringId = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserrecurringId");
      final int _cursorIndexOfOrganisername = CursorUtil.getColumnIndexOrThrow(_cursor, "organisername");
      final int _cursorIndexOfOrganiseravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "organiseravatar");
      final int _cursorIndexOfOrganiserisContact = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisContact");
      final int _cursorIndexOfOrganiserisOrganiser = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserisOrganiser");
      final int _cursorIndexOfOrganiserstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organiserstatus");
      // An unknown projectId yields an empty list rather than null.
      final List<Meeting> _result = new ArrayList<Meeting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Meeting _item;
        _item = new Meeting();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final String _tmpRecurringId;
        if (_cursor.isNull(_cursorIndexOfRecurringId)) {
          _tmpRecurringId = null;
        } else {
          _tmpRecurringId = _cursor.getString(_cursorIndexOfRecurringId);
        }
        _item.setRecurringId(_tmpRecurringId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpIsPrivateMeeting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrivateMeeting);
        _tmpIsPrivateMeeting = _tmp != 0;
        _item.setPrivateMeeting(_tmpIsPrivateMeeting);
        final boolean _tmpIsOrganiser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOrganiser);
        _tmpIsOrganiser = _tmp_1 != 0;
        _item.setOrganiser(_tmpIsOrganiser);
        final boolean _tmpIsParticipant;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfParticipant);
        _tmpIsParticipant = _tmp_2 != 0;
        _item.setParticipant(_tmpIsParticipant);
        final MeetingParticipant.Status _tmpMyStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMyStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMyStatus);
        }
        _tmpMyStatus = __converters.toMeetingParticipantStatus(_tmp_3);
        _item.setMyStatus(_tmpMyStatus);
        final MeetingParticipant _tmpOrganiser;
        if (! (_cursor.isNull(_cursorIndexOfOrganiserid) && _cursor.isNull(_cursorIndexOfOrganisermeetingId) && _cursor.isNull(_cursorIndexOfOrganiserrecurringId) && _cursor.isNull(_cursorIndexOfOrganisername) && _cursor.isNull(_cursorIndexOfOrganiseravatar) && _cursor.isNull(_cursorIndexOfOrganiserisContact) && _cursor.isNull(_cursorIndexOfOrganiserisOrganiser) && _cursor.isNull(_cursorIndexOfOrganiserstatus))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfOrganiserid);
          final String _tmpMeetingId;
          if (_cursor.isNull(_cursorIndexOfOrganisermeetingId)) {
            _tmpMeetingId = null;
          } else {
            _tmpMeetingId = _cursor.getString(_cursorIndexOfOrganisermeetingId);
          }
          final String _tmpRecurringId_1;
          if (_cursor.isNull(_cursorIndexOfOrganiserrecurringId)) {
            _tmpRecurringId_1 = null;
          } else {
            _tmpRecurringId_1 = _cursor.getString(_cursorIndexOfOrganiserrecurringId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfOrganisername)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfOrganisername);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfOrganiseravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfOrganiseravatar);
          }
          final boolean _tmpIsContact;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfOrganiserisContact);
          _tmpIsContact = _tmp_4 != 0;
          final boolean _tmpIsOrganiser_1;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfOrganiserisOrganiser);
          _tmpIsOrganiser_1 = _tmp_5 != 0;
          final MeetingParticipant.Status _tmpStatus;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfOrganiserstatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfOrganiserstatus);
          }
          _tmpStatus = __converters.toMeetingParticipantStatus(_tmp_6);
          _tmpOrganiser = new MeetingParticipant(_tmpId_1,_tmpMeetingId,_tmpRecurringId_1,_tmpName,_tmpAvatar,_tmpIsContact,_tmpIsOrganiser_1,_tmpStatus);
        } else {
          _tmpOrganiser = null;
        }
        _item.setOrganiser(_tmpOrganiser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the only converter this DAO uses is the Converters instance it
   * creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
