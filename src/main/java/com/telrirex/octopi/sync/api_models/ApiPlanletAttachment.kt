/*
 * Pairs a project id with a single entry listing attachment ids to add to or remove from a
 * planlet; the companion factories build the one-id add and remove cases.
 */
package com.telrirex.octopi.sync.api_models

class ApiPlanletAttachment(val project_id: Long, planletId: Long, add: LongArray?, remove: LongArray?) {
    private inner class AttachmentData(
            private val project_id: Long,
            private val id: Long,
            private val add_attachment: LongArray?,
            private val remove_attachment: LongArray?
    )

    /**
     * data always holds exactly one AttachmentData, which carries planletId as its id.
     */
    private val data = arrayOf(AttachmentData(project_id, planletId, add, remove))

    companion object {
        fun add(projectId: Long, planletId: Long, attachmentId: Long) =
                ApiPlanletAttachment(projectId, planletId, longArrayOf(attachmentId), null)

        fun remove(projectId: Long, planletId: Long, attachmentId: Long) =
                ApiPlanletAttachment(projectId, planletId, null, longArrayOf(attachmentId))
    }
}
