/*
 * Stores and loads team-scoped assignment rows in the Room `TeamAssignment` table. On write, each
 * TeamAssignment and its nested Assignment, project, assigning user, assignee and meta values are
 * flattened into 22 columns; getList rebuilds them, turning all-NULL column groups back into null
 * nested objects. The constructor prepares three entity adapters (insert-or-replace, delete by
 * key, update by key) and one shared delete-by-team statement, all bound to the same database.
 * Each write method runs inside a transaction on that database, so a failure rolls the whole call
 * back. replace wraps the interface's default body in one such transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiAssignment;
import com.telrirex.octopi.sync.api_models.ApiAssignmentMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TeamAssignmentDao against a single RoomDatabase. Every adapter and statement it holds
 * is created once in the constructor and reused for the life of the object.
 */
public final class TeamAssignmentDao_Impl implements TeamAssignmentDao {
    /**
     * The database that every statement and transaction in this class runs against. Its
     * transactions are bound to the calling thread, so work done on one thread between begin and
     * end joins the same transaction.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE. A row whose teamId and assignment id already exist
     * is overwritten instead of causing a constraint failure.
     */
    private final EntityInsertionAdapter<TeamAssignment> __insertionAdapterOfTeamAssignment;

    /**
     * Converts DateTime values to Long column values and back. This one instance is shared by the
     * insert binder, the update binder and getList.
     */
    private final Converters __converters = new Converters();

    /**
     * Deletes by the (teamId, assignment id) key only; no other field of the passed object is
     * bound.
     */
    private final EntityDeletionOrUpdateAdapter<TeamAssignment> __deletionAdapterOfTeamAssignment;

