/*
 * Holds a card template and builds it either from its API model or from an Android Parcel. The
 * companion's create functions turn ApiCardTemplate objects into CardTemplate. They convert the
 * nested tags, attachments, checklist and contributors, tagging each with the template id.
 * writeToParcel and Creator.createFromParcel form a pair: the reader must consume values in
 * exactly the order and shape the writer emits, so any field added, removed or reordered in one
 * needs the same change in the other.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.telrirex.octopi.sync.api_models.ApiCardTemplate
import com.telrirex.octopi.sync.api_models.ApiChecklist

data class CardTemplate(
        var id: Long = 0,
        var title: String = "",
        var description: String? = null,
        var isBlocked: Boolean = false,
        var blockReason: String? = null,
        var startDateOffset: Int? = null,
        var dueDateOffset: Int? = null,
        var estimate: Float? = null,
        var estimatedTime: Long = 0,
        var labelId: Int = -1,
        var project: SimpleProject = SimpleProject(0, ""),
        var assignee: SimpleUser? = null,
        var tags: List<ArtifactTag> = mutableListOf(),
        var contributors: List<CardTemplateContributor> = mutableListOf(),
        var attachments: List<Attachment> = mutableListOf(),
        var checklist: Checklist? = null,
        var customFields: List<CustomField> = mutableListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTemplate> = Creator()

        /**
         * Converts each API template in list order; an empty list yields an empty list.
         */
        fun create(apiCardTemplates: List<ApiCardTemplate>) = apiCardTemplates.map { CardTemplate.create(it) }

        fun create(apiCardTemplate: ApiCardTemplate): CardTemplate {
            // The template id is passed as a string so each tag, attachment and checklist records
            // which card template it belongs to.
            val tags = ArtifactTag.create(apiCardTemplate.id.toString(),
                                          ArtifactTag.Type.CARD_TEMPLATE,
                                          apiCardTemplate.tags)
            val attachments = Attachment.create(
                apiCardTemplate.id.toString(),
                Attachment.ArtifactType.CARD_TEMPLATE,
                apiCardTemplate.allAttachments)
            val checklist = apiCardTemplate.checklist?.let {
                Checklist.create(it,
                                 ApiChecklist.BelongsTo(apiCardTemplate.id.toString(),
                                                        "CARD_TEMPLATE"))
            }
            val contributors = apiCardTemplate.contributors.map {
                CardTemplateContributor(
                    apiCardTemplate.id,
                    SimpleUser.create(it)
                )
            }
            // Missing estimatedTime and labelId become 0 and -1, the same values the constructor
            // uses as defaults; customFields is not passed here and keeps its default empty list.
            return CardTemplate(
                    apiCardTemplate.id,
                    apiCardTemplate.title,
                    apiCardTemplate.description,
                    apiCardTemplate.isBlocked,
                    apiCardTemplate.isBlockedReason,
                    apiCardTemplate.startDateOffset,
                    apiCardTemplate.dueDateOffset,
                    apiCardTemplate.estimate,
                    apiCardTemplate.estimatedTime ?: 0,
                    apiCardTemplate.labelId ?: -1,
                    SimpleProject.create(apiCardTemplate.project),
                    apiCardTemplate.assignee?.let { SimpleUser.create(it) },
                    tags,
                    contributors,
                    attachments,
                    checklist
                   )
        }
    }

    class Creator : Parcelable.Creator<CardTemplate> {
        /**
         * Reads fields in writeToParcel's order. The title's non-null assertion holds because the
         * writer always writes a non-null title. Each nullable value is preceded by an int flag: 0
         * means null, and then no value is read. For estimate = null the writer emits only 0; for
         * 2.5 it emits 1 and then 2.5.
         */
        override fun createFromParcel(source: Parcel) = CardTemplate(
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readLong(),
                source.readInt(),
                SimpleProject.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SimpleUser.CREATOR.createFromParcel(source),
                MutableList(source.readInt()) { _ -> ArtifactTag.CREATOR.createFromParcel(source) },
                MutableList(source.readInt()) { _ -> CardTemplateContributor.CREATOR.createFromParcel(source) },
                MutableList(source.readInt()) { _ -> Attachment.CREATOR.createFromParcel(source) },
                if (source.readInt() == 0) null else parcelableCreator<Checklist>().createFromParcel(source),
                MutableList(source.readInt()) { _ -> source.readParcelable<CustomField>(CardTemplate::class.java.classLoader)!! }
        )

        override fun newArray(size: Int) = arrayOfNulls<CardTemplate>(size)
    }

    override fun describeContents() = 0

    /**
     * Nested values are written with their own writeToParcel, so no class name is stored and the
     * reader calls the matching CREATOR directly; customFields uses writeParcelable, which stores
     * the class, and is read back with readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeString(blockReason)
        // Presence flag first, then the value only when non-null; dueDateOffset, estimate,
        // assignee and checklist repeat this pattern.
        dest.writeInt(if (startDateOffset == null) 0 else 1)
        startDateOffset?.let { dest.writeInt(it) }
        dest.writeInt(if (dueDateOffset == null) 0 else 1)
        dueDateOffset?.let { dest.writeInt(it) }
        dest.writeInt(if (estimate == null) 0 else 1)
        estimate?.let { dest.writeFloat(it) }
        dest.writeLong(estimatedTime)
        dest.writeInt(labelId)
        project.writeToParcel(dest, flags)
        dest.writeInt(if (assignee == null) 0 else 1)
        assignee?.writeToParcel(dest, flags)
        // Each list is written as a count followed by that many elements, so an empty list writes
        // only 0; the reader builds a MutableList of that size, one element per index.
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(contributors.size)
        contributors.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (checklist == null) 0 else 1)
        checklist?.writeToParcel(dest, flags)
        dest.writeInt(customFields.size)
        customFields.forEach { dest.writeParcelable(it, flags) }
    }
}
