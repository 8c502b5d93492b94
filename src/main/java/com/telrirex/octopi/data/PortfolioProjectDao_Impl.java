/*
 * Stores, reads and removes PortfolioProject rows in one SQLite table through Room. Each project's
 * optional manager and its first, last and current milestones are flattened into prefixed columns
 * on write and rebuilt on read. The constructor prepares one insert adapter, one delete adapter,
 * one update adapter and two shared delete statements against the same RoomDatabase. Each write
 * method runs its work inside a transaction that commits only once setTransactionSuccessful is
 * reached. The three read methods map rows the same way: they find each column by name, turn
 * nullable longs into Date through one shared Converters instance, and build an embedded object
 * only when at least one of its columns is non-null.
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

import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PortfolioProjectDao_Impl implements PortfolioProjectDao {
  // The single database that every adapter, shared statement, query and transaction in this class
  // is bound to. Its beginTransaction and endTransaction calls must always pair up, which each
  // write method ensures with a finally block.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE, so inserting a project whose key already exists
  // replaces the stored row instead of failing. Both insert overloads go through this adapter.
  private final EntityInsertionAdapter<PortfolioProject> __insertionAdapterOfPortfolioProject;

  // Deletes only by the pair portfolioItemId and portfolioId. Every other field of the passed
  // project is ignored, so a project object with outdated data still removes the matching row.
  private final EntityDeletionOrUpdateAdapter<PortfolioProject> __deletionAdapterOfPortfolioProject;

  // Rewrites all 32 columns of the row whose portfolioItemId and portfolioId match the passed
  // project. A project with no matching stored row changes nothing.
  private final EntityDeletionOrUpdateAdapter<PortfolioProject> __updateAdapterOfPortfolioProject;

  // Reusable statement that removes every project of one portfolio. It is bound on each call and
  // must be released afterwards so the next caller can acquire the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForPortfolio;

  // Reusable statement that empties the whole table. It is acquired and released by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One Converters instance shared by every binder and reader. The binders call toLong on Date
  // values and the readers call toDate on Long values, so a stored date only round-trips if those
  // two calls agree with each other.
  private final Converters __converters = new Converters();

  // Builds every adapter and shared statement once against __db. Each one supplies its SQL through
  // createQuery, and the entity adapters also map a project to numbered parameters in bind.
  public PortfolioProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list here and the bind method below must stay in step: the nth column receives
    // parameter n. Adding or moving a field means changing both, and the 32 placeholders must
    // still match the 32 columns.
    this.__insertionAdapterOfPortfolioProject = new EntityInsertionAdapter<PortfolioProject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete a conflicting row and insert the new one in its place.
        // Callers can therefore write a project whether or not it is already stored.
        return "INSERT OR REPLACE INTO `PortfolioProject` (`portfolioItemId`,`portfolioId`,`projectId`,`name`,`description`,`logotype`,`status`,`deviation`,`priority`,`visibleKpis`,`lastReported`,`manageruserId`,`manageruserName`,`manageravatar`,`first_milestoneid`,`first_milestoneportfolioItemId`,`first_milestoneachieved`,`first_milestonedate`,`first_milestonename`,`first_milestoneicon`,`last_milestoneid`,`last_milestoneportfolioItemId`,`last_milestoneachieved`,`last_milestonedate`,`last_milestonename`,`last_milestoneicon`,`current_milestoneid`,`current_milestoneportfolioItemId`,`current_milestoneachieved`,`current_milestonedate`,`current_milestonename`,`current_milestoneicon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 32 from one project: ids and counters as longs, strings as text or
      // NULL, and dates through __converters. Each embedded object is bound as its own block, and
      // a null object binds NULL to all of its columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioProject value) {
        // The three ids are bound without a null check, unlike the text fields that follow, which
        // bind NULL for a null value.
        stmt.bindLong(1, value.getPortfolioItemId());
        stmt.bindLong(2, value.getPortfolioId());
        stmt.bindLong(3, value.getProjectId());
        // A null name binds NULL rather than an empty string, and the readers return null for a
        // NULL column. Null and empty text therefore stay distinct after a round trip.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getLogotype() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogotype());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        // Deviation, priority and visibleKpis go in as longs here, but the readers take them back
        // out with getInt into int variables.
        stmt.bindLong(8, value.getDeviation());
        stmt.bindLong(9, value.getPriority());
        stmt.bindLong(10, value.getVisibleKpis());
        // The date is converted to a nullable Long first. Only a null result from the converter
        // binds NULL to column 11; any other result is stored as that long.
        final Long _tmp;
        _tmp = __converters.toLong(value.getLastReported());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The manager occupies parameters 12 to 14 under the manager prefix. When a manager is
        // present, its userId is always bound as a number, and that is what lets the readers tell
        // a present manager from an absent one.
        final SimpleUser _tmpManager = value.getManager();
        if (_tmpManager != null) {
          stmt.bindLong(12, _tmpManager.getUserId());
          if (_tmpManager.getUserName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpManager.getUserName());
          }
          if (_tmpManager.getAvatar() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpManager.getAvatar());
          }
        } else {
          // An absent manager writes NULL to all three manager columns. The readers treat exactly
          // this all-NULL pattern as a null manager.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // The first milestone fills parameters 15 to 20. The last and current milestones repeat
        // the same six-column layout at 21 to 26 and at 27 to 32.
        final PortfolioProjectMilestone _tmpFirstMilestone = value.getFirstMilestone();
        if (_tmpFirstMilestone != null) {
          stmt.bindLong(15, _tmpFirstMilestone.getId());
          // The milestone's own portfolioItemId goes to a separate column from the row's
          // portfolioItemId in parameter 1. Nothing in this binding requires the two to be equal.
          stmt.bindLong(16, _tmpFirstMilestone.getPortfolioItemId());
          final int _tmp_1;
          // The boolean becomes 1 or 0 because SQLite has no boolean type; the readers map any
          // non-zero value back to true. A present milestone therefore always writes a non-NULL
          // achieved column.
          _tmp_1 = _tmpFirstMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(17, _tmp_1);
          final Long _tmp_2;
          _tmp_2 = __converters.toLong(_tmpFirstMilestone.getDate());
          if (_tmp_2 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_2);
          }
          if (_tmpFirstMilestone.getName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFirstMilestone.getName());
          }
          if (_tmpFirstMilestone.getIcon() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFirstMilestone.getIcon());
          }
        } else {
          // A null first milestone leaves all six of its columns NULL, including achieved, which a
          // present milestone always fills with 0 or 1.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Same six-field layout as the first milestone, shifted to parameters 21 to 26 for the
        // last_milestone columns.
        final PortfolioProjectMilestone _tmpLastMilestone = value.getLastMilestone();
        if (_tmpLastMilestone != null) {
          stmt.bindLong(21, _tmpLastMilestone.getId());
          stmt.bindLong(22, _tmpLastMilestone.getPortfolioItemId());
          final int _tmp_3;
          _tmp_3 = _tmpLastMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(23, _tmp_3);
          final Long _tmp_4;
          _tmp_4 = __converters.toLong(_tmpLastMilestone.getDate());
          if (_tmp_4 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_4);
          }
          if (_tmpLastMilestone.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpLastMilestone.getName());
          }
          if (_tmpLastMilestone.getIcon() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpLastMilestone.getIcon());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Same layout again at parameters 27 to 32 for the current_milestone columns, the final
        // entries in the column list.
        final PortfolioProjectMilestone _tmpCurrentMilestone = value.getCurrentMilestone();
        if (_tmpCurrentMilestone != null) {
          stmt.bindLong(27, _tmpCurrentMilestone.getId());
          stmt.bindLong(28, _tmpCurrentMilestone.getPortfolioItemId());
          final int _tmp_5;
          _tmp_5 = _tmpCurrentMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(29, _tmp_5);
          final Long _tmp_6;
          _tmp_6 = __converters.toLong(_tmpCurrentMilestone.getDate());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_6);
          }
          if (_tmpCurrentMilestone.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCurrentMilestone.getName());
          }
          if (_tmpCurrentMilestone.getIcon() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCurrentMilestone.getIcon());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Removes one row per entity. handle and handleMultiple run this statement once for each
    // project passed in.
    this.__deletionAdapterOfPortfolioProject = new EntityDeletionOrUpdateAdapter<PortfolioProject>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is portfolioItemId and parameter 2 is portfolioId, the reverse of the get
        // query's order. The bind below must follow this SQL, not the argument order of get.
        return "DELETE FROM `PortfolioProject` WHERE `portfolioItemId` = ? AND `portfolioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioProject value) {
        // For example, a project with portfolioItemId 42 in portfolio 7 binds 42 and then 7. That
        // deletes only the one row, even when other portfolios also hold an item 42.
        stmt.bindLong(1, value.getPortfolioItemId());
        stmt.bindLong(2, value.getPortfolioId());
      }
    };
    // Parameters 1 to 32 repeat the insert binding exactly, and parameters 33 and 34 carry the key
    // for the WHERE clause. The two bind methods must stay identical for their first 32 positions.
    this.__updateAdapterOfPortfolioProject = new EntityDeletionOrUpdateAdapter<PortfolioProject>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo just this statement and throw. The exception
        // then escapes update before setTransactionSuccessful, so endTransaction rolls the whole
        // call back.
        return "UPDATE OR ABORT `PortfolioProject` SET `portfolioItemId` = ?,`portfolioId` = ?,`projectId` = ?,`name` = ?,`description` = ?,`logotype` = ?,`status` = ?,`deviation` = ?,`priority` = ?,`visibleKpis` = ?,`lastReported` = ?,`manageruserId` = ?,`manageruserName` = ?,`manageravatar` = ?,`first_milestoneid` = ?,`first_milestoneportfolioItemId` = ?,`first_milestoneachieved` = ?,`first_milestonedate` = ?,`first_milestonename` = ?,`first_milestoneicon` = ?,`last_milestoneid` = ?,`last_milestoneportfolioItemId` = ?,`last_milestoneachieved` = ?,`last_milestonedate` = ?,`last_milestonename` = ?,`last_milestoneicon` = ?,`current_milestoneid` = ?,`current_milestoneportfolioItemId` = ?,`current_milestoneachieved` = ?,`current_milestonedate` = ?,`current_milestonename` = ?,`current_milestoneicon` = ? WHERE `portfolioItemId` = ? AND `portfolioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioProject value) {
        // Parameters 1 and 2 set the key columns to the same values that parameters 33 and 34
        // match on, so an update never moves a row to a different key.
        stmt.bindLong(1, value.getPortfolioItemId());
        stmt.bindLong(2, value.getPortfolioId());
        stmt.bindLong(3, value.getProjectId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getLogotype() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogotype());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        stmt.bindLong(8, value.getDeviation());
        stmt.bindLong(9, value.getPriority());
        stmt.bindLong(10, value.getVisibleKpis());
        final Long _tmp;
        _tmp = __converters.toLong(value.getLastReported());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final SimpleUser _tmpManager = value.getManager();
        if (_tmpManager != null) {
          stmt.bindLong(12, _tmpManager.getUserId());
          if (_tmpManager.getUserName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpManager.getUserName());
          }
          if (_tmpManager.getAvatar() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpManager.getAvatar());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final PortfolioProjectMilestone _tmpFirstMilestone = value.getFirstMilestone();
        if (_tmpFirstMilestone != null) {
          stmt.bindLong(15, _tmpFirstMilestone.getId());
          stmt.bindLong(16, _tmpFirstMilestone.getPortfolioItemId());
          final int _tmp_1;
          _tmp_1 = _tmpFirstMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(17, _tmp_1);
          final Long _tmp_2;
          _tmp_2 = __converters.toLong(_tmpFirstMilestone.getDate());
          if (_tmp_2 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_2);
          }
          if (_tmpFirstMilestone.getName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFirstMilestone.getName());
          }
          if (_tmpFirstMilestone.getIcon() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFirstMilestone.getIcon());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final PortfolioProjectMilestone _tmpLastMilestone = value.getLastMilestone();
        if (_tmpLastMilestone != null) {
          stmt.bindLong(21, _tmpLastMilestone.getId());
          stmt.bindLong(22, _tmpLastMilestone.getPortfolioItemId());
          final int _tmp_3;
          _tmp_3 = _tmpLastMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(23, _tmp_3);
          final Long _tmp_4;
          _tmp_4 = __converters.toLong(_tmpLastMilestone.getDate());
          if (_tmp_4 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_4);
          }
          if (_tmpLastMilestone.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpLastMilestone.getName());
          }
          if (_tmpLastMilestone.getIcon() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpLastMilestone.getIcon());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final PortfolioProjectMilestone _tmpCurrentMilestone = value.getCurrentMilestone();
        if (_tmpCurrentMilestone != null) {
          stmt.bindLong(27, _tmpCurrentMilestone.getId());
          stmt.bindLong(28, _tmpCurrentMilestone.getPortfolioItemId());
          final int _tmp_5;
          _tmp_5 = _tmpCurrentMilestone.getAchieved() ? 1 : 0;
          stmt.bindLong(29, _tmp_5);
          final Long _tmp_6;
          _tmp_6 = __converters.toLong(_tmpCurrentMilestone.getDate());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_6);
          }
          if (_tmpCurrentMilestone.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCurrentMilestone.getName());
          }
          if (_tmpCurrentMilestone.getIcon() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCurrentMilestone.getIcon());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // The WHERE key comes from the same entity as the SET values. For example, item 42 in
        // portfolio 7 updates only the row with portfolioItemId 42 and portfolioId 7, and changes
        // nothing when no such row exists.
        stmt.bindLong(33, value.getPortfolioItemId());
        stmt.bindLong(34, value.getPortfolioId());
      }
    };
    // Has one placeholder, the portfolioId, which is bound fresh on each deleteForPortfolio call.
    this.__preparedStmtOfDeleteForPortfolio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PortfolioProject WHERE portfolioId = ?";
        return _query;
      }
    };
    // Has no placeholders, so the acquired statement can run without any binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PortfolioProject";
        return _query;
      }
    };
  }

  // Returns an empty list. The only converter this class uses is the Converters instance it
  // creates in __converters, so the database has none to supply to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Clears every row in one transaction and reports no count; the table itself stays in place.
  @Override
  public void deleteAll() {
    // Room throws here if a suspending, coroutine-based transaction is active on this thread,
    // instead of running the blocking delete inside it.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the release in the finally block
    // returns it even if the delete throws. Without that release, later calls would compile a
    // fresh statement each time instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The transaction makes the delete atomic, and it nests inside any transaction the caller
    // already has open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reaching this line is the only way the work commits. An exception from executeUpdateDelete
      // skips it, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction on both the success and the failure path before the statement is
      // handed back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every project of one portfolio. For example, deleteForPortfolio(7) removes all rows
  // with portfolioId 7, and a portfolio with no rows is a no-op, not an error.
  @Override
  public void deleteForPortfolio(final long portfolioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForPortfolio.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in the shared DELETE statement, and it is bound before the
    // transaction starts.
    _stmt.bindLong(_argIndex, portfolioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the delete for commit; the rows are actually removed only when endTransaction runs
      // after this mark.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement even when the delete failed, so the next deleteForPortfolio
      // call can reuse it.
      __preparedStmtOfDeleteForPortfolio.release(_stmt);
    }
  }

  // Looks up one project by portfolio id and item id, and returns null when no row matches. If
  // several rows matched, only the first row the cursor returns would be used.
  @Override
  public PortfolioProject get(final long portfolioId, final long portfolioItemId) {
    // The placeholders follow the method's parameter order: get(7, 42) binds 7 to portfolioId and
    // 42 to portfolioItemId.
    final String _sql = "SELECT * FROM PortfolioProject WHERE portfolioId = ? AND portfolioItemId = ?";
    // The 2 is the number of placeholders. The pooled query object is handed back with release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, portfolioId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, portfolioItemId);
    // The check runs after binding but before the query, so a call from inside a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for the cursor as it is, without a copy and without a
    // cancellation signal. The cursor must be closed afterwards, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than position, so the column order of SELECT * does not
      // matter. Any missing column makes getColumnIndexOrThrow throw before a single row is read.
      final int _cursorIndexOfPortfolioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioItemId");
      final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLogotype = CursorUtil.getColumnIndexOrThrow(_cursor, "logotype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfVisibleKpis = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleKpis");
      final int _cursorIndexOfLastReported = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReported");
      final int _cursorIndexOfManagerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserId");
      final int _cursorIndexOfManagerUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserName");
      final int _cursorIndexOfManagerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "manageravatar");
      // Embedded fields are found under prefixed names; for example, the first milestone's id is
      // stored in first_milestoneid. The _1 and _2 suffixes on the index variables only keep the
      // three milestones apart.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneid");
      final int _cursorIndexOfPortfolioItemId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneachieved");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonedate");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonename");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneicon");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneid");
      final int _cursorIndexOfPortfolioItemId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneachieved");
      final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonedate");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonename");
      final int _cursorIndexOfIcon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneicon");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneid");
      final int _cursorIndexOfPortfolioItemId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneachieved");
      final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonedate");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonename");
      final int _cursorIndexOfIcon_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneicon");
      // Assigned exactly once by one of the two branches below, so the method returns either a
      // mapped project or null.
      final PortfolioProject _result;
      // moveToFirst returns false for an empty result, which is how a missing project turns into a
      // null return value.
      if(_cursor.moveToFirst()) {
        final long _tmpPortfolioItemId;
        _tmpPortfolioItemId = _cursor.getLong(_cursorIndexOfPortfolioItemId);
        final long _tmpPortfolioId;
        _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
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
        final String _tmpLogotype;
        if (_cursor.isNull(_cursorIndexOfLogotype)) {
          _tmpLogotype = null;
        } else {
          _tmpLogotype = _cursor.getString(_cursorIndexOfLogotype);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpDeviation;
        // The integer columns are read with getInt and no null check.
        _tmpDeviation = _cursor.getInt(_cursorIndexOfDeviation);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpVisibleKpis;
        _tmpVisibleKpis = _cursor.getInt(_cursorIndexOfVisibleKpis);
        // The nullable column is read into a Long first so that NULL stays null; the primitive
        // long returned by getLong could not represent a missing date.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastReported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastReported);
        }
        final Date _tmpLastReported;
        // Conversion back to Date is left to __converters.toDate, the counterpart of the toLong
        // call used in the binders.
        _tmpLastReported = __converters.toDate(_tmp);
        final SimpleUser _tmpManager;
        // A SimpleUser is built only when at least one of the three manager columns is non-null.
        // All three NULL, the pattern written for an absent manager, gives a null manager.
        if (!(_cursor.isNull(_cursorIndexOfManagerUserId) && _cursor.isNull(_cursorIndexOfManagerUserName) && _cursor.isNull(_cursorIndexOfManagerAvatar))) {
          final long _tmpUserId;
          // userId is read without a null check, so a row where only the name or the avatar is set
          // still produces a SimpleUser.
          _tmpUserId = _cursor.getLong(_cursorIndexOfManagerUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfManagerUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfManagerUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfManagerAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfManagerAvatar);
          }
          _tmpManager = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpManager = null;
        }
        final PortfolioProjectMilestone _tmpFirstMilestone;
        // The first milestone follows the same rule across its six columns. A present milestone
        // always writes achieved as 0 or 1, so a stored milestone is never read back as null.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortfolioItemId_1) && _cursor.isNull(_cursorIndexOfAchieved) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPortfolioItemId_1;
          _tmpPortfolioItemId_1 = _cursor.getLong(_cursorIndexOfPortfolioItemId_1);
          final boolean _tmpAchieved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchieved);
          // Any non-zero value reads as true: a stored 1 gives true and a stored 0 gives false.
          _tmpAchieved = _tmp_1 != 0;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate;
          _tmpDate = __converters.toDate(_tmp_2);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          // Arguments go in the order id, portfolioItemId, achieved, date, name and icon, which
          // must match the PortfolioProjectMilestone constructor.
          _tmpFirstMilestone = new PortfolioProjectMilestone(_tmpId,_tmpPortfolioItemId_1,_tmpAchieved,_tmpDate,_tmpName_1,_tmpIcon);
        } else {
          _tmpFirstMilestone = null;
        }
        final PortfolioProjectMilestone _tmpLastMilestone;
        // The last milestone is rebuilt from its own six last_milestone columns under the same
        // all-NULL rule.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPortfolioItemId_2) && _cursor.isNull(_cursorIndexOfAchieved_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfIcon_1))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          final long _tmpPortfolioItemId_2;
          _tmpPortfolioItemId_2 = _cursor.getLong(_cursorIndexOfPortfolioItemId_2);
          final boolean _tmpAchieved_1;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAchieved_1);
          _tmpAchieved_1 = _tmp_3 != 0;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDate_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfDate_1);
          }
          final Date _tmpDate_1;
          _tmpDate_1 = __converters.toDate(_tmp_4);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfName_2)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          }
          final String _tmpIcon_1;
          if (_cursor.isNull(_cursorIndexOfIcon_1)) {
            _tmpIcon_1 = null;
          } else {
            _tmpIcon_1 = _cursor.getString(_cursorIndexOfIcon_1);
          }
          _tmpLastMilestone = new PortfolioProjectMilestone(_tmpId_1,_tmpPortfolioItemId_2,_tmpAchieved_1,_tmpDate_1,_tmpName_2,_tmpIcon_1);
        } else {
          _tmpLastMilestone = null;
        }
        final PortfolioProjectMilestone _tmpCurrentMilestone;
        // The current milestone follows the same rule over the current_milestone columns.
        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfPortfolioItemId_3) && _cursor.isNull(_cursorIndexOfAchieved_2) && _cursor.isNull(_cursorIndexOfDate_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfIcon_2))) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
          final long _tmpPortfolioItemId_3;
          _tmpPortfolioItemId_3 = _cursor.getLong(_cursorIndexOfPortfolioItemId_3);
          final boolean _tmpAchieved_2;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfAchieved_2);
          _tmpAchieved_2 = _tmp_5 != 0;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfDate_2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfDate_2);
          }
          final Date _tmpDate_2;
          _tmpDate_2 = __converters.toDate(_tmp_6);
          final String _tmpName_3;
          if (_cursor.isNull(_cursorIndexOfName_3)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
          }
          final String _tmpIcon_2;
          if (_cursor.isNull(_cursorIndexOfIcon_2)) {
            _tmpIcon_2 = null;
          } else {
            _tmpIcon_2 = _cursor.getString(_cursorIndexOfIcon_2);
          }
          _tmpCurrentMilestone = new PortfolioProjectMilestone(_tmpId_2,_tmpPortfolioItemId_3,_tmpAchieved_2,_tmpDate_2,_tmpName_3,_tmpIcon_2);
        } else {
          _tmpCurrentMilestone = null;
        }
        // The fifteen arguments follow the PortfolioProject constructor order. Any change to that
        // order must be mirrored here and in getAll and getList.
        _result = new PortfolioProject(_tmpPortfolioItemId,_tmpPortfolioId,_tmpProjectId,_tmpName,_tmpDescription,_tmpLogotype,_tmpStatus,_tmpDeviation,_tmpPriority,_tmpVisibleKpis,_tmpLastReported,_tmpManager,_tmpFirstMilestone,_tmpLastMilestone,_tmpCurrentMilestone);
      } else {
        // Reached when the query matched no row; the caller receives null rather than an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even when mapping throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every project in the table with the same column mapping as get. The query has no ORDER
  // BY, so rows come back in whatever order SQLite returns them.
  @Override
  public List<PortfolioProject> getAll() {
    final String _sql = "SELECT * FROM PortfolioProject";
    // The query has no placeholders, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPortfolioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioItemId");
      final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLogotype = CursorUtil.getColumnIndexOrThrow(_cursor, "logotype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfVisibleKpis = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleKpis");
      final int _cursorIndexOfLastReported = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReported");
      final int _cursorIndexOfManagerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserId");
      final int _cursorIndexOfManagerUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserName");
      final int _cursorIndexOfManagerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "manageravatar");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneid");
      final int _cursorIndexOfPortfolioItemId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneachieved");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonedate");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonename");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneicon");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneid");
      final int _cursorIndexOfPortfolioItemId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneachieved");
      final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonedate");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonename");
      final int _cursorIndexOfIcon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneicon");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneid");
      final int _cursorIndexOfPortfolioItemId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneachieved");
      final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonedate");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonename");
      final int _cursorIndexOfIcon_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneicon");
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<PortfolioProject> _result = new ArrayList<PortfolioProject>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits and maps each row, including
      // the first, exactly once.
      while(_cursor.moveToNext()) {
        final PortfolioProject _item;
        final long _tmpPortfolioItemId;
        _tmpPortfolioItemId = _cursor.getLong(_cursorIndexOfPortfolioItemId);
        final long _tmpPortfolioId;
        _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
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
        final String _tmpLogotype;
        if (_cursor.isNull(_cursorIndexOfLogotype)) {
          _tmpLogotype = null;
        } else {
          _tmpLogotype = _cursor.getString(_cursorIndexOfLogotype);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpDeviation;
        _tmpDeviation = _cursor.getInt(_cursorIndexOfDeviation);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpVisibleKpis;
        _tmpVisibleKpis = _cursor.getInt(_cursorIndexOfVisibleKpis);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastReported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastReported);
        }
        final Date _tmpLastReported;
        _tmpLastReported = __converters.toDate(_tmp);
        final SimpleUser _tmpManager;
        // The same all-NULL test as in get decides, row by row, between a SimpleUser and null.
        if (!(_cursor.isNull(_cursorIndexOfManagerUserId) && _cursor.isNull(_cursorIndexOfManagerUserName) && _cursor.isNull(_cursorIndexOfManagerAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfManagerUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfManagerUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfManagerUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfManagerAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfManagerAvatar);
          }
          _tmpManager = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpManager = null;
        }
        final PortfolioProjectMilestone _tmpFirstMilestone;
        // Per-row milestone mapping is identical to get. Any change to the milestone columns has
        // to be made in all three read methods.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortfolioItemId_1) && _cursor.isNull(_cursorIndexOfAchieved) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPortfolioItemId_1;
          _tmpPortfolioItemId_1 = _cursor.getLong(_cursorIndexOfPortfolioItemId_1);
          final boolean _tmpAchieved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchieved);
          _tmpAchieved = _tmp_1 != 0;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate;
          _tmpDate = __converters.toDate(_tmp_2);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _tmpFirstMilestone = new PortfolioProjectMilestone(_tmpId,_tmpPortfolioItemId_1,_tmpAchieved,_tmpDate,_tmpName_1,_tmpIcon);
        } else {
          _tmpFirstMilestone = null;
        }
        final PortfolioProjectMilestone _tmpLastMilestone;
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPortfolioItemId_2) && _cursor.isNull(_cursorIndexOfAchieved_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfIcon_1))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          final long _tmpPortfolioItemId_2;
          _tmpPortfolioItemId_2 = _cursor.getLong(_cursorIndexOfPortfolioItemId_2);
          final boolean _tmpAchieved_1;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAchieved_1);
          _tmpAchieved_1 = _tmp_3 != 0;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDate_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfDate_1);
          }
          final Date _tmpDate_1;
          _tmpDate_1 = __converters.toDate(_tmp_4);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfName_2)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          }
          final String _tmpIcon_1;
          if (_cursor.isNull(_cursorIndexOfIcon_1)) {
            _tmpIcon_1 = null;
          } else {
            _tmpIcon_1 = _cursor.getString(_cursorIndexOfIcon_1);
          }
          _tmpLastMilestone = new PortfolioProjectMilestone(_tmpId_1,_tmpPortfolioItemId_2,_tmpAchieved_1,_tmpDate_1,_tmpName_2,_tmpIcon_1);
        } else {
          _tmpLastMilestone = null;
        }
        final PortfolioProjectMilestone _tmpCurrentMilestone;
        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfPortfolioItemId_3) && _cursor.isNull(_cursorIndexOfAchieved_2) && _cursor.isNull(_cursorIndexOfDate_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfIcon_2))) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
          final long _tmpPortfolioItemId_3;
          _tmpPortfolioItemId_3 = _cursor.getLong(_cursorIndexOfPortfolioItemId_3);
          final boolean _tmpAchieved_2;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfAchieved_2);
          _tmpAchieved_2 = _tmp_5 != 0;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfDate_2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfDate_2);
          }
          final Date _tmpDate_2;
          _tmpDate_2 = __converters.toDate(_tmp_6);
          final String _tmpName_3;
          if (_cursor.isNull(_cursorIndexOfName_3)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
          }
          final String _tmpIcon_2;
          if (_cursor.isNull(_cursorIndexOfIcon_2)) {
            _tmpIcon_2 = null;
          } else {
            _tmpIcon_2 = _cursor.getString(_cursorIndexOfIcon_2);
          }
          _tmpCurrentMilestone = new PortfolioProjectMilestone(_tmpId_2,_tmpPortfolioItemId_3,_tmpAchieved_2,_tmpDate_2,_tmpName_3,_tmpIcon_2);
        } else {
          _tmpCurrentMilestone = null;
        }
        // Each mapped project is appended in cursor order.
        _item = new PortfolioProject(_tmpPortfolioItemId,_tmpPortfolioId,_tmpProjectId,_tmpName,_tmpDescription,_tmpLogotype,_tmpStatus,_tmpDeviation,_tmpPriority,_tmpVisibleKpis,_tmpLastReported,_tmpManager,_tmpFirstMilestone,_tmpLastMilestone,_tmpCurrentMilestone);
        _result.add(_item);
      }
      // Returns a new ArrayList built by this call.
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the projects of one portfolio. For example, getList(7) returns every row with
  // portfolioId 7, or an empty list when there are none.
  @Override
  public List<PortfolioProject> getList(final long portfolioId) {
    final String _sql = "SELECT * FROM PortfolioProject WHERE portfolioId = ?";
    // Has one placeholder, which is bound to portfolioId just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, portfolioId);
    __db.assertNotSuspendingTransaction();
    // The cursor is obtained the same way as in get and getAll, and it is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPortfolioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioItemId");
      final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLogotype = CursorUtil.getColumnIndexOrThrow(_cursor, "logotype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeviation = CursorUtil.getColumnIndexOrThrow(_cursor, "deviation");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfVisibleKpis = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleKpis");
      final int _cursorIndexOfLastReported = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReported");
      final int _cursorIndexOfManagerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserId");
      final int _cursorIndexOfManagerUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "manageruserName");
      final int _cursorIndexOfManagerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "manageravatar");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneid");
      final int _cursorIndexOfPortfolioItemId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneachieved");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonedate");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestonename");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "first_milestoneicon");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneid");
      final int _cursorIndexOfPortfolioItemId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneachieved");
      final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonedate");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestonename");
      final int _cursorIndexOfIcon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_milestoneicon");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneid");
      final int _cursorIndexOfPortfolioItemId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneportfolioItemId");
      final int _cursorIndexOfAchieved_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneachieved");
      final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonedate");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestonename");
      final int _cursorIndexOfIcon_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_milestoneicon");
      // Sized from the row count, as in getAll.
      final List<PortfolioProject> _result = new ArrayList<PortfolioProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PortfolioProject _item;
        final long _tmpPortfolioItemId;
        _tmpPortfolioItemId = _cursor.getLong(_cursorIndexOfPortfolioItemId);
        final long _tmpPortfolioId;
        _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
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
        final String _tmpLogotype;
        if (_cursor.isNull(_cursorIndexOfLogotype)) {
          _tmpLogotype = null;
        } else {
          _tmpLogotype = _cursor.getString(_cursorIndexOfLogotype);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpDeviation;
        _tmpDeviation = _cursor.getInt(_cursorIndexOfDeviation);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpVisibleKpis;
        _tmpVisibleKpis = _cursor.getInt(_cursorIndexOfVisibleKpis);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastReported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastReported);
        }
        final Date _tmpLastReported;
        _tmpLastReported = __converters.toDate(_tmp);
        final SimpleUser _tmpManager;
        // The manager is rebuilt under the same rule as in get and getAll.
        if (!(_cursor.isNull(_cursorIndexOfManagerUserId) && _cursor.isNull(_cursorIndexOfManagerUserName) && _cursor.isNull(_cursorIndexOfManagerAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfManagerUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfManagerUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfManagerUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfManagerAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfManagerAvatar);
          }
          _tmpManager = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpManager = null;
        }
        final PortfolioProjectMilestone _tmpFirstMilestone;
        // The first milestone is rebuilt under the same six-column rule.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPortfolioItemId_1) && _cursor.isNull(_cursorIndexOfAchieved) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPortfolioItemId_1;
          _tmpPortfolioItemId_1 = _cursor.getLong(_cursorIndexOfPortfolioItemId_1);
          final boolean _tmpAchieved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAchieved);
          _tmpAchieved = _tmp_1 != 0;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate;
          _tmpDate = __converters.toDate(_tmp_2);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _tmpFirstMilestone = new PortfolioProjectMilestone(_tmpId,_tmpPortfolioItemId_1,_tmpAchieved,_tmpDate,_tmpName_1,_tmpIcon);
        } else {
          _tmpFirstMilestone = null;
        }
        final PortfolioProjectMilestone _tmpLastMilestone;
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPortfolioItemId_2) && _cursor.isNull(_cursorIndexOfAchieved_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfIcon_1))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          final long _tmpPortfolioItemId_2;
          _tmpPortfolioItemId_2 = _cursor.getLong(_cursorIndexOfPortfolioItemId_2);
          final boolean _tmpAchieved_1;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAchieved_1);
          _tmpAchieved_1 = _tmp_3 != 0;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDate_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfDate_1);
          }
          final Date _tmpDate_1;
          _tmpDate_1 = __converters.toDate(_tmp_4);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfName_2)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          }
          final String _tmpIcon_1;
          if (_cursor.isNull(_cursorIndexOfIcon_1)) {
            _tmpIcon_1 = null;
          } else {
            _tmpIcon_1 = _cursor.getString(_cursorIndexOfIcon_1);
          }
          _tmpLastMilestone = new PortfolioProjectMilestone(_tmpId_1,_tmpPortfolioItemId_2,_tmpAchieved_1,_tmpDate_1,_tmpName_2,_tmpIcon_1);
        } else {
          _tmpLastMilestone = null;
        }
        final PortfolioProjectMilestone _tmpCurrentMilestone;
        if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfPortfolioItemId_3) && _cursor.isNull(_cursorIndexOfAchieved_2) && _cursor.isNull(_cursorIndexOfDate_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfIcon_2))) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
          final long _tmpPortfolioItemId_3;
          _tmpPortfolioItemId_3 = _cursor.getLong(_cursorIndexOfPortfolioItemId_3);
          final boolean _tmpAchieved_2;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfAchieved_2);
          _tmpAchieved_2 = _tmp_5 != 0;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfDate_2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfDate_2);
          }
          final Date _tmpDate_2;
          _tmpDate_2 = __converters.toDate(_tmp_6);
          final String _tmpName_3;
          if (_cursor.isNull(_cursorIndexOfName_3)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
          }
          final String _tmpIcon_2;
          if (_cursor.isNull(_cursorIndexOfIcon_2)) {
            _tmpIcon_2 = null;
          } else {
            _tmpIcon_2 = _cursor.getString(_cursorIndexOfIcon_2);
          }
          _tmpCurrentMilestone = new PortfolioProjectMilestone(_tmpId_2,_tmpPortfolioItemId_3,_tmpAchieved_2,_tmpDate_2,_tmpName_3,_tmpIcon_2);
        } else {
          _tmpCurrentMilestone = null;
        }
        // Uses the same constructor order as in get and getAll.
        _item = new PortfolioProject(_tmpPortfolioItemId,_tmpPortfolioId,_tmpProjectId,_tmpName,_tmpDescription,_tmpLogotype,_tmpStatus,_tmpDeviation,_tmpPriority,_tmpVisibleKpis,_tmpLastReported,_tmpManager,_tmpFirstMilestone,_tmpLastMilestone,_tmpCurrentMilestone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query so that later calls can reuse it.
      _statement.release();
    }
  }

  // Runs the interface's default replaceForPortfolio body inside one transaction, so whatever
  // writes that body makes through this DAO commit together or not at all.
  @Override
  public void replaceForPortfolio(ApiPortfolio portfolio, List<ApiPortfolioProject> items) {
    // Any transactions the default body opens through this DAO's write methods nest inside this
    // one.
    __db.beginTransaction();
    try {
      // Passes this instance as the receiver, so the default body's calls reach the methods of
      // this class.
      PortfolioProjectDao.DefaultImpls.replaceForPortfolio(this, portfolio, items);
      // Reached only when the default body returns normally. An exception skips this line, and
      // endTransaction then rolls back everything done since beginTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed project by its key in a single transaction. An empty list deletes nothing,
  // but the transaction is still opened and committed.
  @Override
  public void delete(final List<? extends PortfolioProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any single delete throws, the deletes already run in this call roll back along with the
      // rest.
      __deletionAdapterOfPortfolioProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every listed project in one transaction, so a failure partway leaves none
  // of them written.
  @Override
  public void insert(final List<? extends PortfolioProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once for each project and returns no ids.
      __insertionAdapterOfPortfolioProject.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed project by its key in one transaction. Projects with no matching row are
  // skipped without error.
  @Override
  public void update(final List<? extends PortfolioProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT once for each project; the total row count it returns is
      // discarded here.
      __updateAdapterOfPortfolioProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a single project by its key. Deleting a project that is not stored changes nothing and
  // does not throw.
  @Override
  public void delete(final PortfolioProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded.
      __deletionAdapterOfPortfolioProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one project and returns the SQLite rowid of the written row.
  @Override
  public long insert(final PortfolioProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a replaced project is written as a new row, so the returned rowid can
      // differ from the rowid the old row had.
      long _result = __insertionAdapterOfPortfolioProject.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // The id is returned from inside the try block, so the finally block still ends the
      // transaction after the commit mark.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one project by its key. A project with no stored row leaves the table unchanged.
  @Override
  public void update(final PortfolioProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded, so the caller cannot tell whether
      // a row matched.
      __updateAdapterOfPortfolioProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
