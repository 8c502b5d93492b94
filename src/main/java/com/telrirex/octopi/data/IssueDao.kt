/*
 * Reads and rewrites a project's issues together with their tags and attachments.
 * `getIssuesWithTags` loads the issue rows and all ISSUE tags, groups the tags by numeric artifact
 * id in memory, and gives each issue its group. The `replace` overloads store issue rows and then
 * push each issue's tags and attachments to their own DAOs inside one transaction.
 */
package com.telrirex.octopi.data

import android.util.LongSparseArray

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiIssue

@Dao
interface IssueDao : BaseDao<Issue> {
	@Transaction
	@Query("SELECT * FROM issue WHERE project_id = :projectId AND kind = :kind")
	fun getList(projectId: Long, kind: Issue.Kind): List<Issue>

	@Transaction
	fun getIssuesWithTags(projectId: Long, kind: Issue.Kind): List<Issue> {
		val issues = getList(projectId, kind)
		val tags = AppDatabase.get().artifactTagDao().getList(ArtifactTag.Type.ISSUE)
		// The tags are grouped by artifact id: ids "7", "7" and "9" give 7 → [a, b] and 9 → [c].
		// Each `artifactId` must parse as a Long.
		val tagMap = LongSparseArray<ArrayList<ArtifactTag>>()
		for (tag in tags) {
			val id = tag.artifactId.toLong()
			// A missing key yields a fresh list, which the put below then stores under that id.
			val list: ArrayList<ArtifactTag> = tagMap.get(id, ArrayList<ArtifactTag>())
			list.add(tag)
			tagMap.put(id, list)
		}
		for (issue in issues) {
			// Issues without tags get an empty list rather than null.
			issue.tags = tagMap.get(issue.id, ArrayList<ArtifactTag>())
		}
		return issues
	}

	@Query("DELETE FROM issue WHERE project_id = :projectId")
	fun deleteForProject(projectId: Long)

	@Query("SELECT * FROM issue")
	fun getAll(): List<Issue>

	@Query("DELETE FROM issue WHERE id = :id")
	fun delete(id: Long)

	@Transaction
	@Query("SELECT * FROM issue WHERE id = :id")
	fun issueWithParts(id: Long): IssueWithParts?

	@Transaction
	operator fun get(id: Long): Issue? {
		// Returns null when no issue has this id.
		return issueWithParts(id)?.build()
	}

	@Transaction
	fun replace(projectId: Long, apiIssues: List<ApiIssue>) {
		// The whole project is cleared first, so issues absent from `apiIssues` are removed.
		deleteForProject(projectId)
		insert(Issue.create(apiIssues))
		for (apiIssue in apiIssues) {
			AppDatabase.get().artifactTagDao().replaceAll(apiIssue.id.toString(), ArtifactTag.Type.ISSUE, apiIssue.tags)

			// Null attachments leave any stored attachments untouched; an empty list is still
			// passed on to the attachment DAO.
			apiIssue.attachments?.let {
				AppDatabase.get().attachmentDao().replace(apiIssue.id.toString(), Attachment.ArtifactType.ISSUE2, it)
			}
		}
	}

	@Transaction
	fun replace(apiIssue: ApiIssue) {
		insert(Issue.create(apiIssue))
		AppDatabase.get().artifactTagDao().replaceAll(apiIssue.id.toString(), ArtifactTag.Type.ISSUE, apiIssue.tags)

		apiIssue.attachments?.let {
			AppDatabase.get().attachmentDao().replace(apiIssue.id.toString(), Attachment.ArtifactType.ISSUE2, it)
		}
	}

}
