/*
 * Stores and loads assignment rows in an SQLite table through Room, turning each Assignment object
 * into one flat row and back again. Its nested project, two users and meta objects are spread
 * across prefixed columns, and its three dates pass through Converters as millisecond Long values.
 * Writes go either through entity adapters that bind a whole object or through shared statements
 * that bind a single key. Reads run a pooled query, look up every column index once, then rebuild
 * objects row by row. Every write runs inside its own transaction on the RoomDatabase held by the
 * instance, and shared statements and queries are released in finally blocks.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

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
 * Implements AssignmentDao against one RoomDatabase. All adapters, statements and the converter
 * instance are created once in the constructor and reused by every call on this object.
 */
public final class AssignmentDao_Impl implements AssignmentDao {
    /**
     * Database that supplies the transactions, the query execution and the statements for every
     * method here.
     */
    private final RoomDatabase __db;
    /**
     * Deletes one row per Assignment, matched by id alone; used by both delete overloads that take
     * entities.
     */
    private final EntityDeletionOrUpdateAdapter<Assignment> __deletionAdapterOfAssignment;
    /**
     * Writes all 21 columns with INSERT OR REPLACE, so an existing row with the same key is
     * overwritten rather than causing a failure.
     */
    private final EntityInsertionAdapter<Assignment> __insertionAdapterOfAssignment;
    /**
     * Shared statement behind delete(long); it is acquired, bound and released on each call so the
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Shared statement behind deleteAll; it has no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Shared statement behind deleteByArtifactId; it removes every row that carries the given
     * artifactId, not just one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByArtifactId;
    /**
     * Rewrites all 21 columns of the row whose current id matches, binding that id a second time
     * for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Assignment> __updateAdapterOfAssignment;
    /**
     * One converter instance shared by the write adapters and by all three readers, so dates are
     * written and read with the same DateTime/Long mapping.
     */
    private final Converters __converters = new Converters();

