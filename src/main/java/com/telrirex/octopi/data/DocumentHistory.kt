/*
 * Represents one document-history record, stored as a Room row in document_histories, passed
 * between Android components as a Parcelable, and shown as a HISTORY event through EventObject.
 * Records are built from API data by create or rebuilt from a Parcel by CREATOR, whose read order
 * mirrors writeToParcel. Each time the title is read, it is built by matching the action string to
 * a private enum and filling a localized string with userVerbose. Unknown actions give a null
 * title. Attachments, mentions, creator, avatar and subtitle are always empty or null.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiDocumentHistory

@Entity(tableName = "document_histories")
data class DocumentHistory(@PrimaryKey @ColumnInfo(name = "id")
                           val id: String,
                           @ColumnInfo(name = "document_id")
                           val documentId: Long,
                           @ColumnInfo(name = "action")
                           val action: String,
                           @ColumnInfo(name = "user_verbose")
                           val userVerbose: String,
                           @ColumnInfo(name = "created_timestamp")
                           val timeStamp: Long) : Parcelable, EventObject {

    /**
     * Constant names must equal the stored action strings exactly, because eventTitle resolves
     * them with valueOf, which is case-sensitive. Most events appear under two spellings that
     * share one title branch, such as lock_document and LockEvent.
     */
    private enum class Actions {
        ChangeDescriptionEvent, change_description_document,
        lock_document, LockEvent,
        unlock_document, UnlockEvent,
        view_document, rename_document,
        revise_document, edit_version_number,
        create_version_document, add_comment_document,
        delete_comment_document, upload_document,
        finish_review_document, send_review_document,
        user_approved_ReviewStepEvent, approve_stepreview_document,
        user_rejected_ReviewStepEvent, reject_stepreview_document,
        ReviewStep_proceeded, proceed_step_stepreview_document,
        ReviewStep_completedEvent, completed_step_stepreview_document,
        ReviewStep_skipped
    }

    /**
     * A new empty list is returned on every read, so history events never carry attachments.
     */
    override val attachments: List<Attachment>
        get() = ArrayList(0)

    override val eventType: EventObject.Type
        get() = EventObject.Type.HISTORY

    override val eventId: String?
        get() = id

    override val eventTitle: Spanned?
        get() {
            // valueOf throws for any string that is not a constant name, so "Lock_Document" or an
            // empty action falls into the catch.
            val actions: Actions = try {
                Actions.valueOf(action)
            } catch (e: IllegalArgumentException) {
                // The whole title becomes null rather than a fallback text, so a newly added
                // server action shows no title until a constant and branch exist for it.
                return null
            }

            // The when has no else branch because it covers every enum constant. Adding a constant
            // therefore requires adding a branch here too.
            return when (actions) {
                Actions.ChangeDescriptionEvent, Actions.change_description_document -> SpannableString(PPApplication.getApp().getString(
                        R.string.StreamActivity_changeDescription, userVerbose))
                Actions.LockEvent, Actions.lock_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_lockdocument, userVerbose))
                Actions.UnlockEvent, Actions.unlock_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_unlockdocument, userVerbose))
                Actions.view_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_viewdocument, userVerbose))
                Actions.rename_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_renamedocument, userVerbose))
                Actions.revise_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_revisedocument, userVerbose))
                Actions.edit_version_number -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_editversionnumber, userVerbose))
                Actions.create_version_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_createversiondocumemt, userVerbose))
                Actions.add_comment_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_addcomment, userVerbose))
                Actions.delete_comment_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_deletecomment, userVerbose))
                Actions.upload_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_uploaddocument, userVerbose))
                // This string is formatted without userVerbose, so its resource takes no user
                // argument. The same holds for the completed-step branch below.
                Actions.finish_review_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_finishreviewdocument))
                Actions.send_review_document -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_sendreviewdocument, userVerbose))
                Actions.approve_stepreview_document, Actions.user_approved_ReviewStepEvent -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_approvestepreview, userVerbose))
                Actions.reject_stepreview_document, Actions.user_rejected_ReviewStepEvent -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_rejectstepreview, userVerbose))
                Actions.proceed_step_stepreview_document, Actions.ReviewStep_proceeded -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_proceedstepreview, userVerbose))
                Actions.ReviewStep_skipped -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_reviewstepskipped, userVerbose))
                Actions.completed_step_stepreview_document, Actions.ReviewStep_completedEvent -> SpannableString(PPApplication.getApp().getString(R.string.StreamActivity_completestepreview))
            }
        }

    /**
     * The stored value is multiplied by 1000 on each read, so a stored 1500 is reported as
     * 1500000.
     */
    override val eventCreatedTime: Long
        get() = timeStamp * 1000

    override val eventCreator: UserBase?
        get() = null

    override val eventAvatar: String?
        get() = null

    override val eventSubtitle: String?
        get() = null

    /**
     * A fresh mutable list is returned on every access, so anything added to it is discarded.
     */
    override val mentionedNames: MutableList<CommentMentionedName>
        get() = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. createFromParcel reads them back in exactly this
     * order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(documentId)
        dest.writeString(action)
        dest.writeString(userVerbose)
        dest.writeLong(timeStamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentHistory> = object : Parcelable.Creator<DocumentHistory> {
            // The !! on each readString throws if a null was written. writeToParcel only writes
            // the non-null constructor strings, so this does not happen for parcels it produced.
            override fun createFromParcel(source: Parcel): DocumentHistory {
                return DocumentHistory(
                        source.readString()!!,
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong()
                )
            }

            override fun newArray(size: Int): Array<DocumentHistory?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the API fields one to one. api._id becomes the primary key and api.ts is stored
         * as given, before eventCreatedTime scales it.
         */
        fun create(api: ApiDocumentHistory): DocumentHistory {
            return DocumentHistory(
                    api._id,
                    api.documentId,
                    api.action,
                    api.userVerbose,
                    api.ts
            )
        }
    }
}
