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

import com.telrirex.octopi.sync.api_models.ApiComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for comments; a comment is read with its likes, mentioned names and attachments in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Comment> __deletionAdapterOfComment;

  private final EntityDeletionOrUpdateAdapter<Comment> __updateAdapterOfComment;

  private final EntityInsertionAdapter<CommentLike> __insertionAdapterOfCommentLike;

  private final EntityInsertionAdapter<CommentMentionedName> __insertionAdapterOfCommentMentionedName;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Comment` (`id`,`artifactId`,`artifactType`,`projectId`,`text`,`createdAt`,`updatedAt`,`numComments`,`createdByuserId`,`createdByuserName`,`createdByavatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        final String _tmp3 = __converters.toString(value.getArtifactType());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getProjectId());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        stmt.bindLong(8, value.getNumComments());
        stmt.bindLong(9, value.getCreatedBy().getUserId());
        if (value.getCreatedBy().getUserName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy().getUserName());
        }
        if (value.getCreatedBy().getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy().getAvatar());
        }
      }
    };
    this.__deletionAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Comment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Comment` SET `id` = ?,`artifactId` = ?,`artifactType` = ?,`projectId` = ?,`text` = ?,`createdAt` = ?,`updatedAt` = ?,`numComments` = ?,`createdByuserId` = ?,`createdByuserName` = ?,`createdByavatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        final String _tmp3 = __converters.toString(value.getArtifactType());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getProjectId());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        stmt.bindLong(8, value.getNumComments());
        stmt.bindLong(9, value.getCreatedBy().getUserId());
        if (value.getCreatedBy().getUserName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy().getUserName());
        }
        if (value.getCreatedBy().getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy().getAvatar());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__insertionAdapterOfCommentLike = new EntityInsertionAdapter<CommentLike>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CommentLike` (`commentId`,`userId`,`userName`,`userAvatar`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentLike value) {
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommentId());
        }
        stmt.bindLong(2, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserAvatar());
        }
      }
    };
    this.__insertionAdapterOfCommentMentionedName = new EntityInsertionAdapter<CommentMentionedName>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CommentMentionedName` (`commentId`,`projectId`,`userId`,`name`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentMentionedName value) {
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommentId());
        }
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Comment WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Comment WHERE artifactId = ? AND artifactType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Comment> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComment.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Comment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfComment.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Comment> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfComment.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Comment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfComment.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Comment> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComment.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Comment item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComment.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLikes(final List<CommentLike> likes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentLike.insert(likes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMentionedNames(final List<CommentMentionedName> attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentMentionedName.insert(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Comment> getCommentsWithParts(final CommentTypeId typeId) {
    __db.beginTransaction();
    try {
      final List<Comment> _result = CommentDao.DefaultImpls.getCommentsWithParts(CommentDao_Impl.this, typeId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CommentWithParts commentWithParts(final String id) {
    final String _sql = "SELECT * FROM Comment WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final CommentWithParts _result;
        if (_cursor.moveToFirst()) {
          final Comment _parent = __entityCursorConverter_Comment(_cursor);
          final CommentWithParts _item = new CommentWithParts();
          _item.setComment(_parent);
          _item.setLikes(__fetchRelationshipCommentLikeByCommentId(_parent.getId()));
          _item.setMentionedNames(__fetchRelationshipCommentMentionedNameByCommentId(_parent.getId()));
          _item.setAttachments(__fetchRelationshipAttachmentByArtifactId(_parent.getId()));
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
  public Comment getCommentWithParts(final String id) {
    return CommentDao.DefaultImpls.getCommentWithParts(CommentDao_Impl.this, id);
  }

  @Override
  public List<CommentWithParts> commentsWithParts(final String artifactId, final Comment.CommentType artifactType) {
    final String _sql = "SELECT * FROM Comment WHERE artifactId = ? AND artifactType = ? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<CommentWithParts> _result = new ArrayList<CommentWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Comment _parent = __entityCursorConverter_Comment(_cursor);
          final CommentWithParts _item = new CommentWithParts();
          _item.setComment(_parent);
          _item.setLikes(__fetchRelationshipCommentLikeByCommentId(_parent.getId()));
          _item.setMentionedNames(__fetchRelationshipCommentMentionedNameByCommentId(_parent.getId()));
          _item.setAttachments(__fetchRelationshipAttachmentByArtifactId(_parent.getId()));
          _result.add(_item);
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
  public List<CommentWithParts> wallCommentsWithParts() {
    final String _sql = "SELECT * FROM Comment WHERE artifactType = 'WALL' ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final List<CommentWithParts> _result = new ArrayList<CommentWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Comment _parent = __entityCursorConverter_Comment(_cursor);
          final CommentWithParts _item = new CommentWithParts();
          _item.setComment(_parent);
          _item.setLikes(__fetchRelationshipCommentLikeByCommentId(_parent.getId()));
          _item.setMentionedNames(__fetchRelationshipCommentMentionedNameByCommentId(_parent.getId()));
          _item.setAttachments(__fetchRelationshipAttachmentByArtifactId(_parent.getId()));
          _result.add(_item);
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
  public List<Comment> getAll() {
    final String _sql = "SELECT * FROM Comment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Comment(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Comment> getLastPostComments(final long projectId) {
    final String _sql = "SELECT * FROM Comment WHERE projectId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Comment(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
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
  public void delete(final String artifactId, final Comment.CommentType artifactType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void replace(final CommentTypeId parent, final List<ApiComment> apiComments, final boolean clearOld) {
    __db.beginTransaction();
    try {
      CommentDao.DefaultImpls.replace(CommentDao_Impl.this, parent, apiComments, clearOld);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final ApiComment api) {
    __db.beginTransaction();
    try {
      CommentDao.DefaultImpls.replace(CommentDao_Impl.this, api);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(final String deleteId, final ApiComment insertComment) {
    __db.beginTransaction();
    try {
      CommentDao.DefaultImpls.deleteAndInsert(CommentDao_Impl.this, deleteId, insertComment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ArrayList<CommentLike> __fetchRelationshipCommentLikeByCommentId(final String key) {
    final String _sql = "SELECT * FROM `CommentLike` WHERE `commentId` = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final ArrayList<CommentLike> _result = new ArrayList<CommentLike>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CommentLike(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private ArrayList<CommentMentionedName> __fetchRelationshipCommentMentionedNameByCommentId(final String key) {
    final String _sql = "SELECT * FROM `CommentMentionedName` WHERE `commentId` = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final ArrayList<CommentMentionedName> _result = new ArrayList<CommentMentionedName>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CommentMentionedName(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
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

  private Comment __entityCursorConverter_Comment(final Cursor _cursor) {
    final Comment _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
    final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
    final int _cursorIndexOfNumComments = CursorUtil.getColumnIndex(_cursor, "numComments");
    final int _cursorIndexOfCreatedByuserId = CursorUtil.getColumnIndex(_cursor, "createdByuserId");
    final int _cursorIndexOfCreatedByuserName = CursorUtil.getColumnIndex(_cursor, "createdByuserName");
    final int _cursorIndexOfCreatedByavatar = CursorUtil.getColumnIndex(_cursor, "createdByavatar");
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
    final Comment.CommentType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toCommentType(_tmpArtifactTypeRaw);
    }
    final long _tmpProjectId;
    if (_cursorIndexOfProjectId == -1) {
      _tmpProjectId = 0;
    } else {
      _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
    }
    final String _tmpText;
    if (_cursorIndexOfText == -1) {
      _tmpText = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfText)) {
        _tmpText = null;
      } else {
        _tmpText = _cursor.getString(_cursorIndexOfText);
      }
    }
    final long _tmpCreatedAt;
    if (_cursorIndexOfCreatedAt == -1) {
      _tmpCreatedAt = 0;
    } else {
      _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
    }
    final long _tmpUpdatedAt;
    if (_cursorIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = 0;
    } else {
      _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
    }
    final int _tmpNumComments;
    if (_cursorIndexOfNumComments == -1) {
      _tmpNumComments = 0;
    } else {
      _tmpNumComments = _cursor.getInt(_cursorIndexOfNumComments);
    }
    final long _tmpCreatedByuserId;
    if (_cursorIndexOfCreatedByuserId == -1) {
      _tmpCreatedByuserId = 0;
    } else {
      _tmpCreatedByuserId = _cursor.getLong(_cursorIndexOfCreatedByuserId);
    }
    final String _tmpCreatedByuserName;
    if (_cursorIndexOfCreatedByuserName == -1) {
      _tmpCreatedByuserName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatedByuserName)) {
        _tmpCreatedByuserName = null;
      } else {
        _tmpCreatedByuserName = _cursor.getString(_cursorIndexOfCreatedByuserName);
      }
    }
    final String _tmpCreatedByavatar;
    if (_cursorIndexOfCreatedByavatar == -1) {
      _tmpCreatedByavatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCreatedByavatar)) {
        _tmpCreatedByavatar = null;
      } else {
        _tmpCreatedByavatar = _cursor.getString(_cursorIndexOfCreatedByavatar);
      }
    }
    _entity = new Comment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpProjectId,_tmpText,_tmpCreatedAt,_tmpUpdatedAt,_tmpNumComments,new SimpleUser(_tmpCreatedByuserId,_tmpCreatedByuserName,_tmpCreatedByavatar),new ArrayList<CommentLike>(),new ArrayList<Attachment>(),new ArrayList<CommentMentionedName>(),new ArrayList<Comment>());
    return _entity;
  }

  private CommentLike __entityCursorConverter_CommentLike(final Cursor _cursor) {
    final CommentLike _entity;
    final int _cursorIndexOfCommentId = CursorUtil.getColumnIndex(_cursor, "commentId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
    final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndex(_cursor, "userAvatar");
    final String _tmpCommentId;
    if (_cursorIndexOfCommentId == -1) {
      _tmpCommentId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCommentId)) {
        _tmpCommentId = null;
      } else {
        _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
      }
    }
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
    }
    final String _tmpUserName;
    if (_cursorIndexOfUserName == -1) {
      _tmpUserName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfUserName)) {
        _tmpUserName = null;
      } else {
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
      }
    }
    final String _tmpUserAvatar;
    if (_cursorIndexOfUserAvatar == -1) {
      _tmpUserAvatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
        _tmpUserAvatar = null;
      } else {
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
      }
    }
    _entity = new CommentLike(_tmpCommentId,_tmpUserId,_tmpUserName,_tmpUserAvatar);
    return _entity;
  }

  private CommentMentionedName __entityCursorConverter_CommentMentionedName(final Cursor _cursor) {
    final CommentMentionedName _entity;
    final int _cursorIndexOfCommentId = CursorUtil.getColumnIndex(_cursor, "commentId");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final String _tmpCommentId;
    if (_cursorIndexOfCommentId == -1) {
      _tmpCommentId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfCommentId)) {
        _tmpCommentId = null;
      } else {
        _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
      }
    }
    final long _tmpProjectId;
    if (_cursorIndexOfProjectId == -1) {
      _tmpProjectId = 0;
    } else {
      _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
    }
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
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
    final String _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfType);
      }
    }
    _entity = new CommentMentionedName(_tmpCommentId,_tmpProjectId,_tmpUserId,_tmpName,_tmpType);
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
