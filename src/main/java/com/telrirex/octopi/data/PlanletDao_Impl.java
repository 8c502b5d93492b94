/*
 * Stores and loads planning items (Planlet), their links (PlanletDependency) and their change
 * records (PlanletHistory) in a Room SQLite database, turning objects into table rows and back.
 * Writes go through insert, delete and update adapters or through shared prepared statements built
 * once in the constructor. Each write runs in its own transaction that either commits in full or
 * rolls back. Reads acquire a pooled query, walk a cursor and build Planlet or PlanletDependency
 * objects column by column. The multi-step replace and getNextWbsId operations run the interface's
 * default bodies inside one outer transaction, and those bodies call back into this class. All
 * code paths share the one database handle and the one Converters instance, which maps Date values
 * to and from the Long stored in startDate and endDate.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;
import android.util.LongSparseArray;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiAttachment;
import com.telrirex.octopi.sync.api_models.ApiCardsOnActivityStats;
import com.telrirex.octopi.sync.api_models.ApiPlanlet;
import com.telrirex.octopi.sync.api_models.ApiPlanletDependency;
import com.telrirex.octopi.sync.api_models.ApiPlanletHistory;
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every write method here ends its transaction in a finally block, so a thrown exception leaves
 * the database as it was before the call. Any statement it holds is returned to its pool in the
 * same block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanletDao_Impl implements PlanletDao {
  // The database that every adapter, shared statement and query in this class is bound to.
  // Transactions are begun and ended on it directly rather than through a helper.
  private final RoomDatabase __db;

  // Writes all 21 Planlet columns with INSERT OR REPLACE. Inserting a Planlet whose id is already
  // stored replaces that row instead of failing on the key conflict.
  private final EntityInsertionAdapter<Planlet> __insertionAdapterOfPlanlet;

  // One instance serves both binding and reading. toLong turns a Date into the Long kept in
  // startDate and endDate, and toDate turns the stored Long back. A null from toLong is bound as
  // SQL NULL.
  private final Converters __converters = new Converters();

  // Inserts dependency rows with INSERT OR REPLACE. Its SQL turns an id of 0 into NULL before the
  // row is stored.
  private final EntityInsertionAdapter<PlanletDependency> __insertionAdapterOfPlanletDependency;

  // Inserts history rows keyed by their string id. A row with the same key is replaced rather than
  // rejected.
  private final EntityInsertionAdapter<PlanletHistory> __insertionAdapterOfPlanletHistory;

  // Deletes by id only: no other field of the passed Planlet affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<Planlet> __deletionAdapterOfPlanlet;

  // Rewrites every column of the row whose id matches the object's id. It uses UPDATE OR ABORT, so
  // a constraint conflict aborts that statement instead of replacing a different row.
  private final EntityDeletionOrUpdateAdapter<Planlet> __updateAdapterOfPlanlet;

  // Holds the compiled single-row delete by id. It is taken with acquire and must be handed back
  // with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Holds the compiled delete of every Planlet row that belongs to one project.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  // Holds the compiled update that changes only duration and endDate of one Planlet.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  // Holds the compiled delete of every dependency row that belongs to one project.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDependencies;

  // Holds the compiled delete of every history row that belongs to one planlet.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistories;

  // Only builds the adapters and statement holders; no SQL runs here. Each holder supplies its SQL
  // text through createQuery for later use.
  public PlanletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanlet = new EntityInsertionAdapter<Planlet>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders follow the column list in order, and the bind method below fills
        // them by index 1 to 21. Adding or reordering a column means changing both in step.
        return "INSERT OR REPLACE INTO `Planlet` (`id`,`projectId`,`boardId`,`wbsId`,`name`,`description`,`startDate`,`endDate`,`category`,`kind`,`grouping`,`state`,`isParent`,`reportedTime`,`estimatedTime`,`externalPlanletId`,`numAttachedCards`,`numAttachedCardsDone`,`parentId`,`locked`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Planlet value) {
        // The id is bound as a plain long and never as NULL. An id of 0 is therefore stored as 0
        // here, unlike in the dependency insert further down.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        // Nullable fields get bindNull when their value is null, so the column holds SQL NULL
        // instead of a number or text. The same pattern repeats for wbsId, name, description and
        // externalPlanletId.
        if (value.getBoardId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBoardId());
        }
        if (value.getWbsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWbsId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Dates are not stored directly: Converters.toLong produces the Long to store, and a null
        // result leaves column 7 NULL. endDate follows the same path at index 8.
        final Long _tmp = __converters.toLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converters.toLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // category, kind, grouping and state are primitive ints, so they are always bound as
        // numbers and never as NULL.
        stmt.bindLong(9, value.getCategory());
        stmt.bindLong(10, value.getKind());
        stmt.bindLong(11, value.getGrouping());
        stmt.bindLong(12, value.getState());
        // Booleans are stored as 1 for true and 0 for false. The read paths turn any non-zero
        // value back into true.
        final int _tmp_2 = value.isParent() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getReportedTime());
        stmt.bindLong(15, value.getEstimatedTime());
        if (value.getExternalPlanletId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getExternalPlanletId());
        }
        stmt.bindLong(17, value.getNumAttachedCards());
        stmt.bindLong(18, value.getNumAttachedCardsDone());
        // parentId is always bound as a number and never as NULL. getTopParents selects rows where
        // this value is 0.
        stmt.bindLong(19, value.getParentId());
        final int _tmp_3 = value.getLocked() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        stmt.bindLong(21, value.getDuration());
      }
    };
    this.__insertionAdapterOfPlanletDependency = new EntityInsertionAdapter<PlanletDependency>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL whenever the bound id is 0, and any other id unchanged. For
        // example, id 0 puts NULL in the id column, while id 12 stores 12. What NULL becomes then
        // depends on how the table declares id.
        return "INSERT OR REPLACE INTO `PlanletDependency` (`id`,`projectId`,`toId`,`fromId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanletDependency value) {
        // The id is bound as a long here, while getDependencies reads it back with getInt into an
        // int field.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getToId());
        stmt.bindLong(4, value.getFromId());
      }
    };
    this.__insertionAdapterOfPlanletHistory = new EntityInsertionAdapter<PlanletHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlanletHistory` (`id`,`planletId`,`timeStamp`,`action`,`userVerbose`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanletHistory value) {
        // The history key is a String and may be null; in that case NULL is bound for the key
        // column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPlanletId());
        // timeStamp is a primitive long and is always bound, never NULL.
        stmt.bindLong(3, value.getTimeStamp());
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getUserVerbose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserVerbose());
        }
      }
    };
    this.__deletionAdapterOfPlanlet = new EntityDeletionOrUpdateAdapter<Planlet>(__db) {
      @Override
      public String createQuery() {
        // Only the key matters for removal. Passing a Planlet whose id is not stored deletes
        // nothing and raises no error.
        return "DELETE FROM `Planlet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Planlet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlanlet = new EntityDeletionOrUpdateAdapter<Planlet>(__db) {
      @Override
      public String createQuery() {
        // There are 22 placeholders: 21 SET values in column order, then the id in the WHERE
        // clause.
        return "UPDATE OR ABORT `Planlet` SET `id` = ?,`projectId` = ?,`boardId` = ?,`wbsId` = ?,`name` = ?,`description` = ?,`startDate` = ?,`endDate` = ?,`category` = ?,`kind` = ?,`grouping` = ?,`state` = ?,`isParent` = ?,`reportedTime` = ?,`estimatedTime` = ?,`externalPlanletId` = ?,`numAttachedCards` = ?,`numAttachedCardsDone` = ?,`parentId` = ?,`locked` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Planlet value) {
        // Position 1 sets id from the same getter that position 22 uses to find the row, so the
        // key is written back unchanged.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getBoardId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBoardId());
        }
        if (value.getWbsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWbsId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Dates go through the same Converters.toLong path as on insert, so a stored value
        // round-trips through both write paths alike.
        final Long _tmp = __converters.toLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converters.toLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.getCategory());
        stmt.bindLong(10, value.getKind());
        stmt.bindLong(11, value.getGrouping());
        stmt.bindLong(12, value.getState());
        final int _tmp_2 = value.isParent() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getReportedTime());
        stmt.bindLong(15, value.getEstimatedTime());
        if (value.getExternalPlanletId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getExternalPlanletId());
        }
        stmt.bindLong(17, value.getNumAttachedCards());
        stmt.bindLong(18, value.getNumAttachedCardsDone());
        stmt.bindLong(19, value.getParentId());
        final int _tmp_3 = value.getLocked() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        stmt.bindLong(21, value.getDuration());
        // This binds the WHERE key. A Planlet whose id has no stored row matches nothing, and the
        // update changes no rows.
        stmt.bindLong(22, value.getId());
      }
    };
    // Each SharedSQLiteStatement below compiles its SQL once and hands the same statement to later
    // callers. This avoids recompiling on every delete or update.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary id, so at most the row with that id is removed.
        final String _query = "DELETE FROM Planlet WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only Planlet rows. Dependencies and histories are cleared by their own
        // statements and are left in place here.
        final String _query = "DELETE FROM Planlet WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only duration and endDate change; every other column of the row keeps its stored value.
        // The placeholder order is duration, endDate, id.
        final String _query = "UPDATE Planlet SET duration = ?, endDate = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDependencies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Dependencies are cleared per project, not per planlet, so every link in that project
        // goes at once.
        final String _query = "DELETE FROM PlanletDependency WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Histories are cleared per planlet. Other planlets' records in the same project stay in
        // place.
        final String _query = "DELETE FROM PlanletHistory WHERE planletId = ?";
        return _query;
      }
    };
  }

  // Inserts every Planlet in the list inside one transaction. If any insert throws,
  // setTransactionSuccessful is never reached, and endTransaction rolls back the rows already
  // written. An empty list commits with no change.
  @Override
  public void insert(final List<? extends Planlet> planlets) {
    // Room's check that this blocking call is not made inside a coroutine-based transaction. The
    // call fails here before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE applies to each element, so two list entries with the same id leave only
      // the later one stored.
      __insertionAdapterOfPlanlet.insert(planlets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each Planlet by its id in one transaction. Ids that are not stored are skipped without
  // error.
  @Override
  public void delete(List<? extends Planlet> planlets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were affected, but this method drops that count.
      __deletionAdapterOfPlanlet.handleMultiple(planlets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every listed Planlet by id in one transaction. A conflict in any row aborts the
  // statement, the exception skips setTransactionSuccessful, and no row from the list stays
  // changed.
  @Override
  public void update(List<? extends Planlet> planlets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanlet.handleMultiple(planlets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching this Planlet's id. It does the same work as delete(long) but goes
  // through the entity adapter.
  @Override
  public void delete(Planlet planlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlanlet.handle(planlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one Planlet and returns the row id from insertAndReturnId. Because the id
  // column is always bound, the returned id follows the stored key.
  @Override
  public long insert(Planlet planlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPlanlet.insertAndReturnId(planlet);
      __db.setTransactionSuccessful();
      // The result is returned before endTransaction runs, but the finally block still runs first,
      // so the commit happens before the caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one Planlet by id. If no stored row matches, nothing changes, and no error reaches the
  // caller.
  @Override
  public void update(Planlet planlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanlet.handle(planlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id using the shared statement. Binding happens before the transaction starts, and
  // the statement is released only after the transaction has ended.
  @Override
  public void delete(long planletId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The matching release must run on every
    // path, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Every call rebinds the single argument, so a value left from an earlier use does not leak
    // into this delete.
    _stmt.bindLong(_argIndex, planletId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. Deleting an id that is not stored succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and inside finally, so the statement returns to the
      // holder even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every Planlet row whose projectId matches, in one statement and one transaction. A
  // project with no rows is a no-op.
  @Override
  public void deleteForProject(long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  // Sets duration and endDate on one row. For example, updateDuration(42, 5, someDate) writes
  // duration 5 and the Converters value of someDate to row 42. Passing a null endDate clears the
  // column to NULL.
  @Override
  public void updateDuration(long planletId, int duration, java.util.Date endDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
    int _argIndex = 1;
    // duration is an int and is widened to long for binding at position 1.
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 2;
    // endDate is converted the same way the adapters convert startDate and endDate, so all three
    // write paths store dates alike.
    final Long _tmp = __converters.toLong(endDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The row key goes last because it fills the WHERE placeholder after the two SET values.
    _stmt.bindLong(_argIndex, planletId);
    __db.beginTransaction();
    try {
      // If no row has this id, the update touches nothing, and the method still returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuration.release(_stmt);
    }
  }

  // Inserts all dependency links in one transaction. Each link with id 0 gets NULL in its id
  // column, as the adapter's SQL defines.
  @Override
  public void insertDependencies(final List<PlanletDependency> planletDependencies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanletDependency.insert(planletDependencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears every dependency of one project. It is kept separate from deleteForProject, so callers
  // decide whether links go along with the planlets.
  @Override
  public void deleteDependencies(long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDependencies.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      // The count of removed links is discarded. A project with no links commits an empty change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDependencies.release(_stmt);
    }
  }

  // Inserts history records in one transaction. A record whose key already exists replaces the
  // stored one.
  @Override
  public void insertHistories(final List<PlanletHistory> planletHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanletHistory.insert(planletHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears every history row of one planlet. It binds the planlet id, not a history key.
  @Override
  public void deleteHistories(long planletId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistories.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, planletId);
    __db.beginTransaction();
    try {
      // Removes all matching rows at once. There is no partial removal unless the statement itself
      // fails, and then the rollback restores them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistories.release(_stmt);
    }
  }

  // The following methods run the interface's default implementations inside a transaction.
  @Override
  public String getNextWbsId(long projectId, long parentId) {
    // Unlike the methods above, these wrappers do not call assertNotSuspendingTransaction before
    // starting. They open the transaction themselves and commit only when the default body returns
    // normally.
    __db.beginTransaction();
    try {
      // Passing this makes the default body's DAO calls run against this class. Their own begin
      // and end calls nest inside the outer transaction, so everything they read or write lands in
      // the same commit.
      String _result = PlanletDao.DefaultImpls.getNextWbsId(this, projectId, parentId);
      __db.setTransactionSuccessful();
      // The derived id is returned only after the finally block has ended the transaction. An
      // exception in the default body therefore rolls back and never returns a value.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(ApiPlanlet planlet, List<ApiPlanletMiniCard> miniCards, List<ApiAttachment> attachments) {
    // The replace combines several writes for one planlet and its cards and attachments. Wrapping
    // them here means a failure partway leaves none of them applied.
    __db.beginTransaction();
    try {
      // In Android's nested transactions, if any inner step ends without being marked successful,
      // the outermost transaction rolls back. An inner failure therefore undoes the earlier steps
      // too.
      PlanletDao.DefaultImpls.replace(this, planlet, miniCards, attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceDependencies(long projectId, List<ApiPlanletDependency> dependencies) {
    // It replaces one project's dependencies as a unit. Any clear and insert steps the default
    // body runs either both commit or both roll back.
    __db.beginTransaction();
    try {
      // The projectId and list pass through unchanged. How the list maps to stored rows is decided
      // by the default body, not here.
      PlanletDao.DefaultImpls.replaceDependencies(this, projectId, dependencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceHistories(long planletId, List<ApiPlanletHistory> histories) {
    // It replaces one planlet's histories as a unit, with the same all-or-nothing rule as the
    // other replace wrappers.
    __db.beginTransaction();
    try {
      // The planletId scopes the replacement. Histories of other planlets are outside this call.
      PlanletDao.DefaultImpls.replaceHistories(this, planletId, histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replacePlanlets(long projectId, List<ApiPlanlet> planlets, LongSparseArray<ApiCardsOnActivityStats> cardsOnActivityStats) {
    // It replaces a project's planlets together with their card statistics in one transaction. The
    // LongSparseArray passes through to the default body untouched.
    __db.beginTransaction();
    try {
      // If this throws, endTransaction in the finally block undoes every write the default body
      // made before the failure.
      PlanletDao.DefaultImpls.replacePlanlets(this, projectId, planlets, cardsOnActivityStats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads one Planlet by id, or returns null when no row matches. Reads do not open an explicit
  // transaction.
  @Override
  public Planlet get(long id) {
    final String _sql = "SELECT * FROM Planlet WHERE id = ?";
    // acquire takes a pooled query sized for one argument. The query must be released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The same suspending-transaction check as the writes. It runs after binding but before the
    // query executes.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement without copying the cursor and without a cancellation
    // signal. The returned cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before any row is read. If the result lacks a
      // named column, getColumnIndexOrThrow throws, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final Planlet _result;
      // Only the first row is used. The WHERE on id returns at most one row for a unique key, and
      // an empty result yields null instead of an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // The key is read as a primitive long without a null check, as are projectId,
        // reportedTime, estimatedTime and parentId.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        // Nullable columns are tested with isNull first, so a stored NULL becomes a Java null
        // instead of a default number.
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        // The stored Long is read first, with NULL mapped to null, and only then handed to
        // Converters.toDate. That keeps null handling out of the converter's input for missing
        // dates.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        // Any non-zero stored value reads as true; for example, 1 and 2 both give true, and only 0
        // gives false.
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        // locked uses the same non-zero rule as isParent, so the booleans written as 1 or 0
        // round-trip exactly.
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // The constructor arguments follow the table's column order. Changing the Planlet
        // constructor means reordering these arguments to match.
        _result = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen on every path,
      // including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every stored Planlet across all projects. With no ORDER BY, the row order is whatever
  // SQLite returns and is not guaranteed.
  @Override
  public List<Planlet> getAll() {
    final String _sql = "SELECT * FROM Planlet";
    // acquire takes zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is presized to the cursor's row count, so it never grows while rows are added.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      // A new cursor sits before the first row, so the first moveToNext lands on row one. An empty
      // table skips the loop and returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        // Date columns decode exactly as in get, so every reader returns the same Planlet for the
        // same row.
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      // The returned list is a new ArrayList owned by the caller. Changing it does not affect the
      // database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only direct children, meaning rows whose parentId equals the argument. Grandchildren
  // need further calls with each child's id.
  @Override
  public List<Planlet> getChildren(long parentId) {
    final String _sql = "SELECT * FROM Planlet WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound parentId is compared as a number. Passing 0 returns the same rows as getTopParents
    // without the project filter, so the list spans every project.
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // An id with no children gives an empty list rather than null.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // Each child is built with the same 21-argument constructor in column order, as in the
        // other readers.
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every dependency link of one project, in no guaranteed order.
  @Override
  public List<PlanletDependency> getDependencies(long projectId) {
    // This reads the PlanletDependency table, so only four column indexes are resolved instead of
    // the 21 Planlet columns.
    final String _sql = "SELECT * FROM PlanletDependency WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final List<PlanletDependency> _result = new ArrayList<PlanletDependency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanletDependency _item;
        final int _tmpId;
        // The id is read as an int to match the PlanletDependency constructor, although the insert
        // binds it as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpToId;
        // toId and fromId are read without null checks, because both are always bound as primitive
        // longs on insert.
        _tmpToId = _cursor.getLong(_cursorIndexOfToId);
        final long _tmpFromId;
        _tmpFromId = _cursor.getLong(_cursorIndexOfFromId);
        // The constructor order is id, projectId, toId, fromId, the same order the insert binds
        // them.
        _item = new PlanletDependency(_tmpId,_tmpProjectId,_tmpToId,_tmpFromId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every Planlet of one project, including top-level rows and all descendants, in no
  // guaranteed order.
  @Override
  public List<Planlet> getList(long projectId) {
    final String _sql = "SELECT * FROM Planlet WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The projectId is the only filter. A project with no rows gives an empty list.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is presized from the cursor count, as in the other list readers.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // Each row becomes one Planlet, and no rows are deduplicated or filtered further in Java.
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the Planlets at both ends of every dependency that touches planletId. The given
  // planlet itself appears once per such dependency. Take links (from 5 to 8) and (from 3 to 5)
  // with planletId 5: the rows are 5, 8, 3 and 5, in no fixed order.
  @Override
  public List<Planlet> getListForDependentPlanlet(long planletId) {
    // The WHERE clause picks links where the planlet is either end. The JOIN's OR then emits one
    // Planlet row per end, and only one row when fromId equals toId.
    final String _sql = "SELECT p.* FROM Planlet p JOIN PlanletDependency d on p.id = d.fromId OR p.id = d.toId WHERE d.fromId = ? OR d.toId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same id fills both placeholders, one for the fromId test and one for the toId test.
    _statement.bindLong(_argIndex, planletId);
    _argIndex = 2;
    // The second binding must match the first. Binding different values would select links by one
    // planlet's outgoing side and another's incoming side.
    _statement.bindLong(_argIndex, planletId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The presize uses the joined row count, which can exceed the number of distinct planlets
      // because repeats are kept.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // Each joined row yields its own Planlet object, so a planlet that repeats gives separate
        // but equal objects in the list.
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the Planlets placed on one board, leaving out rows whose state equals 1.
  @Override
  public List<Planlet> getListForBoard(long boardId) {
    // Rows with a NULL boardId never satisfy boardId = ?, so planlets without a board are never
    // returned here.
    final String _sql = "SELECT * FROM Planlet WHERE boardId = ? AND state != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only the board id is bound; the state filter is fixed in the SQL text.
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // A board whose rows all have state 1 returns an empty list.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // The state column is still read for each row, so callers get the stored value for every
        // state except 1.
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the Planlets of one project whose parentId is 0, in no guaranteed order.
  @Override
  public List<Planlet> getTopParents(long projectId) {
    // Both conditions must hold: a row with parentId 0 in another project is left out, and so is a
    // row in this project with any other parentId.
    final String _sql = "SELECT * FROM Planlet WHERE projectId = ? AND parentId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only projectId is bound; the parentId value of 0 is fixed in the SQL text.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
      final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
      final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
      final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
      final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is presized as in the other readers, and a project with no rows at parentId 0
      // gives an empty list.
      final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Planlet _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final Long _tmpBoardId;
        if (_cursor.isNull(_cursorIndexOfBoardId)) {
          _tmpBoardId = null;
        } else {
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        }
        final String _tmpWbsId;
        if (_cursor.isNull(_cursorIndexOfWbsId)) {
          _tmpWbsId = null;
        } else {
          _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
        }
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final java.util.Date _tmpStartDate;
        _tmpStartDate = __converters.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final java.util.Date _tmpEndDate;
        _tmpEndDate = __converters.toDate(_tmp_1);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
        final int _tmpGrouping;
        _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final boolean _tmpIsParent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_2 != 0;
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        final Long _tmpExternalPlanletId;
        if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
          _tmpExternalPlanletId = null;
        } else {
          _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
        }
        final int _tmpNumAttachedCards;
        _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
        final int _tmpNumAttachedCardsDone;
        _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        // Top-level rows decode exactly like the other readers, including date conversion and the
        // non-zero boolean rule.
        _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter classes are declared as required for this class. The
  // Converters instance used above is created directly in its field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