    /**
     * Builds every statement up front; nothing here touches the database, because each statement's
     * SQL is only compiled when it is first acquired.
     */
    public AssignmentDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binding order must match the column list in createQuery exactly: positions 1 to 21 map
        // one to one onto id through metalabelId.
        this.__insertionAdapterOfAssignment = new EntityInsertionAdapter<Assignment>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Assignment assignment) {
                // id and artifactId are bound as plain longs with no null branch, so every row
                // gets a value in both columns.
                supportSQLiteStatement.bindLong(1, assignment.getId());
                supportSQLiteStatement.bindLong(2, assignment.getArtifactId());
                if (assignment.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, assignment.getType());
                }
                if (assignment.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, assignment.getTitle());
                }
                // Each date goes through Converters.toLong; a null result is stored as SQL NULL,
                // and anything else is stored as the long value it returns.
                Long assignedTime = AssignmentDao_Impl.this.__converters.toLong(assignment.getAssignedTime());
                if (assignedTime == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, assignedTime.longValue());
                }
                Long dueDate = AssignmentDao_Impl.this.__converters.toLong(assignment.getDueDate());
                if (dueDate == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, dueDate.longValue());
                }
                Long startDate = AssignmentDao_Impl.this.__converters.toLong(assignment.getStartDate());
                if (startDate == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, startDate.longValue());
                }
                // priority is a primitive int bound as a long, so it is never NULL in the table;
                // getAll sorts on this column.
                supportSQLiteStatement.bindLong(8, assignment.getPriority());
                // A null project writes NULL to both projectid and projectname. A project whose
                // name is null writes only its id, so a reader can still tell the two cases apart
                // because projectid is non-null.
                SimpleProject project = assignment.getProject();
                if (project != null) {
                    supportSQLiteStatement.bindLong(9, project.getId());
                    if (project.getName() == null) {
                        supportSQLiteStatement.bindNull(10);
                    } else {
                        supportSQLiteStatement.bindString(10, project.getName());
                    }
                } else {
                    supportSQLiteStatement.bindNull(9);
                    supportSQLiteStatement.bindNull(10);
                }
                // Same layout as the project: a null assigner sets all three assignedBy columns to
                // NULL, while a present one always writes its userId and writes NULL only for a
                // missing name or avatar.
                SimpleUser assignedBy = assignment.getAssignedBy();
                if (assignedBy != null) {
                    supportSQLiteStatement.bindLong(11, assignedBy.getUserId());
                    if (assignedBy.getUserName() == null) {
                        supportSQLiteStatement.bindNull(12);
                    } else {
                        supportSQLiteStatement.bindString(12, assignedBy.getUserName());
                    }
                    if (assignedBy.getAvatar() == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, assignedBy.getAvatar());
                    }
                } else {
                    supportSQLiteStatement.bindNull(11);
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                }
                // Assignee uses the same three-column layout as assignedBy, at positions 14 to 16.
                SimpleUser assignee = assignment.getAssignee();
                if (assignee != null) {
                    supportSQLiteStatement.bindLong(14, assignee.getUserId());
                    if (assignee.getUserName() == null) {
                        supportSQLiteStatement.bindNull(15);
                    } else {
                        supportSQLiteStatement.bindString(15, assignee.getUserName());
                    }
                    if (assignee.getAvatar() == null) {
                        supportSQLiteStatement.bindNull(16);
                    } else {
                        supportSQLiteStatement.bindString(16, assignee.getAvatar());
                    }
                } else {
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                    supportSQLiteStatement.bindNull(16);
                }
                // Each of the five meta fields is an Integer that may be null and is bound
                // independently. A meta whose five fields are all null is therefore stored the
                // same way as a missing meta, and it reads back as a null meta.
                ApiAssignmentMeta meta = assignment.getMeta();
                if (meta != null) {
                    if (meta.getKind() == null) {
                        supportSQLiteStatement.bindNull(17);
                    } else {
                        supportSQLiteStatement.bindLong(17, meta.getKind().intValue());
                    }
                    if (meta.getImpact() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindLong(18, meta.getImpact().intValue());
                    }
                    if (meta.getProbability() == null) {
                        supportSQLiteStatement.bindNull(19);
                    } else {
                        supportSQLiteStatement.bindLong(19, meta.getProbability().intValue());
                    }
                    if (meta.getPriority() == null) {
                        supportSQLiteStatement.bindNull(20);
                    } else {
                        supportSQLiteStatement.bindLong(20, meta.getPriority().intValue());
                    }
                    // Both branches return, so once a non-null meta has been bound the method ends
                    // here and never reaches the block of NULL bindings below.
                    if (meta.getLabelId() == null) {
                        supportSQLiteStatement.bindNull(21);
                        return;
                    } else {
                        supportSQLiteStatement.bindLong(21, meta.getLabelId().intValue());
                        return;
                    }
                }
                // Reached only when meta is null: fills positions 17 to 21 with NULL so no
                // placeholder keeps a value left from an earlier use of the shared statement.
                supportSQLiteStatement.bindNull(17);
                supportSQLiteStatement.bindNull(18);
                supportSQLiteStatement.bindNull(19);
                supportSQLiteStatement.bindNull(20);
                supportSQLiteStatement.bindNull(21);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Twenty-one placeholders, one for each column named before them; adding a column
                // means changing this list, the count of ? and every bind position after it.
                return "INSERT OR REPLACE INTO `Assignment` (`id`,`artifactId`,`type`,`title`,`assignedTime`,`dueDate`,`startDate`,`priority`,`projectid`,`projectname`,`assignedByuserId`,`assignedByuserName`,`assignedByavatar`,`assigneeuserId`,`assigneeuserName`,`assigneeavatar`,`metakind`,`metaimpact`,`metaprobability`,`metapriority`,`metalabelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds only the id, so every other field of the passed Assignment is ignored when
        // deleting.
        this.__deletionAdapterOfAssignment = new EntityDeletionOrUpdateAdapter<Assignment>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Assignment assignment) {
                // Position 1 is the only placeholder in the DELETE below.
                supportSQLiteStatement.bindLong(1, assignment.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `Assignment` WHERE `id` = ?";
            }
        };
        // Same bindings as the insertion adapter for positions 1 to 21, followed by position 22
        // for the WHERE clause.
        this.__updateAdapterOfAssignment = new EntityDeletionOrUpdateAdapter<Assignment>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Assignment assignment) {
                // Position 1 sets the id column itself; because the same getId value is used for
                // the WHERE key at position 22, the id of a matched row stays as it was.
                supportSQLiteStatement.bindLong(1, assignment.getId());
                supportSQLiteStatement.bindLong(2, assignment.getArtifactId());
                if (assignment.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, assignment.getType());
                }
                if (assignment.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, assignment.getTitle());
                }
                Long assignedTime = AssignmentDao_Impl.this.__converters.toLong(assignment.getAssignedTime());
                if (assignedTime == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, assignedTime.longValue());
                }
                Long dueDate = AssignmentDao_Impl.this.__converters.toLong(assignment.getDueDate());
                if (dueDate == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, dueDate.longValue());
                }
                Long startDate = AssignmentDao_Impl.this.__converters.toLong(assignment.getStartDate());
                if (startDate == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, startDate.longValue());
                }
                supportSQLiteStatement.bindLong(8, assignment.getPriority());
                SimpleProject project = assignment.getProject();
                if (project != null) {
                    supportSQLiteStatement.bindLong(9, project.getId());
                    if (project.getName() == null) {
                        supportSQLiteStatement.bindNull(10);
                    } else {
                        supportSQLiteStatement.bindString(10, project.getName());
                    }
                } else {
                    supportSQLiteStatement.bindNull(9);
                    supportSQLiteStatement.bindNull(10);
                }
                SimpleUser assignedBy = assignment.getAssignedBy();
                if (assignedBy != null) {
                    supportSQLiteStatement.bindLong(11, assignedBy.getUserId());
                    if (assignedBy.getUserName() == null) {
                        supportSQLiteStatement.bindNull(12);
                    } else {
                        supportSQLiteStatement.bindString(12, assignedBy.getUserName());
                    }
                    if (assignedBy.getAvatar() == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, assignedBy.getAvatar());
                    }
                } else {
                    supportSQLiteStatement.bindNull(11);
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                }
                SimpleUser assignee = assignment.getAssignee();
                if (assignee != null) {
                    supportSQLiteStatement.bindLong(14, assignee.getUserId());
                    if (assignee.getUserName() == null) {
                        supportSQLiteStatement.bindNull(15);
                    } else {
                        supportSQLiteStatement.bindString(15, assignee.getUserName());
                    }
                    if (assignee.getAvatar() == null) {
                        supportSQLiteStatement.bindNull(16);
                    } else {
                        supportSQLiteStatement.bindString(16, assignee.getAvatar());
                    }
                } else {
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                    supportSQLiteStatement.bindNull(16);
                }
                ApiAssignmentMeta meta = assignment.getMeta();
                if (meta != null) {
                    if (meta.getKind() == null) {
                        supportSQLiteStatement.bindNull(17);
                    } else {
                        supportSQLiteStatement.bindLong(17, meta.getKind().intValue());
                    }
                    if (meta.getImpact() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindLong(18, meta.getImpact().intValue());
                    }
                    if (meta.getProbability() == null) {
                        supportSQLiteStatement.bindNull(19);
                    } else {
                        supportSQLiteStatement.bindLong(19, meta.getProbability().intValue());
                    }
                    if (meta.getPriority() == null) {
                        supportSQLiteStatement.bindNull(20);
                    } else {
                        supportSQLiteStatement.bindLong(20, meta.getPriority().intValue());
                    }
                    if (meta.getLabelId() == null) {
                        supportSQLiteStatement.bindNull(21);
                    } else {
                        supportSQLiteStatement.bindLong(21, meta.getLabelId().intValue());
                    }
                } else {
                    supportSQLiteStatement.bindNull(17);
                    supportSQLiteStatement.bindNull(18);
                    supportSQLiteStatement.bindNull(19);
                    supportSQLiteStatement.bindNull(20);
                    supportSQLiteStatement.bindNull(21);
                }
                // The key that selects the row to rewrite. If no row has this id, the UPDATE
                // changes nothing and no error is raised.
                supportSQLiteStatement.bindLong(22, assignment.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, which
                // leaves the caller's transaction unmarked and rolls it back.
                return "UPDATE OR ABORT `Assignment` SET `id` = ?,`artifactId` = ?,`type` = ?,`title` = ?,`assignedTime` = ?,`dueDate` = ?,`startDate` = ?,`priority` = ?,`projectid` = ?,`projectname` = ?,`assignedByuserId` = ?,`assignedByuserName` = ?,`assignedByavatar` = ?,`assigneeuserId` = ?,`assigneeuserName` = ?,`assigneeavatar` = ?,`metakind` = ?,`metaimpact` = ?,`metaprobability` = ?,`metapriority` = ?,`metalabelId` = ? WHERE `id` = ?";
            }
        };
        // Deletes by primary key given as a raw long, for callers that have only the id and not an
        // Assignment.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Assignment WHERE id = ?";
            }
        };
        // No WHERE clause, so it empties the whole table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Assignment";
            }
        };
        // artifactId is not the key, so this may delete zero, one or several rows.
        this.__preparedStmtOfDeleteByArtifactId = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Assignment WHERE artifactId = ?";
            }
        };
    }

    /**
     * Empty because this class creates its Converters directly rather than having a converter
     * instance supplied to it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every assignment row in one transaction; the statement is released after
     * endTransaction so it is never handed out while still running.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void deleteAll() {
        // Room's check against running this blocking call while a suspending transaction is
        // active; it throws before any work starts.
        this.__db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, and release must follow on every path,
        // which the finally block below ensures.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        // The transaction starts after the statement has been acquired, so any failure from here
        // on is handled by the finally block.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back; an exception from
            // executeUpdateDelete skips this line for that reason.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    /**
     * Deletes all rows for one artifact. The affected-row count returned by executeUpdateDelete is
     * dropped, so callers cannot tell whether anything was removed.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void deleteByArtifactId(long artifactId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByArtifactId.acquire();
        // Binding happens before the transaction begins; the value is a plain long, so there is no
        // null case to handle.
        acquire.bindLong(1, artifactId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByArtifactId.release(acquire);
        }
    }

    /**
     * Loads the row with the given id and returns null when none exists. Nested objects are
     * rebuilt from their column groups with the same null rules the writers use.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public Assignment get(long id) {
        // Declared before the query so that each branch below can assign them; they are only
        // meaningful inside the moveToFirst block.
        SimpleProject simpleProject;
        SimpleUser simpleUser;
        SimpleUser simpleUser2;
        ApiAssignmentMeta apiAssignmentMeta;
        String projectName;
        Long assignedTimeMillis;
        Long dueDateMillis;
        Long startDateMillis;
        // Takes a pooled query object with room for one argument; release in the finally block
        // returns it to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Assignment WHERE id = ?", 1);
        query.bindLong(1, id);
        // The check runs after the argument is bound but before the query executes, so a violation
        // throws without opening a cursor.
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal; the cursor must be closed before the query
        // object is released, as the finally block does.
        Cursor queryCursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Every index is looked up once, before any row is read. A missing column throws here,
            // which turns a schema mismatch into an immediate failure instead of a wrong value.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int indexOfArtifactId = CursorUtil.getColumnIndexOrThrow(queryCursor, "artifactId");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int indexOfTitle = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
            int indexOfAssignedTime = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedTime");
            int indexOfDueDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "dueDate");
            int indexOfStartDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDate");
            int indexOfPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "priority");
            int indexOfProjectId = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectid");
            int indexOfProjectName = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectname");
            int indexOfAssignedByUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserId");
            int indexOfAssignedByUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserName");
            int indexOfAssignedByAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByavatar");
            int indexOfAssigneeUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserId");
            int indexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserName");
            int indexOfAssigneeAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeavatar");
            int indexOfMetaKind = CursorUtil.getColumnIndexOrThrow(queryCursor, "metakind");
            int indexOfMetaImpact = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaimpact");
            int indexOfMetaProbability = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaprobability");
            int indexOfMetaPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "metapriority");
            int indexOfMetaLabelId = CursorUtil.getColumnIndexOrThrow(queryCursor, "metalabelId");
            // Stays null when the cursor is empty, which is how "no such id" reaches the caller.
            Assignment assignment = null;
            // Reads only the first row; id is the key the writers bind, so the query yields at
            // most one row.
            if (queryCursor.moveToFirst()) {
                long assignmentId = queryCursor.getLong(indexOfId);
                long artifactId = queryCursor.getLong(indexOfArtifactId);
                String type = queryCursor.isNull(indexOfType) ? null : queryCursor.getString(indexOfType);
                String title = queryCursor.isNull(indexOfTitle) ? null : queryCursor.getString(indexOfTitle);
                // The isNull test keeps a NULL date as a null Long, so toDateTime receives null
                // rather than 0.
                if (queryCursor.isNull(indexOfAssignedTime)) {
                    assignedTimeMillis = null;
                } else {
                    assignedTimeMillis = Long.valueOf(queryCursor.getLong(indexOfAssignedTime));
                }
                // The converter turns the stored millisecond value back into a DateTime, matching
                // the toLong call used when writing.
                DateTime dateTime = this.__converters.toDateTime(assignedTimeMillis);
                if (queryCursor.isNull(indexOfDueDate)) {
                    dueDateMillis = null;
                } else {
                    dueDateMillis = Long.valueOf(queryCursor.getLong(indexOfDueDate));
                }
                DateTime dateTime2 = this.__converters.toDateTime(dueDateMillis);
                if (queryCursor.isNull(indexOfStartDate)) {
                    startDateMillis = null;
                } else {
                    startDateMillis = Long.valueOf(queryCursor.getLong(indexOfStartDate));
                }
                DateTime dateTime3 = this.__converters.toDateTime(startDateMillis);
                int priority = queryCursor.getInt(indexOfPriority);
                // A project is rebuilt unless both of its columns are NULL. Example: projectid 7
                // with projectname NULL gives SimpleProject(7, null), while both NULL gives no
                // project at all.
                if (queryCursor.isNull(indexOfProjectId) && queryCursor.isNull(indexOfProjectName)) {
                    simpleProject = null;
                } else {
                    // projectid is read as a primitive long with no isNull test; when only the
                    // name column holds a value, this value comes from reading a NULL cell.
                    long projectId = queryCursor.getLong(indexOfProjectId);
                    if (queryCursor.isNull(indexOfProjectName)) {
                        projectName = null;
                    } else {
                        projectName = queryCursor.getString(indexOfProjectName);
                    }
                    simpleProject = new SimpleProject(projectId, projectName);
                }
                // The assigner is null only when all three of its columns are NULL; otherwise a
                // SimpleUser is built, with a null name or avatar for each NULL column.
                if (queryCursor.isNull(indexOfAssignedByUserId) && queryCursor.isNull(indexOfAssignedByUserName) && queryCursor.isNull(indexOfAssignedByAvatar)) {
                    simpleUser = null;
                } else {
                    // The user id is read without an isNull test, while the name and avatar are
                    // each guarded separately.
                    simpleUser = new SimpleUser(queryCursor.getLong(indexOfAssignedByUserId), queryCursor.isNull(indexOfAssignedByUserName) ? null : queryCursor.getString(indexOfAssignedByUserName), queryCursor.isNull(indexOfAssignedByAvatar) ? null : queryCursor.getString(indexOfAssignedByAvatar));
                }
                if (queryCursor.isNull(indexOfAssigneeUserId) && queryCursor.isNull(indexOfAssigneeUserName) && queryCursor.isNull(indexOfAssigneeAvatar)) {
                    simpleUser2 = null;
                } else {
                    simpleUser2 = new SimpleUser(queryCursor.getLong(indexOfAssigneeUserId), queryCursor.isNull(indexOfAssigneeUserName) ? null : queryCursor.getString(indexOfAssigneeUserName), queryCursor.isNull(indexOfAssigneeAvatar) ? null : queryCursor.getString(indexOfAssigneeAvatar));
                }
                // Meta is dropped only when all five columns are NULL. Example: metakind 2 with
                // the other four NULL gives a meta holding 2 and four null fields.
                if (queryCursor.isNull(indexOfMetaKind) && queryCursor.isNull(indexOfMetaImpact) && queryCursor.isNull(indexOfMetaProbability) && queryCursor.isNull(indexOfMetaPriority) && queryCursor.isNull(indexOfMetaLabelId)) {
                    apiAssignmentMeta = null;
                } else {
                    // Each meta value is boxed into an Integer, or set to null when its column is
                    // NULL, in the same order the writers bind them: kind, impact, probability,
                    // priority, labelId.
                    apiAssignmentMeta = new ApiAssignmentMeta(queryCursor.isNull(indexOfMetaKind) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaKind)), queryCursor.isNull(indexOfMetaImpact) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaImpact)), queryCursor.isNull(indexOfMetaProbability) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaProbability)), queryCursor.isNull(indexOfMetaPriority) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaPriority)), queryCursor.isNull(indexOfMetaLabelId) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaLabelId)));
                }
                // Constructor order must follow the column groups: the three dates in assigned,
                // due, start order, then priority, project, assigner, assignee and meta.
                assignment = new Assignment(assignmentId, artifactId, type, title, dateTime, dateTime2, dateTime3, priority, simpleProject, simpleUser, simpleUser2, apiAssignmentMeta);
            }
            // Returned inside try, so the cursor and query are still closed and released in
            // finally before the caller receives the value.
            return assignment;
        } finally {
            // Closing comes before release because the pooled query object may be reused as soon
            // as it is released.
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Loads every row as a list ordered by ascending priority and returns an empty list for an
     * empty table. Each row is rebuilt with the same null rules as get.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public List<Assignment> getAll() {
        SimpleProject simpleProject;
        SimpleUser simpleUser;
        SimpleUser simpleUser2;
        ApiAssignmentMeta apiAssignmentMeta;
        Long assignedTimeMillis;
        // Zero arguments; the order among rows with equal priority is left to SQLite.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Assignment ORDER BY priority ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int indexOfArtifactId = CursorUtil.getColumnIndexOrThrow(queryCursor, "artifactId");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int indexOfTitle = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
            int indexOfAssignedTime = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedTime");
            int indexOfDueDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "dueDate");
            int indexOfStartDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDate");
            int indexOfPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "priority");
            int indexOfProjectId = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectid");
            int indexOfProjectName = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectname");
            int indexOfAssignedByUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserId");
            int indexOfAssignedByUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserName");
            int indexOfAssignedByAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByavatar");
            int indexOfAssigneeUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserId");
            int indexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserName");
            int indexOfAssigneeAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeavatar");
            int indexOfMetaKind = CursorUtil.getColumnIndexOrThrow(queryCursor, "metakind");
            int indexOfMetaImpact = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaimpact");
            int indexOfMetaProbability = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaprobability");
            int indexOfMetaPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "metapriority");
            int indexOfMetaLabelId = CursorUtil.getColumnIndexOrThrow(queryCursor, "metalabelId");
            // getCount sizes the list for the expected number of rows; filling it still depends on
            // moveToNext below.
            int count = queryCursor.getCount();
            // Pre-sizing only avoids regrowth as rows are added; the list still starts empty.
            ArrayList<Assignment> arrayList = new ArrayList<>(count);
            // moveToNext starts before the first row, so the first call lands on row one and the
            // loop ends after the last row.
            while (queryCursor.moveToNext()) {
                long assignmentId = queryCursor.getLong(indexOfId);
                long artifactId = queryCursor.getLong(indexOfArtifactId);
                String type = queryCursor.isNull(indexOfType) ? null : queryCursor.getString(indexOfType);
                String title = queryCursor.isNull(indexOfTitle) ? null : queryCursor.getString(indexOfTitle);
                if (queryCursor.isNull(indexOfAssignedTime)) {
                    assignedTimeMillis = null;
                } else {
                    assignedTimeMillis = Long.valueOf(queryCursor.getLong(indexOfAssignedTime));
                }
                DateTime dateTime = this.__converters.toDateTime(assignedTimeMillis);
                // Same NULL-to-null handling as the assigned time above, written inline for the
                // due and start dates.
                DateTime dateTime2 = this.__converters.toDateTime(queryCursor.isNull(indexOfDueDate) ? null : Long.valueOf(queryCursor.getLong(indexOfDueDate)));
                DateTime dateTime3 = this.__converters.toDateTime(queryCursor.isNull(indexOfStartDate) ? null : Long.valueOf(queryCursor.getLong(indexOfStartDate)));
                int priority = queryCursor.getInt(indexOfPriority);
                if (queryCursor.isNull(indexOfProjectId) && queryCursor.isNull(indexOfProjectName)) {
                    simpleProject = null;
                } else {
                    long projectId = queryCursor.getLong(indexOfProjectId);
                    simpleProject = new SimpleProject(projectId, queryCursor.isNull(indexOfProjectName) ? null : queryCursor.getString(indexOfProjectName));
                }
                if (queryCursor.isNull(indexOfAssignedByUserId) && queryCursor.isNull(indexOfAssignedByUserName) && queryCursor.isNull(indexOfAssignedByAvatar)) {
                    simpleUser = null;
                } else {
                    simpleUser = new SimpleUser(queryCursor.getLong(indexOfAssignedByUserId), queryCursor.isNull(indexOfAssignedByUserName) ? null : queryCursor.getString(indexOfAssignedByUserName), queryCursor.isNull(indexOfAssignedByAvatar) ? null : queryCursor.getString(indexOfAssignedByAvatar));
                }
                if (queryCursor.isNull(indexOfAssigneeUserId) && queryCursor.isNull(indexOfAssigneeUserName) && queryCursor.isNull(indexOfAssigneeAvatar)) {
                    simpleUser2 = null;
                } else {
                    simpleUser2 = new SimpleUser(queryCursor.getLong(indexOfAssigneeUserId), queryCursor.isNull(indexOfAssigneeUserName) ? null : queryCursor.getString(indexOfAssigneeUserName), queryCursor.isNull(indexOfAssigneeAvatar) ? null : queryCursor.getString(indexOfAssigneeAvatar));
                }
                if (queryCursor.isNull(indexOfMetaKind) && queryCursor.isNull(indexOfMetaImpact) && queryCursor.isNull(indexOfMetaProbability) && queryCursor.isNull(indexOfMetaPriority) && queryCursor.isNull(indexOfMetaLabelId)) {
                    apiAssignmentMeta = null;
                } else {
                    apiAssignmentMeta = new ApiAssignmentMeta(queryCursor.isNull(indexOfMetaKind) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaKind)), queryCursor.isNull(indexOfMetaImpact) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaImpact)), queryCursor.isNull(indexOfMetaProbability) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaProbability)), queryCursor.isNull(indexOfMetaPriority) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaPriority)), queryCursor.isNull(indexOfMetaLabelId) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaLabelId)));
                }
                // One new Assignment is added for each row, in cursor order, so the
                // ascending-priority order of the query is kept in the list.
                arrayList.add(new Assignment(assignmentId, artifactId, type, title, dateTime, dateTime2, dateTime3, priority, simpleProject, simpleUser, simpleUser2, apiAssignmentMeta));
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Returns the number of rows with a non-null id, since COUNT(id) skips NULL values.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public int getAllCount() {
        int count;
        // An aggregate query without GROUP BY always produces one row, even for an empty table,
        // where it gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Assignment", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this.__db, query, false, null);
        try {
            // The single result is read from column 0 as an int.
            if (queryCursor.moveToFirst()) {
                count = queryCursor.getInt(0);
            } else {
                // Fallback for a cursor with no row, so the method returns 0 rather than failing.
                count = 0;
            }
            return count;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Finds one assignment by its artifactId and returns null if none matches. Because
     * deleteByArtifactId can remove several rows, several rows may share an artifactId, and then
     * only the first one returned is used.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public Assignment getByArtifactId(long artifactId) {
        SimpleProject simpleProject;
        SimpleUser simpleUser;
        SimpleUser simpleUser2;
        ApiAssignmentMeta apiAssignmentMeta;
        String projectName;
        Long assignedTimeMillis;
        Long dueDateMillis;
        Long startDateMillis;
        // The query has no ORDER BY, so when several rows match, which one comes first is up to
        // SQLite.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Assignment WHERE artifactId = ?", 1);
        query.bindLong(1, artifactId);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            int indexOfArtifactId = CursorUtil.getColumnIndexOrThrow(queryCursor, "artifactId");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int indexOfTitle = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
            int indexOfAssignedTime = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedTime");
            int indexOfDueDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "dueDate");
            int indexOfStartDate = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDate");
            int indexOfPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "priority");
            int indexOfProjectId = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectid");
            int indexOfProjectName = CursorUtil.getColumnIndexOrThrow(queryCursor, "projectname");
            int indexOfAssignedByUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserId");
            int indexOfAssignedByUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByuserName");
            int indexOfAssignedByAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assignedByavatar");
            int indexOfAssigneeUserId = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserId");
            int indexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeuserName");
            int indexOfAssigneeAvatar = CursorUtil.getColumnIndexOrThrow(queryCursor, "assigneeavatar");
            int indexOfMetaKind = CursorUtil.getColumnIndexOrThrow(queryCursor, "metakind");
            int indexOfMetaImpact = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaimpact");
            int indexOfMetaProbability = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaprobability");
            int indexOfMetaPriority = CursorUtil.getColumnIndexOrThrow(queryCursor, "metapriority");
            int indexOfMetaLabelId = CursorUtil.getColumnIndexOrThrow(queryCursor, "metalabelId");
            Assignment assignment = null;
            // Rows after the first are ignored; the row is rebuilt exactly as in get.
            if (queryCursor.moveToFirst()) {
                long assignmentId = queryCursor.getLong(indexOfId);
                // Read from the row rather than copied from the parameter, though the WHERE clause
                // makes the two equal.
                long assignmentArtifactId = queryCursor.getLong(indexOfArtifactId);
                String type = queryCursor.isNull(indexOfType) ? null : queryCursor.getString(indexOfType);
                String title = queryCursor.isNull(indexOfTitle) ? null : queryCursor.getString(indexOfTitle);
                if (queryCursor.isNull(indexOfAssignedTime)) {
                    assignedTimeMillis = null;
                } else {
                    assignedTimeMillis = Long.valueOf(queryCursor.getLong(indexOfAssignedTime));
                }
                DateTime dateTime = this.__converters.toDateTime(assignedTimeMillis);
                if (queryCursor.isNull(indexOfDueDate)) {
                    dueDateMillis = null;
                } else {
                    dueDateMillis = Long.valueOf(queryCursor.getLong(indexOfDueDate));
                }
                DateTime dateTime2 = this.__converters.toDateTime(dueDateMillis);
                if (queryCursor.isNull(indexOfStartDate)) {
                    startDateMillis = null;
                } else {
                    startDateMillis = Long.valueOf(queryCursor.getLong(indexOfStartDate));
                }
                DateTime dateTime3 = this.__converters.toDateTime(startDateMillis);
                int priority = queryCursor.getInt(indexOfPriority);
                if (queryCursor.isNull(indexOfProjectId) && queryCursor.isNull(indexOfProjectName)) {
                    simpleProject = null;
                } else {
                    long projectId = queryCursor.getLong(indexOfProjectId);
                    if (queryCursor.isNull(indexOfProjectName)) {
                        projectName = null;
                    } else {
                        projectName = queryCursor.getString(indexOfProjectName);
                    }
                    simpleProject = new SimpleProject(projectId, projectName);
                }
                if (queryCursor.isNull(indexOfAssignedByUserId) && queryCursor.isNull(indexOfAssignedByUserName) && queryCursor.isNull(indexOfAssignedByAvatar)) {
                    simpleUser = null;
                } else {
                    simpleUser = new SimpleUser(queryCursor.getLong(indexOfAssignedByUserId), queryCursor.isNull(indexOfAssignedByUserName) ? null : queryCursor.getString(indexOfAssignedByUserName), queryCursor.isNull(indexOfAssignedByAvatar) ? null : queryCursor.getString(indexOfAssignedByAvatar));
                }
                if (queryCursor.isNull(indexOfAssigneeUserId) && queryCursor.isNull(indexOfAssigneeUserName) && queryCursor.isNull(indexOfAssigneeAvatar)) {
                    simpleUser2 = null;
                } else {
                    simpleUser2 = new SimpleUser(queryCursor.getLong(indexOfAssigneeUserId), queryCursor.isNull(indexOfAssigneeUserName) ? null : queryCursor.getString(indexOfAssigneeUserName), queryCursor.isNull(indexOfAssigneeAvatar) ? null : queryCursor.getString(indexOfAssigneeAvatar));
                }
                if (queryCursor.isNull(indexOfMetaKind) && queryCursor.isNull(indexOfMetaImpact) && queryCursor.isNull(indexOfMetaProbability) && queryCursor.isNull(indexOfMetaPriority) && queryCursor.isNull(indexOfMetaLabelId)) {
                    apiAssignmentMeta = null;
                } else {
                    apiAssignmentMeta = new ApiAssignmentMeta(queryCursor.isNull(indexOfMetaKind) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaKind)), queryCursor.isNull(indexOfMetaImpact) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaImpact)), queryCursor.isNull(indexOfMetaProbability) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaProbability)), queryCursor.isNull(indexOfMetaPriority) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaPriority)), queryCursor.isNull(indexOfMetaLabelId) ? null : Integer.valueOf(queryCursor.getInt(indexOfMetaLabelId)));
                }
                assignment = new Assignment(assignmentId, assignmentArtifactId, type, title, dateTime, dateTime2, dateTime3, priority, simpleProject, simpleUser, simpleUser2, apiAssignmentMeta);
            }
            return assignment;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Runs the interface's default replace logic for one API assignment inside a single
     * transaction, so everything it does through this DAO is committed together or rolled back
     * together.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void replace(ApiAssignment apiAssignment) {
        // There is no assertNotSuspendingTransaction here; the DAO methods called from inside
        // carry their own checks.
        this.__db.beginTransaction();
        try {
            // Passes this object so the shared logic calls back into this DAO; the transactions
            // those calls open are nested inside the one begun above.
            AssignmentDao.DefaultImpls.replace(this, apiAssignment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same wrapping as replace, for a whole list; an exception from any element skips
     * setTransactionSuccessful, and the batch is rolled back.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void replaceAll(List<ApiAssignment> list) {
        this.__db.beginTransaction();
        try {
            AssignmentDao.DefaultImpls.replaceAll(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each listed assignment by id in one transaction; a failure partway through undoes
     * the deletes already made in this call.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void delete(List<? extends Assignment> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once for each element, reusing one
            // statement.
            this.__deletionAdapterOfAssignment.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces each listed assignment in one transaction, so the list is stored either
     * completely or not at all.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void insert(List<? extends Assignment> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row ids produced by each insert are not returned by this overload.
            this.__insertionAdapterOfAssignment.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites each listed assignment by id in one transaction; a constraint failure aborts the
     * whole batch because OR ABORT throws.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void update(List<? extends Assignment> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of updated rows is dropped, so ids that match no row pass without any
            // signal.
            this.__updateAdapterOfAssignment.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes one assignment by its id; if no row matches, nothing changes and no error is raised.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void delete(Assignment assignment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfAssignment.handle(assignment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one assignment and returns the row id the insert reports.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public long insert(Assignment assignment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The id is captured before the transaction is marked successful; the commit itself
            // happens in endTransaction.
            long insertAndReturnId = this.__insertionAdapterOfAssignment.insertAndReturnId(assignment);
            this.__db.setTransactionSuccessful();
            // Returned inside try, so endTransaction in finally commits before the caller gets the
            // value.
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites one assignment in its own transaction using the same 22-parameter statement as the
     * list form.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void update(Assignment assignment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfAssignment.handle(assignment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes by primary key without needing an Assignment object, using the shared statement
     * rather than the deletion adapter.
     */
    @Override // com.telrirex.octopi.data.AssignmentDao
    public void delete(long id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        // Bound before the transaction begins, as in deleteByArtifactId; the finally block
        // releases the statement after the commit or rollback.
        acquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }
}
