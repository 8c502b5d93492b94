/*
 * Builds one snapshot of a document and the records tied to it, for the document details screens.
 * getTableNames gives the base view model the tables to watch, by simple class name, and loadData
 * fills a Data from the database. Every related query is keyed by the loaded document's project or
 * id, so a missing document leaves Data at its defaults.
 */
package com.telrirex.octopi.ui.documents

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.ArtifactTag
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.CustomField
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.DlpPolicy
import com.telrirex.octopi.data.DlpPolicyRule
import com.telrirex.octopi.data.Document
import com.telrirex.octopi.data.DocumentVersion
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.data.Project

class DocumentDetailsLoader(private val documentId: Long) : DatabaseObserverViewModel<DocumentDetailsLoader.Data>() {

    /**
     * CustomFieldValue is named through CREATOR rather than Companion; Project and CustomField are
     * read in loadData but are not in this list.
     */
    override fun getTableNames() = ClassNames.simpleNamesOf(Document.Companion, DocumentVersion.Companion, AccessibleGroupOrUser.Companion,
        CustomFieldValue.CREATOR, FollowedArtifact.Companion, ArtifactTag.Companion, DlpPolicy.Companion, DlpPolicyRule.Companion)

    override fun loadData(db: AppDatabase): Data {
        return Data().apply {
            document = db.documentDao().get(documentId)
            // If no document row exists, the lists stay empty, isFollowing stays false and project
            // and dlpPolicy stay null.
            document?.let { doc ->
                project = db.projectDao().get(doc.projectId)
                // policyId is converted with toLong before the lookup; a null policyId leaves
                // dlpPolicy null.
                dlpPolicy = doc.policyId?.let { db.dlpPolicyDao().get(it.toLong()) }
                documentVersions = db.documentVersionDao().getList(doc.id)
                // Tags, follow state and custom field values key the artifact by its id as a
                // string, not as a Long.
                tags = db.artifactTagDao().getList(doc.id.toString(), ArtifactTag.Type.DOCUMENT)
                isFollowing = db.followArtifactDao().get(doc.id.toString(), FollowedArtifact.ArtifactType.DOCUMENT) != null
                customFields = db.customFieldDao().getCustomFieldsWithValue(doc.projectId, CustomField.ArtifactType.DOCUMENT, doc.id.toString())
                // This query uses the constructor's documentId rather than doc.id, under the
                // ARCHIVEITEM artifact type.
                projectGroupsAndMembers = db.accessibleGroupOrUserDao().getList(AccessibleGroupOrUser.ArtifactType.ARCHIVEITEM, documentId.toString())
            }
        }
    }

    /**
     * Properties are mutable with empty defaults so loadData can fill them inside apply, and so a
     * missing document still yields a usable object.
     */
    data class Data (
            var document: Document? = null,
            var documentVersions: List<DocumentVersion> = ArrayList(),
            var tags: List<ArtifactTag> = ArrayList(),
            var projectGroupsAndMembers: List<AccessibleGroupOrUser> = ArrayList(),
            var customFields: List<CustomField> = ArrayList(),
            var isFollowing: Boolean = false,
            var project: Project? = null,
            var dlpPolicy: DlpPolicy? = null
    )
}
