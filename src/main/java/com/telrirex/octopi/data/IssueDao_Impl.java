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

import com.telrirex.octopi.sync.api_models.ApiIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for issues and risks; an issue is read with its attachments in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl implements IssueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Issue> __insertionAdapterOfIssue;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Issue> __deletionAdapterOfIssue;

  private final EntityDeletionOrUpdateAdapter<Issue> __updateAdapterOfIssue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IssueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssue = new EntityInsertionAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Issue` (`id`,`projectId`,`localId`,`dueDate`,`name`,`description`,`kind`,`status`,`priority`,`impact`,`probability`,`response`,`responseDescription`,`assigneeuserId`,`assigneeuserName`,`assigneeavatar`,`typeid`,`typeprojectId`,`typedisplayOrder`,`typetitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getLocalId());
        final Long _tmp4 = __converters.toLong(value.getDueDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp4);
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
        final String _tmp7 = __converters.toString(value.getKind());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = __converters.toString(value.getStatus());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        final String _tmp9 = __converters.toString(value.getPriority());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        final String _tmp10 = __converters.toString(value.getImpact());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        final String _tmp11 = __converters.toString(value.getProbability());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        final String _tmp12 = __converters.toString(value.getResponse());
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12);
        }
        if (value.getResponseDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponseDescription());
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getUserId()) == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, (value.getAssignee() == null ? null : value.getAssignee().getUserId()));
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getUserName()) == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, (value.getAssignee() == null ? null : value.getAssignee().getUserName()));
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getAvatar()) == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, (value.getAssignee() == null ? null : value.getAssignee().getAvatar()));
        }
        if ((value.getType() == null ? null : value.getType().getId()) == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, (value.getType() == null ? null : value.getType().getId()));
        }
        if ((value.getType() == null ? null : value.getType().getProjectId()) == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, (value.getType() == null ? null : value.getType().getProjectId()));
        }
        if ((value.getType() == null ? null : value.getType().getDisplayOrder()) == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, (value.getType() == null ? null : value.getType().getDisplayOrder()));
        }
        if ((value.getType() == null ? null : value.getType().getTitle()) == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, (value.getType() == null ? null : value.getType().getTitle()));
        }
      }
    };
    this.__deletionAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Issue` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIssue = new EntityDeletionOrUpdateAdapter<Issue>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Issue` SET `id` = ?,`projectId` = ?,`localId` = ?,`dueDate` = ?,`name` = ?,`description` = ?,`kind` = ?,`status` = ?,`priority` = ?,`impact` = ?,`probability` = ?,`response` = ?,`responseDescription` = ?,`assigneeuserId` = ?,`assigneeuserName` = ?,`assigneeavatar` = ?,`typeid` = ?,`typeprojectId` = ?,`typedisplayOrder` = ?,`typetitle` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Issue value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getLocalId());
        final Long _tmp4 = __converters.toLong(value.getDueDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp4);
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
        final String _tmp7 = __converters.toString(value.getKind());
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = __converters.toString(value.getStatus());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        final String _tmp9 = __converters.toString(value.getPriority());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        final String _tmp10 = __converters.toString(value.getImpact());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        final String _tmp11 = __converters.toString(value.getProbability());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        final String _tmp12 = __converters.toString(value.getResponse());
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12);
        }
        if (value.getResponseDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponseDescription());
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getUserId()) == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, (value.getAssignee() == null ? null : value.getAssignee().getUserId()));
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getUserName()) == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, (value.getAssignee() == null ? null : value.getAssignee().getUserName()));
        }
        if ((value.getAssignee() == null ? null : value.getAssignee().getAvatar()) == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, (value.getAssignee() == null ? null : value.getAssignee().getAvatar()));
        }
        if ((value.getType() == null ? null : value.getType().getId()) == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, (value.getType() == null ? null : value.getType().getId()));
        }
        if ((value.getType() == null ? null : value.getType().getProjectId()) == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, (value.getType() == null ? null : value.getType().getProjectId()));
        }
        if ((value.getType() == null ? null : value.getType().getDisplayOrder()) == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, (value.getType() == null ? null : value.getType().getDisplayOrder()));
        }
        if ((value.getType() == null ? null : value.getType().getTitle()) == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, (value.getType() == null ? null : value.getType().getTitle()));
        }
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Issue WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Issue WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Issue> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssue.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Issue item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIssue.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Issue> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIssue.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Issue item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIssue.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Issue> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIssue.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Issue item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIssue.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Issue> getList(final long projectId, final Issue.Kind kind) {
    final String _sql = "SELECT * FROM Issue WHERE projectId = ? AND kind = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    final String _tmpKind = __converters.toString(kind);
    if (_tmpKind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpKind);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Issue(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Issue> getIssuesWithTags(final long projectId, final Issue.Kind kind) {
    __db.beginTransaction();
    try {
      final List<Issue> _result = IssueDao.DefaultImpls.getIssuesWithTags(IssueDao_Impl.this, projectId, kind);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForProject(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  @Override
  public List<Issue> getAll() {
    final String _sql = "SELECT * FROM Issue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Issue(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public IssueWithParts issueWithParts(final long id) {
    final String _sql = "SELECT * FROM Issue WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final IssueWithParts _result;
        if (_cursor.moveToFirst()) {
          final Issue _parent = __entityCursorConverter_Issue(_cursor);
          final IssueWithParts _item = new IssueWithParts();
          _item.setIssue(_parent);
          _item.setAttachments(__fetchRelationshipAttachmentByArtifactId(String.valueOf(_parent.getId())));
          _result = _item;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Issue get(final long id) {
    __db.beginTransaction();
    try {
      final Issue _result = IssueDao.DefaultImpls.get(IssueDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final long projectId, final List<ApiIssue> apiIssues) {
    __db.beginTransaction();
    try {
      IssueDao.DefaultImpls.replace(IssueDao_Impl.this, projectId, apiIssues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final ApiIssue apiIssue) {
    __db.beginTransaction();
    try {
      IssueDao.DefaultImpls.replace(IssueDao_Impl.this, apiIssue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ArrayList<Attachment> __fetchRelationshipAttachmentByArtifactId(final String key) {
    final String _sql = "SELECT * FROM `Attachment` WHERE `artifactId` = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final ArrayList<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Attachment(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private Issue __entityCursorConverter_Issue(final Cursor _cursor) {
    final Issue _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "localId");
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "dueDate");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
    final int _cursorIndexOfKind = CursorUtil.getColumnIndex(_cursor, "kind");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "priority");
    final int _cursorIndexOfImpact = CursorUtil.getColumnIndex(_cursor, "impact");
    final int _cursorIndexOfProbability = CursorUtil.getColumnIndex(_cursor, "probability");
    final int _cursorIndexOfResponse = CursorUtil.getColumnIndex(_cursor, "response");
    final int _cursorIndexOfResponseDescription = CursorUtil.getColumnIndex(_cursor, "responseDescription");
    final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndex(_cursor, "assigneeuserId");
    final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndex(_cursor, "assigneeuserName");
    final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndex(_cursor, "assigneeavatar");
    final int _cursorIndexOfTypeid = CursorUtil.getColumnIndex(_cursor, "typeid");
    final int _cursorIndexOfTypeprojectId = CursorUtil.getColumnIndex(_cursor, "typeprojectId");
    final int _cursorIndexOfTypedisplayOrder = CursorUtil.getColumnIndex(_cursor, "typedisplayOrder");
    final int _cursorIndexOfTypetitle = CursorUtil.getColumnIndex(_cursor, "typetitle");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final long _tmpProjectId;
    if (_cursorIndexOfProjectId == -1) {
      _tmpProjectId = 0;
    } else {
      _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
    }
    final long _tmpLocalId;
    if (_cursorIndexOfLocalId == -1) {
      _tmpLocalId = 0;
    } else {
      _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
    }
    final java.util.Date _tmpDueDate;
    if (_cursorIndexOfDueDate == -1) {
      _tmpDueDate = null;
    } else {
      final Long _tmpDueDateRaw;
      if (_cursor.isNull(_cursorIndexOfDueDate)) {
        _tmpDueDateRaw = null;
      } else {
        _tmpDueDateRaw = _cursor.getLong(_cursorIndexOfDueDate);
      }
      _tmpDueDate = __converters.toDate(_tmpDueDateRaw);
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
    final Issue.Kind _tmpKind;
    if (_cursorIndexOfKind == -1) {
      _tmpKind = null;
    } else {
      final String _tmpKindRaw;
      if (_cursor.isNull(_cursorIndexOfKind)) {
        _tmpKindRaw = null;
      } else {
        _tmpKindRaw = _cursor.getString(_cursorIndexOfKind);
      }
      _tmpKind = __converters.toIssueKind(_tmpKindRaw);
    }
    final Issue.Status _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      final String _tmpStatusRaw;
      if (_cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatusRaw = null;
      } else {
        _tmpStatusRaw = _cursor.getString(_cursorIndexOfStatus);
      }
      _tmpStatus = __converters.toIssueStatus(_tmpStatusRaw);
    }
    final Issue.Level _tmpPriority;
    if (_cursorIndexOfPriority == -1) {
      _tmpPriority = null;
    } else {
      final String _tmpPriorityRaw;
      if (_cursor.isNull(_cursorIndexOfPriority)) {
        _tmpPriorityRaw = null;
      } else {
        _tmpPriorityRaw = _cursor.getString(_cursorIndexOfPriority);
      }
      _tmpPriority = __converters.toIssueLevel(_tmpPriorityRaw);
    }
    final Issue.Level _tmpImpact;
    if (_cursorIndexOfImpact == -1) {
      _tmpImpact = null;
    } else {
      final String _tmpImpactRaw;
      if (_cursor.isNull(_cursorIndexOfImpact)) {
        _tmpImpactRaw = null;
      } else {
        _tmpImpactRaw = _cursor.getString(_cursorIndexOfImpact);
      }
      _tmpImpact = __converters.toIssueLevel(_tmpImpactRaw);
    }
    final Issue.Level _tmpProbability;
    if (_cursorIndexOfProbability == -1) {
      _tmpProbability = null;
    } else {
      final String _tmpProbabilityRaw;
      if (_cursor.isNull(_cursorIndexOfProbability)) {
        _tmpProbabilityRaw = null;
      } else {
        _tmpProbabilityRaw = _cursor.getString(_cursorIndexOfProbability);
      }
      _tmpProbability = __converters.toIssueLevel(_tmpProbabilityRaw);
    }
    final Issue.Response _tmpResponse;
    if (_cursorIndexOfResponse == -1) {
      _tmpResponse = null;
    } else {
      final String _tmpResponseRaw;
      if (_cursor.isNull(_cursorIndexOfResponse)) {
        _tmpResponseRaw = null;
      } else {
        _tmpResponseRaw = _cursor.getString(_cursorIndexOfResponse);
      }
      _tmpResponse = __converters.toIssueResponse(_tmpResponseRaw);
    }
    final String _tmpResponseDescription;
    if (_cursorIndexOfResponseDescription == -1) {
      _tmpResponseDescription = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfResponseDescription)) {
        _tmpResponseDescription = null;
      } else {
        _tmpResponseDescription = _cursor.getString(_cursorIndexOfResponseDescription);
      }
    }
    final Long _tmpAssigneeuserId;
    if (_cursorIndexOfAssigneeuserId == -1) {
      _tmpAssigneeuserId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAssigneeuserId)) {
        _tmpAssigneeuserId = null;
      } else {
        _tmpAssigneeuserId = _cursor.getLong(_cursorIndexOfAssigneeuserId);
      }
    }
    final String _tmpAssigneeuserName;
    if (_cursorIndexOfAssigneeuserName == -1) {
      _tmpAssigneeuserName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
        _tmpAssigneeuserName = null;
      } else {
        _tmpAssigneeuserName = _cursor.getString(_cursorIndexOfAssigneeuserName);
      }
    }
    final String _tmpAssigneeavatar;
    if (_cursorIndexOfAssigneeavatar == -1) {
      _tmpAssigneeavatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
        _tmpAssigneeavatar = null;
      } else {
        _tmpAssigneeavatar = _cursor.getString(_cursorIndexOfAssigneeavatar);
      }
    }
    final Long _tmpTypeid;
    if (_cursorIndexOfTypeid == -1) {
      _tmpTypeid = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTypeid)) {
        _tmpTypeid = null;
      } else {
        _tmpTypeid = _cursor.getLong(_cursorIndexOfTypeid);
      }
    }
    final Long _tmpTypeprojectId;
    if (_cursorIndexOfTypeprojectId == -1) {
      _tmpTypeprojectId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTypeprojectId)) {
        _tmpTypeprojectId = null;
      } else {
        _tmpTypeprojectId = _cursor.getLong(_cursorIndexOfTypeprojectId);
      }
    }
    final Integer _tmpTypedisplayOrder;
    if (_cursorIndexOfTypedisplayOrder == -1) {
      _tmpTypedisplayOrder = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTypedisplayOrder)) {
        _tmpTypedisplayOrder = null;
      } else {
        _tmpTypedisplayOrder = _cursor.getInt(_cursorIndexOfTypedisplayOrder);
      }
    }
    final String _tmpTypetitle;
    if (_cursorIndexOfTypetitle == -1) {
      _tmpTypetitle = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTypetitle)) {
        _tmpTypetitle = null;
      } else {
        _tmpTypetitle = _cursor.getString(_cursorIndexOfTypetitle);
      }
    }
    _entity = new Issue(_tmpId,_tmpProjectId,_tmpLocalId,_tmpDueDate,_tmpName,_tmpDescription,_tmpKind,_tmpStatus,_tmpAssigneeuserId == null ? null : new SimpleUser(_tmpAssigneeuserId,_tmpAssigneeuserName,_tmpAssigneeavatar),_tmpTypeid == null ? null : new IssueType(_tmpTypeid,_tmpTypeprojectId,_tmpTypedisplayOrder,_tmpTypetitle),_tmpPriority,_tmpImpact,_tmpProbability,_tmpResponse,_tmpResponseDescription,new ArrayList<ArtifactTag>(),new ArrayList<Attachment>());
    return _entity;
  }

  private Attachment __entityCursorConverter_Attachment(final Cursor _cursor) {
    final Attachment _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndex(_cursor, "documentId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
    final int _cursorIndexOfUploading = CursorUtil.getColumnIndex(_cursor, "uploading");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpArtifactId;
    if (_cursorIndexOfArtifactId == -1) {
      _tmpArtifactId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfArtifactId)) {
        _tmpArtifactId = null;
      } else {
        _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
      }
    }
    final Attachment.ArtifactType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toAttachmentArtifactType(_tmpArtifactTypeRaw);
    }
    final long _tmpDocumentId;
    if (_cursorIndexOfDocumentId == -1) {
      _tmpDocumentId = 0;
    } else {
      _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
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
    final String _tmpMimeType;
    if (_cursorIndexOfMimeType == -1) {
      _tmpMimeType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfMimeType)) {
        _tmpMimeType = null;
      } else {
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
      }
    }
    final long _tmpSize;
    if (_cursorIndexOfSize == -1) {
      _tmpSize = 0;
    } else {
      _tmpSize = _cursor.getLong(_cursorIndexOfSize);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1) {
      _tmpUrl = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      }
    }
    final boolean _tmpUploading;
    if (_cursorIndexOfUploading == -1) {
      _tmpUploading = false;
    } else {
      _tmpUploading = _cursor.getInt(_cursorIndexOfUploading) != 0;
    }
    _entity = new Attachment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpDocumentId,_tmpName,_tmpMimeType,_tmpSize,_tmpUrl,_tmpUploading);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
