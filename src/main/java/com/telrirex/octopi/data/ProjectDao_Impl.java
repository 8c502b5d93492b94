/*
 * Stores Project objects as rows of the `Project` SQLite table through Room and rebuilds them from
 * those rows, flattening the nested Tools and ThirdPartyDocumentSettings objects into 14 and 5
 * extra columns, 34 columns in all. The constructor builds four reusable statements on the shared
 * RoomDatabase: an insert-or-replace, a delete by id, an update keyed on id and a delete of every
 * row. Every write method opens a transaction, runs one of those statements, marks it successful
 * and ends it in a finally block. get and getAll borrow a pooled query, walk a cursor and rebuild
 * Project objects column by column, while projectsCount reads a single aggregate value. replaceAll
 * runs the interface's default body inside one transaction so its steps commit together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ProjectDao over one RoomDatabase. The two binders and the two readers must agree on
 * the same 34-column order and on the same null rules, so a column added to Project needs matching
 * edits to both SQL strings, both bind methods, both readers and both constructor calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  // The database that every statement, query and transaction in this class runs against; it is set
  // once in the constructor and shared by all methods.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binder, used by both insert overloads.
  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  // Holds the delete-by-id statement, used by both delete overloads; it binds only the id.
  private final EntityDeletionOrUpdateAdapter<Project> __deletionAdapterOfProject;

  // Holds the UPDATE statement, used by both update overloads; it binds all 34 columns plus the id
  // again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Project> __updateAdapterOfProject;

  // Holds the argument-free DELETE that deleteAll runs to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the statement holders; each holder supplies its SQL
  // through createQuery, and Room compiles that SQL when the statement is first acquired rather
  // than here.
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a primary or unique key is removed and the
        // new row written in its place, so inserting a Project whose id already exists overwrites
        // every column instead of failing. The 34 placeholders match the 34 listed columns one for
        // one, and bind below must fill them in exactly this order.
        return "INSERT OR REPLACE INTO `Project` (`id`,`name`,`description`,`projectType`,`planningType`,`membershipType`,`overviewId`,`isTeamMemberPlus`,`inHarmony`,`logotype`,`isFavorite`,`readOnlyPlan`,`disableFileUpload`,`statusReporting`,`currency`,`boardsContainerId`,`boardsAccess`,`conversationsContainerId`,`conversationsAccess`,`planContainerId`,`planAccess`,`documentsContainerId`,`documentsAccess`,`calendarContainerId`,`calendarAccess`,`issuesContainerId`,`issuesAccess`,`logBookContainerId`,`logBookAccess`,`boxEnabled`,`dropboxEnabed`,`googledriveEnabled`,`onedriveEnabled`,`sharepointEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Placeholder positions are 1-based and follow the column list in the SQL above; id is
        // taken as a primitive long, so it has no NULL branch.
        stmt.bindLong(1, value.getId());
        // Each nullable text column gets an explicit bindNull branch, because a null String cannot
        // be passed to bindString; a Project with no name stores NULL in column 2.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getProjectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectType());
        }
        if (value.getPlanningType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanningType());
        }
        if (value.getMembershipType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMembershipType());
        }
        // overviewId is also a primitive long, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(7, value.getOverviewId());
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, which the readers turn
        // back into booleans with a != 0 test.
        _tmp = value.isTeamMemberPlus() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getInHarmony() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getLogotype() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogotype());
        }
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getReadOnlyPlan() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDisableFileUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getStatusReporting() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getCurrency() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrency());
        }
        // Tools is flattened into columns 16 to 29 as seven pairs, each a container id bound as a
        // long followed by an access string.
        final Tools _tmpTools = value.getTools();
        if (_tmpTools != null) {
          if (_tmpTools.getBoardsContainerId() == null) {
            stmt.bindNull(16);
          } else {
            // The container id is a boxed Long; the null check just above means only non-null
            // values are unboxed and reach bindLong.
            stmt.bindLong(16, _tmpTools.getBoardsContainerId());
          }
          if (_tmpTools.getBoardsAccess() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpTools.getBoardsAccess());
          }
          if (_tmpTools.getConversationsContainerId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpTools.getConversationsContainerId());
          }
          if (_tmpTools.getConversationsAccess() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpTools.getConversationsAccess());
          }
          if (_tmpTools.getPlanContainerId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpTools.getPlanContainerId());
          }
          if (_tmpTools.getPlanAccess() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpTools.getPlanAccess());
          }
          if (_tmpTools.getDocumentsContainerId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpTools.getDocumentsContainerId());
          }
          if (_tmpTools.getDocumentsAccess() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpTools.getDocumentsAccess());
          }
          if (_tmpTools.getCalendarContainerId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpTools.getCalendarContainerId());
          }
          if (_tmpTools.getCalendarAccess() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpTools.getCalendarAccess());
          }
          if (_tmpTools.getIssuesContainerId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpTools.getIssuesContainerId());
          }
          if (_tmpTools.getIssuesAccess() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpTools.getIssuesAccess());
          }
          if (_tmpTools.getLogBookContainerId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmpTools.getLogBookContainerId());
          }
          if (_tmpTools.getLogBookAccess() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpTools.getLogBookAccess());
          }
        } else {
          // A missing Tools object writes NULL into all 14 of its columns, which is exactly the
          // shape get and getAll treat as having no Tools at all.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // ThirdPartyDocumentSettings fills the last five columns, 30 to 34; its flags are read
        // through boolean ternaries, so a present object always writes five 0 or 1 values and
        // never a NULL.
        final ThirdPartyDocumentSettings _tmpThirdPartyDocumentSettings = value.getThirdPartyDocumentSettings();
        if (_tmpThirdPartyDocumentSettings != null) {
          final int _tmp_6;
          _tmp_6 = _tmpThirdPartyDocumentSettings.getBoxEnabled() ? 1 : 0;
          stmt.bindLong(30, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpThirdPartyDocumentSettings.getDropboxEnabed() ? 1 : 0;
          stmt.bindLong(31, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpThirdPartyDocumentSettings.getGoogledriveEnabled() ? 1 : 0;
          stmt.bindLong(32, _tmp_8);
          final int _tmp_9;
          _tmp_9 = _tmpThirdPartyDocumentSettings.getOnedriveEnabled() ? 1 : 0;
          stmt.bindLong(33, _tmp_9);
          final int _tmp_10;
          _tmp_10 = _tmpThirdPartyDocumentSettings.getSharepointEnabled() ? 1 : 0;
          stmt.bindLong(34, _tmp_10);
        } else {
          // A null settings object leaves columns 30 to 34 NULL, which the readers turn back into
          // a null settings object.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    // Deletes match on id alone, so only getId of the passed Project matters; its other fields may
    // differ from the stored row without affecting the delete.
    this.__deletionAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Project` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // A Project whose id has no stored row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops and undoes only this statement if it breaks a constraint. There
        // are 35 placeholders: the 34 SET values in the same order as the insert, plus the id in
        // the WHERE clause, so only the row whose stored id equals the object's id is touched.
        return "UPDATE OR ABORT `Project` SET `id` = ?,`name` = ?,`description` = ?,`projectType` = ?,`planningType` = ?,`membershipType` = ?,`overviewId` = ?,`isTeamMemberPlus` = ?,`inHarmony` = ?,`logotype` = ?,`isFavorite` = ?,`readOnlyPlan` = ?,`disableFileUpload` = ?,`statusReporting` = ?,`currency` = ?,`boardsContainerId` = ?,`boardsAccess` = ?,`conversationsContainerId` = ?,`conversationsAccess` = ?,`planContainerId` = ?,`planAccess` = ?,`documentsContainerId` = ?,`documentsAccess` = ?,`calendarContainerId` = ?,`calendarAccess` = ?,`issuesContainerId` = ?,`issuesAccess` = ?,`logBookContainerId` = ?,`logBookAccess` = ?,`boxEnabled` = ?,`dropboxEnabed` = ?,`googledriveEnabled` = ?,`onedriveEnabled` = ?,`sharepointEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Positions 1 to 34 are bound exactly as in the insertion adapter; a change to one
        // binder's column order must be made in the other binder and in both SQL strings.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getProjectType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectType());
        }
        if (value.getPlanningType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanningType());
        }
        if (value.getMembershipType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMembershipType());
        }
        stmt.bindLong(7, value.getOverviewId());
        final int _tmp;
        _tmp = value.isTeamMemberPlus() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getInHarmony() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getLogotype() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogotype());
        }
        final int _tmp_2;
        _tmp_2 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getReadOnlyPlan() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDisableFileUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getStatusReporting() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getCurrency() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrency());
        }
        // Same flattening as in the insert binder, with one consequence for updates: passing a
        // Project whose Tools is null overwrites all 14 tool columns of the existing row with
        // NULL.
        final Tools _tmpTools = value.getTools();
        if (_tmpTools != null) {
          if (_tmpTools.getBoardsContainerId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpTools.getBoardsContainerId());
          }
          if (_tmpTools.getBoardsAccess() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpTools.getBoardsAccess());
          }
          if (_tmpTools.getConversationsContainerId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpTools.getConversationsContainerId());
          }
          if (_tmpTools.getConversationsAccess() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpTools.getConversationsAccess());
          }
          if (_tmpTools.getPlanContainerId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpTools.getPlanContainerId());
          }
          if (_tmpTools.getPlanAccess() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpTools.getPlanAccess());
          }
          if (_tmpTools.getDocumentsContainerId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpTools.getDocumentsContainerId());
          }
          if (_tmpTools.getDocumentsAccess() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpTools.getDocumentsAccess());
          }
          if (_tmpTools.getCalendarContainerId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpTools.getCalendarContainerId());
          }
          if (_tmpTools.getCalendarAccess() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpTools.getCalendarAccess());
          }
          if (_tmpTools.getIssuesContainerId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpTools.getIssuesContainerId());
          }
          if (_tmpTools.getIssuesAccess() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpTools.getIssuesAccess());
          }
          if (_tmpTools.getLogBookContainerId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmpTools.getLogBookContainerId());
          }
          if (_tmpTools.getLogBookAccess() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpTools.getLogBookAccess());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // Likewise a null settings object sets the five flag columns of the existing row to NULL,
        // which later reads treat as no settings.
        final ThirdPartyDocumentSettings _tmpThirdPartyDocumentSettings = value.getThirdPartyDocumentSettings();
        if (_tmpThirdPartyDocumentSettings != null) {
          final int _tmp_6;
          _tmp_6 = _tmpThirdPartyDocumentSettings.getBoxEnabled() ? 1 : 0;
          stmt.bindLong(30, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpThirdPartyDocumentSettings.getDropboxEnabed() ? 1 : 0;
          stmt.bindLong(31, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpThirdPartyDocumentSettings.getGoogledriveEnabled() ? 1 : 0;
          stmt.bindLong(32, _tmp_8);
          final int _tmp_9;
          _tmp_9 = _tmpThirdPartyDocumentSettings.getOnedriveEnabled() ? 1 : 0;
          stmt.bindLong(33, _tmp_9);
          final int _tmp_10;
          _tmp_10 = _tmpThirdPartyDocumentSettings.getSharepointEnabled() ? 1 : 0;
          stmt.bindLong(34, _tmp_10);
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Position 35 feeds the WHERE clause with the same id bound at position 1, so the key
        // itself never changes; a Project with id 7 runs SET id = 7, ... WHERE id = 7.
        stmt.bindLong(35, value.getId());
      }
    };
    // The statement behind deleteAll takes no arguments, so one compiled statement can be handed
    // out again on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Project";
        return _query;
      }
    };
  }

  // This DAO needs no type converter classes: every column is read and written with the plain
  // long, int and string calls of the cursor and statement.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every row inside a transaction. The statement is acquired before the transaction opens
  // and released in the finally block after endTransaction, so it is handed back even when the
  // delete throws; in that case setTransactionSuccessful is skipped and endTransaction rolls the
  // delete back.
  @Override
  public void deleteAll() {
    // Room's check, run before each blocking database call in this class, that throws instead of
    // letting the call run against a suspending transaction this thread is not part of.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while another caller holds
    // it; release in the finally block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by this call but not used, so an already empty
      // table is not reported as a failure.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Looks up one Project by id and returns null when no row matches. Column positions are looked
  // up by name before any row is read, so the code does not depend on the order SELECT * returns
  // columns in. Only the first row is decoded, and both the cursor and the pooled query are given
  // back in the finally block even when decoding throws.
  @Override
  public Project get(final long id) {
    final String _sql = "SELECT * FROM Project WHERE id = ?";
    // Borrows a pooled query object sized for one bound argument; it must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal is attached to the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a table lacking any of the 34
      // expected columns fails here even when no row matches the id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfPlanningType = CursorUtil.getColumnIndexOrThrow(_cursor, "planningType");
      final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipType");
      final int _cursorIndexOfOverviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "overviewId");
      final int _cursorIndexOfIsTeamMemberPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeamMemberPlus");
      final int _cursorIndexOfInHarmony = CursorUtil.getColumnIndexOrThrow(_cursor, "inHarmony");
      final int _cursorIndexOfLogotype = CursorUtil.getColumnIndexOrThrow(_cursor, "logotype");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfReadOnlyPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnlyPlan");
      final int _cursorIndexOfDisableFileUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "disableFileUpload");
      final int _cursorIndexOfStatusReporting = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReporting");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfBoardsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardsContainerId");
      final int _cursorIndexOfBoardsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "boardsAccess");
      final int _cursorIndexOfConversationsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationsContainerId");
      final int _cursorIndexOfConversationsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationsAccess");
      final int _cursorIndexOfPlanContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "planContainerId");
      final int _cursorIndexOfPlanAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "planAccess");
      final int _cursorIndexOfDocumentsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsContainerId");
      final int _cursorIndexOfDocumentsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsAccess");
      final int _cursorIndexOfCalendarContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarContainerId");
      final int _cursorIndexOfCalendarAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccess");
      final int _cursorIndexOfIssuesContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesContainerId");
      final int _cursorIndexOfIssuesAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesAccess");
      final int _cursorIndexOfLogBookContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "logBookContainerId");
      final int _cursorIndexOfLogBookAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "logBookAccess");
      final int _cursorIndexOfBoxEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "boxEnabled");
      final int _cursorIndexOfDropboxEnabed = CursorUtil.getColumnIndexOrThrow(_cursor, "dropboxEnabed");
      final int _cursorIndexOfGoogledriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "googledriveEnabled");
      final int _cursorIndexOfOnedriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onedriveEnabled");
      final int _cursorIndexOfSharepointEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sharepointEnabled");
      final Project _result;
      // With no matching row moveToFirst returns false, and the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // id and overviewId go into primitive longs, so they are read with getLong and have no
        // null branch.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Text columns keep NULL as a Java null rather than turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpProjectType;
        if (_cursor.isNull(_cursorIndexOfProjectType)) {
          _tmpProjectType = null;
        } else {
          _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
        }
        final String _tmpPlanningType;
        if (_cursor.isNull(_cursorIndexOfPlanningType)) {
          _tmpPlanningType = null;
        } else {
          _tmpPlanningType = _cursor.getString(_cursorIndexOfPlanningType);
        }
        final String _tmpMembershipType;
        if (_cursor.isNull(_cursorIndexOfMembershipType)) {
          _tmpMembershipType = null;
        } else {
          _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
        }
        final long _tmpOverviewId;
        _tmpOverviewId = _cursor.getLong(_cursorIndexOfOverviewId);
        final boolean _tmpIsTeamMemberPlus;
        final int _tmp;
        // Any non-zero integer reads as true, so the 1 and 0 written by the binders come back as
        // true and false.
        _tmp = _cursor.getInt(_cursorIndexOfIsTeamMemberPlus);
        _tmpIsTeamMemberPlus = _tmp != 0;
        final boolean _tmpInHarmony;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInHarmony);
        _tmpInHarmony = _tmp_1 != 0;
        final String _tmpLogotype;
        if (_cursor.isNull(_cursorIndexOfLogotype)) {
          _tmpLogotype = null;
        } else {
          _tmpLogotype = _cursor.getString(_cursorIndexOfLogotype);
        }
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final boolean _tmpReadOnlyPlan;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadOnlyPlan);
        _tmpReadOnlyPlan = _tmp_3 != 0;
        final boolean _tmpDisableFileUpload;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableFileUpload);
        _tmpDisableFileUpload = _tmp_4 != 0;
        final boolean _tmpStatusReporting;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStatusReporting);
        _tmpStatusReporting = _tmp_5 != 0;
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        // The embedded Tools is null only when all of its columns are null
        final Tools _tmpTools;
        // For example, a Project saved with a Tools whose 14 fields were all null wrote 14 NULLs,
        // so it reads back with a null Tools rather than an empty one; a single non-null column,
        // say boardsAccess, is enough to build a Tools whose other 13 fields are null.
        if ((((((((((((((_cursor.isNull(_cursorIndexOfBoardsContainerId) && _cursor.isNull(_cursorIndexOfBoardsAccess)) && _cursor.isNull(_cursorIndexOfConversationsContainerId)) && _cursor.isNull(_cursorIndexOfConversationsAccess)) && _cursor.isNull(_cursorIndexOfPlanContainerId)) && _cursor.isNull(_cursorIndexOfPlanAccess)) && _cursor.isNull(_cursorIndexOfDocumentsContainerId)) && _cursor.isNull(_cursorIndexOfDocumentsAccess)) && _cursor.isNull(_cursorIndexOfCalendarContainerId)) && _cursor.isNull(_cursorIndexOfCalendarAccess)) && _cursor.isNull(_cursorIndexOfIssuesContainerId)) && _cursor.isNull(_cursorIndexOfIssuesAccess)) && _cursor.isNull(_cursorIndexOfLogBookContainerId)) && _cursor.isNull(_cursorIndexOfLogBookAccess))) {
          _tmpTools = null;
        } else {
          // Container ids are kept as boxed Long so that a NULL column stays null instead of
          // becoming 0.
          final Long _tmpBoardsContainerId;
          if (_cursor.isNull(_cursorIndexOfBoardsContainerId)) {
            _tmpBoardsContainerId = null;
          } else {
            _tmpBoardsContainerId = _cursor.getLong(_cursorIndexOfBoardsContainerId);
          }
          final String _tmpBoardsAccess;
          if (_cursor.isNull(_cursorIndexOfBoardsAccess)) {
            _tmpBoardsAccess = null;
          } else {
            _tmpBoardsAccess = _cursor.getString(_cursorIndexOfBoardsAccess);
          }
          final Long _tmpConversationsContainerId;
          if (_cursor.isNull(_cursorIndexOfConversationsContainerId)) {
            _tmpConversationsContainerId = null;
          } else {
            _tmpConversationsContainerId = _cursor.getLong(_cursorIndexOfConversationsContainerId);
          }
          final String _tmpConversationsAccess;
          if (_cursor.isNull(_cursorIndexOfConversationsAccess)) {
            _tmpConversationsAccess = null;
          } else {
            _tmpConversationsAccess = _cursor.getString(_cursorIndexOfConversationsAccess);
          }
          final Long _tmpPlanContainerId;
          if (_cursor.isNull(_cursorIndexOfPlanContainerId)) {
            _tmpPlanContainerId = null;
          } else {
            _tmpPlanContainerId = _cursor.getLong(_cursorIndexOfPlanContainerId);
          }
          final String _tmpPlanAccess;
          if (_cursor.isNull(_cursorIndexOfPlanAccess)) {
            _tmpPlanAccess = null;
          } else {
            _tmpPlanAccess = _cursor.getString(_cursorIndexOfPlanAccess);
          }
          final Long _tmpDocumentsContainerId;
          if (_cursor.isNull(_cursorIndexOfDocumentsContainerId)) {
            _tmpDocumentsContainerId = null;
          } else {
            _tmpDocumentsContainerId = _cursor.getLong(_cursorIndexOfDocumentsContainerId);
          }
          final String _tmpDocumentsAccess;
          if (_cursor.isNull(_cursorIndexOfDocumentsAccess)) {
            _tmpDocumentsAccess = null;
          } else {
            _tmpDocumentsAccess = _cursor.getString(_cursorIndexOfDocumentsAccess);
          }
          final Long _tmpCalendarContainerId;
          if (_cursor.isNull(_cursorIndexOfCalendarContainerId)) {
            _tmpCalendarContainerId = null;
          } else {
            _tmpCalendarContainerId = _cursor.getLong(_cursorIndexOfCalendarContainerId);
          }
          final String _tmpCalendarAccess;
          if (_cursor.isNull(_cursorIndexOfCalendarAccess)) {
            _tmpCalendarAccess = null;
          } else {
            _tmpCalendarAccess = _cursor.getString(_cursorIndexOfCalendarAccess);
          }
          final Long _tmpIssuesContainerId;
          if (_cursor.isNull(_cursorIndexOfIssuesContainerId)) {
            _tmpIssuesContainerId = null;
          } else {
            _tmpIssuesContainerId = _cursor.getLong(_cursorIndexOfIssuesContainerId);
          }
          final String _tmpIssuesAccess;
          if (_cursor.isNull(_cursorIndexOfIssuesAccess)) {
            _tmpIssuesAccess = null;
          } else {
            _tmpIssuesAccess = _cursor.getString(_cursorIndexOfIssuesAccess);
          }
          final Long _tmpLogBookContainerId;
          if (_cursor.isNull(_cursorIndexOfLogBookContainerId)) {
            _tmpLogBookContainerId = null;
          } else {
            _tmpLogBookContainerId = _cursor.getLong(_cursorIndexOfLogBookContainerId);
          }
          final String _tmpLogBookAccess;
          if (_cursor.isNull(_cursorIndexOfLogBookAccess)) {
            _tmpLogBookAccess = null;
          } else {
            _tmpLogBookAccess = _cursor.getString(_cursorIndexOfLogBookAccess);
          }
          _tmpTools = new Tools(_tmpBoardsContainerId,_tmpBoardsAccess,_tmpConversationsContainerId,_tmpConversationsAccess,_tmpPlanContainerId,_tmpPlanAccess,_tmpDocumentsContainerId,_tmpDocumentsAccess,_tmpCalendarContainerId,_tmpCalendarAccess,_tmpIssuesContainerId,_tmpIssuesAccess,_tmpLogBookContainerId,_tmpLogBookAccess);
        }
        final ThirdPartyDocumentSettings _tmpThirdPartyDocumentSettings;
        // The settings object follows the same rule: it is rebuilt unless all five flag columns
        // are NULL.
        if ((((((_cursor.isNull(_cursorIndexOfBoxEnabled) && _cursor.isNull(_cursorIndexOfDropboxEnabed)) && _cursor.isNull(_cursorIndexOfGoogledriveEnabled)) && _cursor.isNull(_cursorIndexOfOnedriveEnabled)) && _cursor.isNull(_cursorIndexOfSharepointEnabled)))) {
          _tmpThirdPartyDocumentSettings = null;
        } else {
          final boolean _tmpBoxEnabled;
          final int _tmp_6;
          // Inside this branch a flag column that is individually NULL is still read with getInt,
          // which returns 0 for NULL, so that flag becomes false.
          _tmp_6 = _cursor.getInt(_cursorIndexOfBoxEnabled);
          _tmpBoxEnabled = _tmp_6 != 0;
          final boolean _tmpDropboxEnabed;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDropboxEnabed);
          _tmpDropboxEnabed = _tmp_7 != 0;
          final boolean _tmpGoogledriveEnabled;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfGoogledriveEnabled);
          _tmpGoogledriveEnabled = _tmp_8 != 0;
          final boolean _tmpOnedriveEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfOnedriveEnabled);
          _tmpOnedriveEnabled = _tmp_9 != 0;
          final boolean _tmpSharepointEnabled;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfSharepointEnabled);
          _tmpSharepointEnabled = _tmp_10 != 0;
          _tmpThirdPartyDocumentSettings = new ThirdPartyDocumentSettings(_tmpBoxEnabled,_tmpDropboxEnabed,_tmpGoogledriveEnabled,_tmpOnedriveEnabled,_tmpSharepointEnabled);
        }
        // The arguments follow the Project constructor's parameter order, with the two nested
        // objects last; getAll builds each item with the same call.
        _result = new Project(_tmpId,_tmpName,_tmpDescription,_tmpProjectType,_tmpPlanningType,_tmpMembershipType,_tmpOverviewId,_tmpIsTeamMemberPlus,_tmpInHarmony,_tmpLogotype,_tmpIsFavorite,_tmpReadOnlyPlan,_tmpDisableFileUpload,_tmpStatusReporting,_tmpCurrency,_tmpTools,_tmpThirdPartyDocumentSettings);
      } else {
        // No row means no object: callers must handle a null result for an unknown id.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to its pool, and both happen whether the
      // method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Project sorted by name; an empty table gives an empty list, never null. Each row
  // is decoded exactly as in get, including the all-NULL rules for Tools and the settings flags,
  // so column changes must be mirrored in both methods.
  @Override
  public List<Project> getAll() {
    // In SQLite's ascending order NULL sorts before any text, so projects without a name come
    // first in the list.
    final String _sql = "SELECT * FROM Project ORDER BY name ASC";
    // Zero arguments, because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final int _cursorIndexOfPlanningType = CursorUtil.getColumnIndexOrThrow(_cursor, "planningType");
      final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipType");
      final int _cursorIndexOfOverviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "overviewId");
      final int _cursorIndexOfIsTeamMemberPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeamMemberPlus");
      final int _cursorIndexOfInHarmony = CursorUtil.getColumnIndexOrThrow(_cursor, "inHarmony");
      final int _cursorIndexOfLogotype = CursorUtil.getColumnIndexOrThrow(_cursor, "logotype");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfReadOnlyPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnlyPlan");
      final int _cursorIndexOfDisableFileUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "disableFileUpload");
      final int _cursorIndexOfStatusReporting = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReporting");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfBoardsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardsContainerId");
      final int _cursorIndexOfBoardsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "boardsAccess");
      final int _cursorIndexOfConversationsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationsContainerId");
      final int _cursorIndexOfConversationsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationsAccess");
      final int _cursorIndexOfPlanContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "planContainerId");
      final int _cursorIndexOfPlanAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "planAccess");
      final int _cursorIndexOfDocumentsContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsContainerId");
      final int _cursorIndexOfDocumentsAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsAccess");
      final int _cursorIndexOfCalendarContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarContainerId");
      final int _cursorIndexOfCalendarAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccess");
      final int _cursorIndexOfIssuesContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesContainerId");
      final int _cursorIndexOfIssuesAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesAccess");
      final int _cursorIndexOfLogBookContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "logBookContainerId");
      final int _cursorIndexOfLogBookAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "logBookAccess");
      final int _cursorIndexOfBoxEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "boxEnabled");
      final int _cursorIndexOfDropboxEnabed = CursorUtil.getColumnIndexOrThrow(_cursor, "dropboxEnabed");
      final int _cursorIndexOfGoogledriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "googledriveEnabled");
      final int _cursorIndexOfOnedriveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onedriveEnabled");
      final int _cursorIndexOfSharepointEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sharepointEnabled");
      // Presized with the cursor's row count so the list does not regrow while it is filled.
      final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final Project _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpProjectType;
        if (_cursor.isNull(_cursorIndexOfProjectType)) {
          _tmpProjectType = null;
        } else {
          _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
        }
        final String _tmpPlanningType;
        if (_cursor.isNull(_cursorIndexOfPlanningType)) {
          _tmpPlanningType = null;
        } else {
          _tmpPlanningType = _cursor.getString(_cursorIndexOfPlanningType);
        }
        final String _tmpMembershipType;
        if (_cursor.isNull(_cursorIndexOfMembershipType)) {
          _tmpMembershipType = null;
        } else {
          _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
        }
        final long _tmpOverviewId;
        _tmpOverviewId = _cursor.getLong(_cursorIndexOfOverviewId);
        final boolean _tmpIsTeamMemberPlus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTeamMemberPlus);
        _tmpIsTeamMemberPlus = _tmp != 0;
        final boolean _tmpInHarmony;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInHarmony);
        _tmpInHarmony = _tmp_1 != 0;
        final String _tmpLogotype;
        if (_cursor.isNull(_cursorIndexOfLogotype)) {
          _tmpLogotype = null;
        } else {
          _tmpLogotype = _cursor.getString(_cursorIndexOfLogotype);
        }
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final boolean _tmpReadOnlyPlan;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadOnlyPlan);
        _tmpReadOnlyPlan = _tmp_3 != 0;
        final boolean _tmpDisableFileUpload;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisableFileUpload);
        _tmpDisableFileUpload = _tmp_4 != 0;
        final boolean _tmpStatusReporting;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStatusReporting);
        _tmpStatusReporting = _tmp_5 != 0;
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        // The embedded Tools is null only when all of its columns are null
        final Tools _tmpTools;
        // Evaluated separately for each row, so one project in the list can carry a Tools while
        // another has null.
        if ((((((((((((((_cursor.isNull(_cursorIndexOfBoardsContainerId) && _cursor.isNull(_cursorIndexOfBoardsAccess)) && _cursor.isNull(_cursorIndexOfConversationsContainerId)) && _cursor.isNull(_cursorIndexOfConversationsAccess)) && _cursor.isNull(_cursorIndexOfPlanContainerId)) && _cursor.isNull(_cursorIndexOfPlanAccess)) && _cursor.isNull(_cursorIndexOfDocumentsContainerId)) && _cursor.isNull(_cursorIndexOfDocumentsAccess)) && _cursor.isNull(_cursorIndexOfCalendarContainerId)) && _cursor.isNull(_cursorIndexOfCalendarAccess)) && _cursor.isNull(_cursorIndexOfIssuesContainerId)) && _cursor.isNull(_cursorIndexOfIssuesAccess)) && _cursor.isNull(_cursorIndexOfLogBookContainerId)) && _cursor.isNull(_cursorIndexOfLogBookAccess))) {
          _tmpTools = null;
        } else {
          final Long _tmpBoardsContainerId;
          if (_cursor.isNull(_cursorIndexOfBoardsContainerId)) {
            _tmpBoardsContainerId = null;
          } else {
            _tmpBoardsContainerId = _cursor.getLong(_cursorIndexOfBoardsContainerId);
          }
          final String _tmpBoardsAccess;
          if (_cursor.isNull(_cursorIndexOfBoardsAccess)) {
            _tmpBoardsAccess = null;
          } else {
            _tmpBoardsAccess = _cursor.getString(_cursorIndexOfBoardsAccess);
          }
          final Long _tmpConversationsContainerId;
          if (_cursor.isNull(_cursorIndexOfConversationsContainerId)) {
            _tmpConversationsContainerId = null;
          } else {
            _tmpConversationsContainerId = _cursor.getLong(_cursorIndexOfConversationsContainerId);
          }
          final String _tmpConversationsAccess;
          if (_cursor.isNull(_cursorIndexOfConversationsAccess)) {
            _tmpConversationsAccess = null;
          } else {
            _tmpConversationsAccess = _cursor.getString(_cursorIndexOfConversationsAccess);
          }
          final Long _tmpPlanContainerId;
          if (_cursor.isNull(_cursorIndexOfPlanContainerId)) {
            _tmpPlanContainerId = null;
          } else {
            _tmpPlanContainerId = _cursor.getLong(_cursorIndexOfPlanContainerId);
          }
          final String _tmpPlanAccess;
          if (_cursor.isNull(_cursorIndexOfPlanAccess)) {
            _tmpPlanAccess = null;
          } else {
            _tmpPlanAccess = _cursor.getString(_cursorIndexOfPlanAccess);
          }
          final Long _tmpDocumentsContainerId;
          if (_cursor.isNull(_cursorIndexOfDocumentsContainerId)) {
            _tmpDocumentsContainerId = null;
          } else {
            _tmpDocumentsContainerId = _cursor.getLong(_cursorIndexOfDocumentsContainerId);
          }
          final String _tmpDocumentsAccess;
          if (_cursor.isNull(_cursorIndexOfDocumentsAccess)) {
            _tmpDocumentsAccess = null;
          } else {
            _tmpDocumentsAccess = _cursor.getString(_cursorIndexOfDocumentsAccess);
          }
          final Long _tmpCalendarContainerId;
          if (_cursor.isNull(_cursorIndexOfCalendarContainerId)) {
            _tmpCalendarContainerId = null;
          } else {
            _tmpCalendarContainerId = _cursor.getLong(_cursorIndexOfCalendarContainerId);
          }
          final String _tmpCalendarAccess;
          if (_cursor.isNull(_cursorIndexOfCalendarAccess)) {
            _tmpCalendarAccess = null;
          } else {
            _tmpCalendarAccess = _cursor.getString(_cursorIndexOfCalendarAccess);
          }
          final Long _tmpIssuesContainerId;
          if (_cursor.isNull(_cursorIndexOfIssuesContainerId)) {
            _tmpIssuesContainerId = null;
          } else {
            _tmpIssuesContainerId = _cursor.getLong(_cursorIndexOfIssuesContainerId);
          }
          final String _tmpIssuesAccess;
          if (_cursor.isNull(_cursorIndexOfIssuesAccess)) {
            _tmpIssuesAccess = null;
          } else {
            _tmpIssuesAccess = _cursor.getString(_cursorIndexOfIssuesAccess);
          }
          final Long _tmpLogBookContainerId;
          if (_cursor.isNull(_cursorIndexOfLogBookContainerId)) {
            _tmpLogBookContainerId = null;
          } else {
            _tmpLogBookContainerId = _cursor.getLong(_cursorIndexOfLogBookContainerId);
          }
          final String _tmpLogBookAccess;
          if (_cursor.isNull(_cursorIndexOfLogBookAccess)) {
            _tmpLogBookAccess = null;
          } else {
            _tmpLogBookAccess = _cursor.getString(_cursorIndexOfLogBookAccess);
          }
          _tmpTools = new Tools(_tmpBoardsContainerId,_tmpBoardsAccess,_tmpConversationsContainerId,_tmpConversationsAccess,_tmpPlanContainerId,_tmpPlanAccess,_tmpDocumentsContainerId,_tmpDocumentsAccess,_tmpCalendarContainerId,_tmpCalendarAccess,_tmpIssuesContainerId,_tmpIssuesAccess,_tmpLogBookContainerId,_tmpLogBookAccess);
        }
        final ThirdPartyDocumentSettings _tmpThirdPartyDocumentSettings;
        // Also per row: a project saved with null settings comes back with null settings even when
        // its neighbours have them.
        if ((((((_cursor.isNull(_cursorIndexOfBoxEnabled) && _cursor.isNull(_cursorIndexOfDropboxEnabed)) && _cursor.isNull(_cursorIndexOfGoogledriveEnabled)) && _cursor.isNull(_cursorIndexOfOnedriveEnabled)) && _cursor.isNull(_cursorIndexOfSharepointEnabled)))) {
          _tmpThirdPartyDocumentSettings = null;
        } else {
          final boolean _tmpBoxEnabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfBoxEnabled);
          _tmpBoxEnabled = _tmp_6 != 0;
          final boolean _tmpDropboxEnabed;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDropboxEnabed);
          _tmpDropboxEnabed = _tmp_7 != 0;
          final boolean _tmpGoogledriveEnabled;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfGoogledriveEnabled);
          _tmpGoogledriveEnabled = _tmp_8 != 0;
          final boolean _tmpOnedriveEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfOnedriveEnabled);
          _tmpOnedriveEnabled = _tmp_9 != 0;
          final boolean _tmpSharepointEnabled;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfSharepointEnabled);
          _tmpSharepointEnabled = _tmp_10 != 0;
          _tmpThirdPartyDocumentSettings = new ThirdPartyDocumentSettings(_tmpBoxEnabled,_tmpDropboxEnabed,_tmpGoogledriveEnabled,_tmpOnedriveEnabled,_tmpSharepointEnabled);
        }
        _item = new Project(_tmpId,_tmpName,_tmpDescription,_tmpProjectType,_tmpPlanningType,_tmpMembershipType,_tmpOverviewId,_tmpIsTeamMemberPlus,_tmpInHarmony,_tmpLogotype,_tmpIsFavorite,_tmpReadOnlyPlan,_tmpDisableFileUpload,_tmpStatusReporting,_tmpCurrency,_tmpTools,_tmpThirdPartyDocumentSettings);
        // Items are appended in cursor order, which keeps the name ordering the query produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows whose id is not NULL with a single aggregate query.
  @Override
  public int projectsCount() {
    final String _sql = "SELECT COUNT(id) FROM Project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields one row even for an empty table, so the 0 fallback only applies if the cursor
      // unexpectedly has no row.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count because the query selects nothing else.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the interface's default replaceAll body inside one transaction, passing this instance so
  // that body can call back into this DAO. If the body throws, setTransactionSuccessful is skipped
  // and endTransaction rolls back everything it wrote, leaving the table as it was. Transactions
  // opened by the write methods it calls are nested inside this outer one.
  @Override
  public void replaceAll(final List<ApiProject> apiProjects) {
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.replaceAll(ProjectDao_Impl.this, apiProjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the delete-by-id statement once per item inside one transaction, so either every listed
  // row is removed or, when an exception escapes, none are. Items with no stored row are skipped
  // without error, and the number of deleted rows is not returned to the caller.
  @Override
  public void delete(final List<? extends Project> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each item in list order inside one transaction; if two items clash on a
  // key, the later one replaces the earlier, so the last of them is what is stored. An empty list
  // commits an empty transaction and writes nothing.
  @Override
  public void insert(final List<? extends Project> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProject.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each item by its id inside one transaction. Items whose id has no row change nothing,
  // and a constraint failure aborts that statement and throws, which skips
  // setTransactionSuccessful so the updates already made in this batch are rolled back too.
  @Override
  public void update(final List<? extends Project> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one row by the item's id in its own transaction; an id that is not stored is a silent
  // no-op.
  @Override
  public void delete(final Project item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one Project and returns the row id SQLite reports for the row it wrote.
  @Override
  public long insert(final Project item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the transaction is marked successful, so a failure while
      // inserting throws before any value is returned.
      long _result = __insertionAdapterOfProject.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs endTransaction in the finally block, which commits
      // because the transaction was already marked successful.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one row matched by the item's id in its own transaction; if no row has that id,
  // nothing changes and no error is raised.
  @Override
  public void update(final Project item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
