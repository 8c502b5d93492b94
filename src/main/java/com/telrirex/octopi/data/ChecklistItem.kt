package com.telrirex.octopi.data

import android.os.Parcelable
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.sync.api_models.ApiChecklistItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChecklistItem(
        var id: String,
        var checklistId: String,
        var artifactId: String,
        val artifactType: Checklist.ArtifactType,
        var title: String,
        var order: Int,
        var done: Boolean) : Parcelable {

    companion object {
        fun create(
                api: List<ApiChecklistItem>,
                checklistId: String,
                artifactId: String,
                artifactType: String
        ): List<ChecklistItem> {

            // Every item gets the same checklist, artifact and artifact type; the type string is
            // converted with Checklist.ArtifactType.fromName once per item.
            return api.map { item ->
                ChecklistItem(
                        item.id,
                        checklistId,
                        artifactId,
                        Checklist.ArtifactType.fromName(artifactType),
                        item.title,
                        item.order,
                        item.done)
            }
        }

        fun createTemp(
                checklistId: String,
                artifactId: String,
                artifactType: Checklist.ArtifactType,
                title: String,
                order: Int
        ): ChecklistItem {
            // The new id comes from temporaryObjectId, and isTempItem() recognises temporary
            // items only by a "-" in the id, so the shape of that id must keep containing "-". New
            // items always start not done.
            return ChecklistItem(
                    AppPreferences.requireInstance().temporaryObjectId.toString(),
                    checklistId,
                    artifactId,
                    artifactType,
                    title,
                    order,
                    false)
        }
    }

    /**
     * Only id, title, order and done are sent; checklistId, artifactId and artifactType stay
     * local.
     */
    fun createApiModel(): ApiChecklistItem {
        return ApiChecklistItem(
                id,
                title,
                order,
                done
        )
    }

    // Locally created items carry a temporary id containing "-"
    fun isTempItem(): Boolean {
        return id.contains("-")
    }
}