    /**
     * Rewrites all 22 columns of the row matched by the key, binding 24 parameters: the 22 new
     * values followed by teamId and assignment id for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<TeamAssignment> __updateAdapterOfTeamAssignment;

    /**
     * Reusable compiled statement that removes every row of one team. It is acquired and released
     * around each deleteForTeam call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteForTeam;

    /**
     * Builds the four statement holders. Each holder's SQL text comes from its createQuery, and
     * its parameters come from its bind method.
     */
    public TeamAssignmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: its bind must fill every one of the 22 placeholders, or a value left
        // from an earlier row could leak into this one.
        this.__insertionAdapterOfTeamAssignment = new EntityInsertionAdapter<TeamAssignment>(__db) {
            @Override
            public String createQuery() {
                // The column order here must match the bind indices below: 1 is teamId, 2–9 are
                // assignment scalars, 10–11 are project, 12–14 are the assigning user, 15–17 are
                // the assignee and 18–22 are meta.
                return "INSERT OR REPLACE INTO `TeamAssignment` (`teamId`,`assignmentid`,`assignmentartifactId`,`assignmenttype`,`assignmenttitle`,`assignmentassignedTime`,`assignmentdueDate`,`assignmentstartDate`,`assignmentpriority`,`assignmentprojectid`,`assignmentprojectname`,`assignmentassignedByuserId`,`assignmentassignedByuserName`,`assignmentassignedByavatar`,`assignmentassigneeuserId`,`assignmentassigneeuserName`,`assignmentassigneeavatar`,`assignmentmetakind`,`assignmentmetaimpact`,`assignmentmetaprobability`,`assignmentmetapriority`,`assignmentmetalabelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Flattens one TeamAssignment into parameters 1–22. A null nested object becomes NULL
            // in all of its columns, which is exactly what getList tests for when deciding that
            // the object is absent.
            @Override
            public void bind(SupportSQLiteStatement stmt, TeamAssignment value) {
                // teamId is bound with no null branch; only the embedded parts can produce NULLs.
                stmt.bindLong(1, value.getTeamId());
                final Assignment _tmpAssignment = value.getAssignment();
                if (_tmpAssignment != null) {
                    // Id, artifact id and priority are bound with no null branch. A present
                    // assignment therefore stores values in those columns, while type and title
                    // may each be NULL.
                    stmt.bindLong(2, _tmpAssignment.getId());
                    stmt.bindLong(3, _tmpAssignment.getArtifactId());
                    if (_tmpAssignment.getType() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpAssignment.getType());
                    }
                    if (_tmpAssignment.getTitle() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpAssignment.getTitle());
                    }
                    // Dates go through the shared converter. Whenever toLong gives null, the
                    // column is stored as NULL rather than as a number.
                    final Long _tmp = __converters.toLong(_tmpAssignment.getAssignedTime());
                    if (_tmp == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmp);
                    }
                    final Long _tmp_1 = __converters.toLong(_tmpAssignment.getDueDate());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindLong(7, _tmp_1);
                    }
                    final Long _tmp_2 = __converters.toLong(_tmpAssignment.getStartDate());
                    if (_tmp_2 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_2);
                    }
                    stmt.bindLong(9, _tmpAssignment.getPriority());
                    // A missing project nulls both project columns. A present project with no name
                    // stores its id and a NULL name.
                    final SimpleProject _tmpProject = _tmpAssignment.getProject();
                    if (_tmpProject != null) {
                        stmt.bindLong(10, _tmpProject.getId());
                        if (_tmpProject.getName() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmpProject.getName());
                        }
                    } else {
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                    // Same pattern for the assigning user. An absent user nulls columns 12–14,
                    // while a present user stores its id, and its name and avatar may each be NULL
                    // on their own.
                    final SimpleUser _tmpAssignedBy = _tmpAssignment.getAssignedBy();
                    if (_tmpAssignedBy != null) {
                        stmt.bindLong(12, _tmpAssignedBy.getUserId());
                        if (_tmpAssignedBy.getUserName() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, _tmpAssignedBy.getUserName());
                        }
                        if (_tmpAssignedBy.getAvatar() == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, _tmpAssignedBy.getAvatar());
                        }
                    } else {
                        stmt.bindNull(12);
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                    }
                    // The assignee uses columns 15–17 with the same null handling as the assigning
                    // user.
                    final SimpleUser _tmpAssignee = _tmpAssignment.getAssignee();
                    if (_tmpAssignee != null) {
                        stmt.bindLong(15, _tmpAssignee.getUserId());
                        if (_tmpAssignee.getUserName() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpAssignee.getUserName());
                        }
                        if (_tmpAssignee.getAvatar() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpAssignee.getAvatar());
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                    }
                    // Each meta field is optional on its own. A meta object with only kind = 3
                    // stores 3 in column 18 and NULL in 19–22, and it still reads back as a
                    // non-null meta.
                    final ApiAssignmentMeta _tmpMeta = _tmpAssignment.getMeta();
                    if (_tmpMeta != null) {
                        if (_tmpMeta.getKind() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindLong(18, _tmpMeta.getKind());
                        }
                        if (_tmpMeta.getImpact() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindLong(19, _tmpMeta.getImpact());
                        }
                        if (_tmpMeta.getProbability() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindLong(20, _tmpMeta.getProbability());
                        }
                        if (_tmpMeta.getPriority() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindLong(21, _tmpMeta.getPriority());
                        }
                        if (_tmpMeta.getLabelId() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindLong(22, _tmpMeta.getLabelId());
                        }
                    } else {
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                    }
                } else {
                    // With no assignment, the row keeps only teamId and all 21 assignment columns
                    // are NULL. getList reads such a row back as a TeamAssignment with a null
                    // assignment.
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        // Delete adapter: only the two key parameters are bound, so it can be handed any object
        // carrying the right teamId and assignment id.
        this.__deletionAdapterOfTeamAssignment = new EntityDeletionOrUpdateAdapter<TeamAssignment>(__db) {
            @Override
            public String createQuery() {
                // Both key columns must match for a row to be removed.
                return "DELETE FROM `TeamAssignment` WHERE `teamId` = ? AND `assignmentid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeamAssignment value) {
                // Example: TeamAssignment(teamId 5, assignment id 42) binds 1 = 5 and 2 = 42 and
                // removes only the row with that pair.
                stmt.bindLong(1, value.getTeamId());
                final Assignment _tmpAssignment = value.getAssignment();
                if (_tmpAssignment != null) {
                    stmt.bindLong(2, _tmpAssignment.getId());
                } else {
                    // With no assignment, parameter 2 is NULL. In SQL `assignmentid = NULL` is
                    // never true, so nothing is deleted.
                    stmt.bindNull(2);
                }
            }
        };
        // Update adapter: it shares the insert binder's layout for parameters 1–22 and adds the
        // key in 23–24.
        this.__updateAdapterOfTeamAssignment = new EntityDeletionOrUpdateAdapter<TeamAssignment>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception. That
                // skips setTransactionSuccessful in the calling method, so its transaction rolls
                // back.
                return "UPDATE OR ABORT `TeamAssignment` SET `teamId` = ?,`assignmentid` = ?,`assignmentartifactId` = ?,`assignmenttype` = ?,`assignmenttitle` = ?,`assignmentassignedTime` = ?,`assignmentdueDate` = ?,`assignmentstartDate` = ?,`assignmentpriority` = ?,`assignmentprojectid` = ?,`assignmentprojectname` = ?,`assignmentassignedByuserId` = ?,`assignmentassignedByuserName` = ?,`assignmentassignedByavatar` = ?,`assignmentassigneeuserId` = ?,`assignmentassigneeuserName` = ?,`assignmentassigneeavatar` = ?,`assignmentmetakind` = ?,`assignmentmetaimpact` = ?,`assignmentmetaprobability` = ?,`assignmentmetapriority` = ?,`assignmentmetalabelId` = ? WHERE `teamId` = ? AND `assignmentid` = ?";
            }

            // Binds the same 22 new values as the insert binder, then parameters 23–24 select
            // which stored row to change.
            @Override
            public void bind(SupportSQLiteStatement stmt, TeamAssignment value) {
                stmt.bindLong(1, value.getTeamId());
                final Assignment _tmpAssignment = value.getAssignment();
                if (_tmpAssignment != null) {
                    stmt.bindLong(2, _tmpAssignment.getId());
                    stmt.bindLong(3, _tmpAssignment.getArtifactId());
                    if (_tmpAssignment.getType() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpAssignment.getType());
                    }
                    if (_tmpAssignment.getTitle() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpAssignment.getTitle());
                    }
                    final Long _tmp = __converters.toLong(_tmpAssignment.getAssignedTime());
                    if (_tmp == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmp);
                    }
                    final Long _tmp_1 = __converters.toLong(_tmpAssignment.getDueDate());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindLong(7, _tmp_1);
                    }
                    final Long _tmp_2 = __converters.toLong(_tmpAssignment.getStartDate());
                    if (_tmp_2 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_2);
                    }
                    stmt.bindLong(9, _tmpAssignment.getPriority());
                    final SimpleProject _tmpProject = _tmpAssignment.getProject();
                    if (_tmpProject != null) {
                        stmt.bindLong(10, _tmpProject.getId());
                        if (_tmpProject.getName() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmpProject.getName());
                        }
                    } else {
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                    }
                    final SimpleUser _tmpAssignedBy = _tmpAssignment.getAssignedBy();
                    if (_tmpAssignedBy != null) {
                        stmt.bindLong(12, _tmpAssignedBy.getUserId());
                        if (_tmpAssignedBy.getUserName() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, _tmpAssignedBy.getUserName());
                        }
                        if (_tmpAssignedBy.getAvatar() == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, _tmpAssignedBy.getAvatar());
                        }
                    } else {
                        stmt.bindNull(12);
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                    }
                    final SimpleUser _tmpAssignee = _tmpAssignment.getAssignee();
                    if (_tmpAssignee != null) {
                        stmt.bindLong(15, _tmpAssignee.getUserId());
                        if (_tmpAssignee.getUserName() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpAssignee.getUserName());
                        }
                        if (_tmpAssignee.getAvatar() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpAssignee.getAvatar());
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                    }
                    final ApiAssignmentMeta _tmpMeta = _tmpAssignment.getMeta();
                    if (_tmpMeta != null) {
                        if (_tmpMeta.getKind() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindLong(18, _tmpMeta.getKind());
                        }
                        if (_tmpMeta.getImpact() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindLong(19, _tmpMeta.getImpact());
                        }
                        if (_tmpMeta.getProbability() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindLong(20, _tmpMeta.getProbability());
                        }
                        if (_tmpMeta.getPriority() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindLong(21, _tmpMeta.getPriority());
                        }
                        if (_tmpMeta.getLabelId() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindLong(22, _tmpMeta.getLabelId());
                        }
                    } else {
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                    }
                    // Primary key values for the WHERE clause
                    stmt.bindLong(23, value.getTeamId());
                    // The key is read from the same object as the new values. Example: teamId 5
                    // and id 42 give SET teamId = 5, assignmentid = 42, … WHERE teamId = 5 AND
                    // assignmentid = 42, so only non-key columns effectively change.
                    final Assignment _tmpAssignment_1 = value.getAssignment();
                    if (_tmpAssignment_1 != null) {
                        stmt.bindLong(24, _tmpAssignment_1.getId());
                    } else {
                        stmt.bindNull(24);
                    }
                } else {
                    // When the assignment is null, the SET part clears the row to teamId plus
                    // NULLs. Parameter 24 is then NULL, which matches no row, so no stored row is
                    // changed.
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    // Primary key values for the WHERE clause
                    stmt.bindLong(23, value.getTeamId());
                    final Assignment _tmpAssignment_2 = value.getAssignment();
                    if (_tmpAssignment_2 != null) {
                        stmt.bindLong(24, _tmpAssignment_2.getId());
                    } else {
                        stmt.bindNull(24);
                    }
                }
            }
        };
        // teamId is the only parameter. The statement is not tied to any one entity object.
        this.__preparedStmtOfDeleteForTeam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TeamAssignment WHERE teamId = ?";
                return _query;
            }
        };
    }

    /**
     * Removes every assignment row for one team in a single transaction.
     */
    @Override
    public void deleteForTeam(final long teamId) {
        // Room's guard against running this blocking call from inside one of its suspending
        // transactions.
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement. It must be handed back with release, which the finally
        // block does even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForTeam.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction begins; only the execute step sits inside it.
        _stmt.bindLong(_argIndex, teamId);
        __db.beginTransaction();
        try {
            // Zero matching rows is not an error; the call simply changes nothing.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction would roll the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteForTeam.release(_stmt);
        }
    }

    /**
     * Runs the interface's default replace inside one transaction on this database.
     */
    @Override
    public void replace(final long teamId, final List<ApiAssignment> assignments) {
        // The transaction is opened before delegating. All database work the default body does on
        // this thread therefore either commits together or, on any exception, rolls back together.
        __db.beginTransaction();
        try {
            // Calls the default body with this object as the dao. Any dao methods that body calls
            // run through this class on the same database while the transaction is still open.
            TeamAssignmentDao.DefaultImpls.replace(TeamAssignmentDao_Impl.this, teamId, assignments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or overwrites one row and returns the row id SQLite reports for the written row.
     */
    @Override
    public long insert(final TeamAssignment teamAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is captured inside the try so that it is returned only after the transaction
            // has been marked successful.
            long _result = __insertionAdapterOfTeamAssignment.insertAndReturnId(teamAssignment);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the single row matching this object's key; if no such row exists, nothing happens.
     */
    @Override
    public void delete(final TeamAssignment teamAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of affected rows from handle is discarded, so callers cannot tell whether
            // a row was actually removed.
            __deletionAdapterOfTeamAssignment.handle(teamAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces all columns of the row keyed by this object's teamId and assignment id.
     */
    @Override
    public void update(final TeamAssignment teamAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A missing row updates zero rows without any exception.
            __updateAdapterOfTeamAssignment.handle(teamAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or overwrites a batch of rows as one all-or-nothing unit.
     */
    @Override
    public void insert(final List<? extends TeamAssignment> assignments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every row goes through one transaction, so if any insert throws, none of the list is
            // kept. An empty list commits with no change. Two entries with the same key leave the
            // later one stored.
            __insertionAdapterOfTeamAssignment.insert(assignments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes a batch of rows by key in one transaction.
     */
    @Override
    public void delete(final List<? extends TeamAssignment> assignments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is deleted by its own key. A duplicate entry finds nothing on its
            // second pass and is ignored.
            __deletionAdapterOfTeamAssignment.handleMultiple(assignments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates a batch of rows in one transaction.
     */
    @Override
    public void update(final List<? extends TeamAssignment> assignments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Elements are applied in list order. An OR ABORT failure on any element rolls back
            // the earlier elements too.
            __updateAdapterOfTeamAssignment.handleMultiple(assignments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads every row for one team and rebuilds each nested object from its column group.
     */
    @Override
    public List<TeamAssignment> getList(final long teamId) {
        // Rows come back in ascending priority. In SQLite, NULL sorts before every number, so
        // priorities 3, NULL, 1 come back as NULL, 1, 3.
        final String _sql = "SELECT * FROM TeamAssignment WHERE teamId = ? ORDER BY assignmentpriority ASC";
        // Pooled query object sized for one argument; it is returned to the pool in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, teamId);
        __db.assertNotSuspendingTransaction();
        // Executes synchronously on the calling thread and yields a cursor that must be closed,
        // which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop, so each row is read by
            // index only.
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "assignmentid");
            final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "assignmentartifactId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "assignmenttype");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "assignmenttitle");
            final int _cursorIndexOfAssignedTime = CursorUtil.getColumnIndex(_cursor, "assignmentassignedTime");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "assignmentdueDate");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "assignmentstartDate");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "assignmentpriority");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "assignmentprojectid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "assignmentprojectname");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "assignmentassignedByuserId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "assignmentassignedByuserName");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "assignmentassignedByavatar");
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndex(_cursor, "assignmentassigneeuserId");
            final int _cursorIndexOfUserName_1 = CursorUtil.getColumnIndex(_cursor, "assignmentassigneeuserName");
            final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndex(_cursor, "assignmentassigneeavatar");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndex(_cursor, "assignmentmetakind");
            final int _cursorIndexOfImpact = CursorUtil.getColumnIndex(_cursor, "assignmentmetaimpact");
            final int _cursorIndexOfProbability = CursorUtil.getColumnIndex(_cursor, "assignmentmetaprobability");
            final int _cursorIndexOfPriority_1 = CursorUtil.getColumnIndex(_cursor, "assignmentmetapriority");
            final int _cursorIndexOfLabelId = CursorUtil.getColumnIndex(_cursor, "assignmentmetalabelId");
            // Presized to the row count. A team with no rows yields an empty list, never null.
            final List<TeamAssignment> _result = new ArrayList<TeamAssignment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TeamAssignment _item;
                final long _tmpTeamId;
                _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
                final Assignment _tmpAssignment;
                // The embedded assignment is null only when all of its columns are null
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfArtifactId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAssignedTime) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName_1) && _cursor.isNull(_cursorIndexOfAvatar_1) && _cursor.isNull(_cursorIndexOfKind) && _cursor.isNull(_cursorIndexOfImpact) && _cursor.isNull(_cursorIndexOfProbability) && _cursor.isNull(_cursorIndexOfPriority_1) && _cursor.isNull(_cursorIndexOfLabelId)) {
                    _tmpAssignment = null;
                } else {
                    final long _tmpId;
                    // Once the assignment is known to exist, id and artifact id are read with no
                    // null check, unlike the optional string and date columns below.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpArtifactId;
                    _tmpArtifactId = _cursor.getLong(_cursorIndexOfArtifactId);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // The date is read into a nullable Long first, so a NULL column reaches
                    // toDateTime as null rather than as 0.
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfAssignedTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfAssignedTime);
                    }
                    final DateTime _tmpAssignedTime;
                    // The shared converter turns the stored number, or null, back into a DateTime
                    // for the Assignment constructor.
                    _tmpAssignedTime = __converters.toDateTime(_tmp);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDueDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
                    }
                    final DateTime _tmpDueDate;
                    _tmpDueDate = __converters.toDateTime(_tmp_1);
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfStartDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                    }
                    final DateTime _tmpStartDate;
                    _tmpStartDate = __converters.toDateTime(_tmp_2);
                    final int _tmpPriority;
                    // Priority is read as a plain int with no null check.
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                    final SimpleProject _tmpProject;
                    // A project exists when either of its two columns holds a value. Example: id 7
                    // with a NULL name gives SimpleProject(7, null).
                    if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
                        _tmpProject = null;
                    } else {
                        final long _tmpId_1;
                        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
                    }
                    final SimpleUser _tmpAssignedBy;
                    // The assigning user is rebuilt when any one of its three columns holds a
                    // value; a name alone is enough.
                    if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAssignedBy = null;
                    } else {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        _tmpAssignedBy = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
                    }
                    final SimpleUser _tmpAssignee;
                    // The assignee follows the same rule over its own three columns, independently
                    // of the assigning user.
                    if (_cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfUserName_1) && _cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAssignee = null;
                    } else {
                        final long _tmpUserId_1;
                        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
                        final String _tmpUserName_1;
                        if (_cursor.isNull(_cursorIndexOfUserName_1)) {
                            _tmpUserName_1 = null;
                        } else {
                            _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName_1);
                        }
                        final String _tmpAvatar_1;
                        if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                            _tmpAvatar_1 = null;
                        } else {
                            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                        }
                        _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
                    }
                    final ApiAssignmentMeta _tmpMeta;
                    // Meta is null only when all five meta columns are NULL. Otherwise each field
                    // keeps its own NULL, so kind 3 alone yields ApiAssignmentMeta(3, null, null,
                    // null, null).
                    if (_cursor.isNull(_cursorIndexOfKind) && _cursor.isNull(_cursorIndexOfImpact) && _cursor.isNull(_cursorIndexOfProbability) && _cursor.isNull(_cursorIndexOfPriority_1) && _cursor.isNull(_cursorIndexOfLabelId)) {
                        _tmpMeta = null;
                    } else {
                        final Integer _tmpKind;
                        if (_cursor.isNull(_cursorIndexOfKind)) {
                            _tmpKind = null;
                        } else {
                            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                        }
                        final Integer _tmpImpact;
                        if (_cursor.isNull(_cursorIndexOfImpact)) {
                            _tmpImpact = null;
                        } else {
                            _tmpImpact = _cursor.getInt(_cursorIndexOfImpact);
                        }
                        final Integer _tmpProbability;
                        if (_cursor.isNull(_cursorIndexOfProbability)) {
                            _tmpProbability = null;
                        } else {
                            _tmpProbability = _cursor.getInt(_cursorIndexOfProbability);
                        }
                        final Integer _tmpPriority_1;
                        if (_cursor.isNull(_cursorIndexOfPriority_1)) {
                            _tmpPriority_1 = null;
                        } else {
                            _tmpPriority_1 = _cursor.getInt(_cursorIndexOfPriority_1);
                        }
                        final Integer _tmpLabelId;
                        if (_cursor.isNull(_cursorIndexOfLabelId)) {
                            _tmpLabelId = null;
                        } else {
                            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
                        }
                        // Argument order must match the ApiAssignmentMeta constructor: kind,
                        // impact, probability, priority, labelId.
                        _tmpMeta = new ApiAssignmentMeta(_tmpKind,_tmpImpact,_tmpProbability,_tmpPriority_1,_tmpLabelId);
                    }
                    // Argument order mirrors the column groups read above, with the nested objects
                    // passed as built or as null.
                    _tmpAssignment = new Assignment(_tmpId,_tmpArtifactId,_tmpType,_tmpTitle,_tmpAssignedTime,_tmpDueDate,_tmpStartDate,_tmpPriority,_tmpProject,_tmpAssignedBy,_tmpAssignee,_tmpMeta);
                }
                // teamId is always set on the item, even when its assignment is null.
                _item = new TeamAssignment(_tmpTeamId,_tmpAssignment);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns no converter classes. The Converters instance this class needs is created directly
     * in its own field rather than supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
