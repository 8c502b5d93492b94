/*
 * Stores and reads TeamMember rows in a Room SQLite database, identifying each row by the pair
 * teamId and id. The constructor prepares the insert, delete and update statements. Each write
 * method runs its statement inside a transaction that rolls back if the statement throws. The
 * boolean pending field is stored as an integer 1 or 0 and is read back as any non-zero value
 * meaning true. getList returns one team's members, sorted with non-pending members first.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamMemberDao_Impl implements TeamMemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamMember> __insertionAdapterOfTeamMember;

  private final EntityDeletionOrUpdateAdapter<TeamMember> __deletionAdapterOfTeamMember;

  private final EntityDeletionOrUpdateAdapter<TeamMember> __updateAdapterOfTeamMember;

  public TeamMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites the row that has the same teamId and id pair.
    this.__insertionAdapterOfTeamMember = new EntityInsertionAdapter<TeamMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TeamMember` (`teamId`,`id`,`name`,`avatar`,`pending`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamMember value) {
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAvatar());
        }
        // The pending flag is written as 1 for true and 0 for false, which is what getList's ORDER
        // BY depends on.
        final int _tmp = value.getPending() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    // Deletion matches both teamId and id, so a member with the same id under another team is left
    // alone.
    this.__deletionAdapterOfTeamMember = new EntityDeletionOrUpdateAdapter<TeamMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TeamMember` WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamMember value) {
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
      }
    };
    this.__updateAdapterOfTeamMember = new EntityDeletionOrUpdateAdapter<TeamMember>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TeamMember` SET `teamId` = ?,`id` = ?,`name` = ?,`avatar` = ?,`pending` = ? WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamMember value) {
        statement.bindLong(1, value.getTeamId());
        statement.bindLong(2, value.getId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAvatar());
        }
        final int _tmp = value.getPending() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // Parameters 6 and 7 repeat the object's own key pair for WHERE, so update can never move
        // a member to another team or id. It only rewrites name, avatar and pending.
        statement.bindLong(6, value.getTeamId());
        statement.bindLong(7, value.getId());
      }
    };
  }

  // No converters are needed, because the boolean is converted inline in bind and in getList.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final TeamMember teamMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A thrown exception skips setTransactionSuccessful, so endTransaction rolls the delete
      // back.
      __deletionAdapterOfTeamMember.handle(teamMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamMember teamMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamMember.handle(teamMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamMember teamMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row ID reported by the insert is captured before the commit is marked, and then
      // returned.
      final long _result = __insertionAdapterOfTeamMember.insertAndReturnId(teamMember);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TeamMember> teamMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is inserted atomically: either every member is written or, on failure, none is.
      __insertionAdapterOfTeamMember.insert(teamMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TeamMember> teamMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each member is deleted by its teamId and id pair. Pairs with no row are skipped.
      __deletionAdapterOfTeamMember.handleMultiple(teamMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TeamMember> teamMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamMember.handleMultiple(teamMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TeamMember> getList(final long teamId) {
    // Members are ordered by pending first, and 0 sorts before 1, then by name, with NULL names
    // first. For example, Ann (pending), Bea and Cy come back as Bea, Cy, Ann.
    final String _sql = "SELECT * FROM TeamMember WHERE teamId = ? ORDER BY pending, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
      // A team with no members yields an empty list rather than null.
      final List<TeamMember> _result = new ArrayList<TeamMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TeamMember _item;
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final boolean _tmpPending;
        final int _tmp;
        // Any stored value other than 0 reads back as pending.
        _tmp = _cursor.getInt(_cursorIndexOfPending);
        _tmpPending = _tmp != 0;
        _item = new TeamMember(_tmpTeamId,_tmpId,_tmpName,_tmpAvatar,_tmpPending);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if building a TeamMember throws.
      _cursor.close();
      _statement.release();
    }
  }
}
