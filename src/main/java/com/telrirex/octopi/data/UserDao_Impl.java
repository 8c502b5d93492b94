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
 * Room DAO for the signed-in user's profile; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`firstName`,`lastName`,`avatarUrl`,`email`,`title`,`organisationName`,`homePhone`,`mobilePhone`,`workPhone`,`description`,`pinProtectionMobile`,`mobileOfflineSync`,`mobileSessionLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getRawName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRawName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getRawAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRawAvatarUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getOrganisationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrganisationName());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHomePhone());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobilePhone());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWorkPhone());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindLong(13, value.getPinProtectionMobile());
        stmt.bindLong(14, value.getMobileOfflineSync() ? 1 : 0);
        if (value.getMobileSessionLength() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMobileSessionLength());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`avatarUrl` = ?,`email` = ?,`title` = ?,`organisationName` = ?,`homePhone` = ?,`mobilePhone` = ?,`workPhone` = ?,`description` = ?,`pinProtectionMobile` = ?,`mobileOfflineSync` = ?,`mobileSessionLength` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getRawName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRawName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getRawAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRawAvatarUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getOrganisationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrganisationName());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHomePhone());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobilePhone());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWorkPhone());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindLong(13, value.getPinProtectionMobile());
        stmt.bindLong(14, value.getMobileOfflineSync() ? 1 : 0);
        if (value.getMobileSessionLength() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMobileSessionLength());
        }
        stmt.bindLong(16, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User get(final long id) {
    final String _sql = "SELECT * FROM User WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_User(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private User __entityCursorConverter_User(final Cursor _cursor) {
    final User _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
    final int _cursorIndexOfOrganisationName = CursorUtil.getColumnIndex(_cursor, "organisationName");
    final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndex(_cursor, "homePhone");
    final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndex(_cursor, "mobilePhone");
    final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndex(_cursor, "workPhone");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
    final int _cursorIndexOfPinProtectionMobile = CursorUtil.getColumnIndex(_cursor, "pinProtectionMobile");
    final int _cursorIndexOfMobileOfflineSync = CursorUtil.getColumnIndex(_cursor, "mobileOfflineSync");
    final int _cursorIndexOfMobileSessionLength = CursorUtil.getColumnIndex(_cursor, "mobileSessionLength");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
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
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
    }
    final String _tmpAvatarUrl;
    if (_cursorIndexOfAvatarUrl == -1) {
      _tmpAvatarUrl = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
        _tmpAvatarUrl = null;
      } else {
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
      }
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      }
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
    final String _tmpOrganisationName;
    if (_cursorIndexOfOrganisationName == -1) {
      _tmpOrganisationName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfOrganisationName)) {
        _tmpOrganisationName = null;
      } else {
        _tmpOrganisationName = _cursor.getString(_cursorIndexOfOrganisationName);
      }
    }
    final String _tmpHomePhone;
    if (_cursorIndexOfHomePhone == -1) {
      _tmpHomePhone = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfHomePhone)) {
        _tmpHomePhone = null;
      } else {
        _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
      }
    }
    final String _tmpMobilePhone;
    if (_cursorIndexOfMobilePhone == -1) {
      _tmpMobilePhone = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
        _tmpMobilePhone = null;
      } else {
        _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
      }
    }
    final String _tmpWorkPhone;
    if (_cursorIndexOfWorkPhone == -1) {
      _tmpWorkPhone = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
        _tmpWorkPhone = null;
      } else {
        _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
    }
    final int _tmpPinProtectionMobile;
    if (_cursorIndexOfPinProtectionMobile == -1) {
      _tmpPinProtectionMobile = 0;
    } else {
      _tmpPinProtectionMobile = _cursor.getInt(_cursorIndexOfPinProtectionMobile);
    }
    final boolean _tmpMobileOfflineSync;
    if (_cursorIndexOfMobileOfflineSync == -1) {
      _tmpMobileOfflineSync = false;
    } else {
      _tmpMobileOfflineSync = _cursor.getInt(_cursorIndexOfMobileOfflineSync) != 0;
    }
    final Integer _tmpMobileSessionLength;
    if (_cursorIndexOfMobileSessionLength == -1) {
      _tmpMobileSessionLength = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfMobileSessionLength)) {
        _tmpMobileSessionLength = null;
      } else {
        _tmpMobileSessionLength = _cursor.getInt(_cursorIndexOfMobileSessionLength);
      }
    }
    _entity = new User(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpAvatarUrl,_tmpEmail,_tmpTitle,_tmpOrganisationName,_tmpHomePhone,_tmpMobilePhone,_tmpWorkPhone,_tmpDescription,_tmpPinProtectionMobile,_tmpMobileOfflineSync,_tmpMobileSessionLength);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
