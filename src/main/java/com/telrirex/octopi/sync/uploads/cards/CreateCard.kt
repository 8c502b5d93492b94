/*
 * Creates a card on the server while showing it locally right away. createApiResponse builds a
 * temporary ApiCard, either blank or filled from a card template, and gives its checklist, items
 * and attachments temporary ids that it records in params. onPrepare writes that card, the board
 * counters, the mini card and the custom field values to the database. onUpload picks one of three
 * API calls, and updateObjectId then moves each local record from the temporary id to the server
 * id, matching template items by title or by name and mime type. onRevert deletes the local card.
 */
package com.telrirex.octopi.sync.uploads.cards

import app.api.ApiCallback
import app.api.ApiError2
import app.support.Logger
import app.sync.fetch.AssignmentsFetch
import app.sync.fetch.ProjectPlanletsFetch
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.data.Checklist
import com.telrirex.octopi.data.ChecklistItem
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.CustomFieldValue
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.data.PlanletMiniCard
import com.telrirex.octopi.sync.ApiUploadSync
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.SyncParams
import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiCard
import com.telrirex.octopi.sync.api_models.ApiChecklist
import com.telrirex.octopi.sync.api_models.ApiSimpleProject
import com.telrirex.octopi.sync.api_models.ApiSimpleUser
import util.NullSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class CreateCard : ApiUploadSync<CreateCard.Params, ApiCard>() {

	override lateinit var params: Params

	/**
	 * boardId doubles as the base artifactId, and the board calls read it back through
	 * artifactId.toLong(). The two template lists start empty; only createApiResponse fills them,
	 * and updateChecklist and updateAttachments read them later.
	 */
	class Params(
		val boardId: Long,
		val projectId: Long,
		val columnId: Int,
		val title: String,
		val assigneeId: Long?,
		val labelId: Int?,
		var activityId: Long?,
		var startDate: String?,
		var dueDate: String?,
		val templateId: Long?,
		val templateChecklistItems: ArrayList<ChecklistItem> = ArrayList(),
		val templateAttachments: ArrayList<Attachment> = ArrayList()
	) : SyncParams.BaseParams(artifactId = boardId.toString())

	companion object {
		private val TAG = CreateCard::class.java.simpleName

		fun create(projectId: Long, boardId: Long, columnId: Int, title: String, assigneeId: Long?, labelId: Int?, activityId: Long?, startDate: String?, dueDate: String?, template: CardTemplate?): CreateCard {
			return CreateCard().apply {
				params = Params(boardId, projectId, columnId, title, assigneeId, labelId, activityId, startDate, dueDate, template?.id)
			}
		}

		/**
		 * Card for an activity only: boardId is 0 and templateId is null, so onUpload takes the
		 * activity branch. onPrepare writes the card row only if a board with id 0 is stored.
		 */
		fun create(projectId: Long, activityId: Long, title: String): CreateCard {
			return CreateCard().apply {
				params = Params(0L, projectId, 0, title, null, null, activityId, null, null, null)
			}
		}
	}

	private fun createCardFromTemplateOnBoard(assigneeId: Long?, templateId: Long, cb: ApiCallback<ApiCard>) {
		// A label id of -1 is sent as no label
		val argLabelId = if (params.labelId != null) (if (params.labelId == Card.NO_LABEL_ID) null else params.labelId) else null
		PPApplication.getApiClient().createCardFromTemplate(params.projectId, params.artifactId.toLong(), params.columnId, params.title, argLabelId, assigneeId, params.activityId, params.startDate, params.dueDate, templateId, cb)
	}

	private fun createCardOnActivity(activityId: Long, cb: ApiCallback<ApiCard>) {
		PPApplication.getApiClient().createCardOnActivity(params.projectId, activityId, params.title, cb)
	}

	private fun createCardOnBoard(assigneeId: Long?, cb: ApiCallback<ApiCard>) {
		// A label id of -1 is sent as no label
		val argLabelId = if (params.labelId != null) (if (params.labelId == Card.NO_LABEL_ID) null else params.labelId) else null
		PPApplication.getApiClient().createCard(params.projectId, params.artifactId.toLong(), params.columnId, params.title, argLabelId, assigneeId, params.activityId, params.startDate, params.dueDate, cb)
	}

	/**
	 * A template attachment belongs to this card only when its temporary id contains oldCardId,
	 * which holds for ids built in createApiResponse. Matching is by name and mime type and takes
	 * the first hit, so two attachments with the same name and type both map to one server
	 * attachment.
	 */
	private fun updateAttachments(oldCardId: String, newCardId: String, localAttachments: List<Attachment>, apiAttachments: List<ApiAttachment>) {
		// Find matching attachment from importing a template (based on name and mime_type)
		for (templateAttachment in params.templateAttachments) {
			val matchingApiAttachment = apiAttachments.find {
				templateAttachment.getId().toString().contains(oldCardId) && templateAttachment.name == it.name && templateAttachment.mimeType == it.mimetype
			}
			matchingApiAttachment?.let {
				OfflineableSyncUpload.updateObjectAndArtifactId(templateAttachment.getId().toString(), it.id.toString())
			}
		}

		// Sync local attachment ids with the uploaded ones
		apiAttachments.forEach { apiAttachment ->
			localAttachments.find { localAttachment ->
				localAttachment.getId().toString().contains(oldCardId) && localAttachment.name == apiAttachment.name && localAttachment.mimeType == apiAttachment.mimetype
			}?.let {
				it.setId(apiAttachment.id)
			}
		}

		// Every local attachment moves to the new card, matched or not; nothing reaches the
		// database until updateObjectId writes the card back.
		localAttachments.forEach { it.artifactId = newCardId }
	}

	/**
	 * Matching is by title plus the oldCardId prefix, so duplicate titles resolve to the first
	 * server item found.
	 */
	private fun updateChecklist(oldCardId: String, newCardId: String, localChecklist: Checklist?, apiChecklist: ApiChecklist) {

		// Update local checklist items that we've created based on checklist from importing a template
		for (item in params.templateChecklistItems) {
			// Find matching checklist item using title
			val matchingApiItem = apiChecklist.items?.find { item.id.contains(oldCardId) && item.title == it.title }
			matchingApiItem?.let {
				OfflineableSyncUpload.updateObjectAndArtifactId(item.id, it.id)
			}
		}

		// Sync the template checklist id to the uploaded checklist id
		params.templateChecklistItems.firstOrNull()?.let {
			// All template items share the checklistId set in createApiResponse, so the first
			// item's value is the temporary checklist id. With no template items, this remap is
			// skipped.
			OfflineableSyncUpload.updateObjectAndArtifactId(it.checklistId, apiChecklist.id)
		}

		// Sync local checklist item ids with the uploaded ones
		apiChecklist.items?.forEach { apiItem ->
			// Find matching checklist items using title
			localChecklist?.items?.find { it.id.contains(oldCardId) && it.title == apiItem.title }?.let {
				it.id = apiItem.id
			}
		}

		// The checklist and all its items are repointed to the server checklist id and the new
		// card, whether or not any item matched.
		localChecklist?.let {
			it.id = apiChecklist.id
			it.artifactId = newCardId
			for (item in it.items) {
				item.checklistId = it.id
				item.artifactId = newCardId
			}
		}
	}

	private fun updateComments(oldCardId: String, newCardId: String) {
		// The comment key is built from the old id, so oldCardId must be numeric or toLong throws.
		val typeId = CommentTypeId.Card(oldCardId.toLong(), params.projectId)
		val commentsWithParts = AppDatabase.get().commentDao().getCommentsWithParts(typeId)
		commentsWithParts.forEach { it.artifactId = newCardId }

		AppDatabase.get().commentDao().replace(typeId, commentsWithParts.map { it.createApiModel() }, false)
	}

	override fun getCustomErrorMessage(error: ApiError2): String {
		Logger.logWithTag(TAG, "(API) Failed to create card: " + error.message)
		// A forbidden response gets the no-access text; every other failure gets the generic one.
		return if (error.isForbidden) {
			PPApplication.getApp().resources.getString(R.string.api_post_card_no_access)
		} else {
			PPApplication.getApp().resources.getString(R.string.api_post_card_error)
		}
	}

	override fun onRevert(objectId: String) {
		AppDatabase.get().cardDao().delete(objectId.toLong())
	}

	override fun onUpload(callback: ApiCallback<ApiCard>) {
		// Create the card after a short delay
		CoroutineScope(Dispatchers.Main).launch {
			delay(500)
			// Example: create(projectId, activityId, title) sets boardId 0 and no template, so it
			// goes here. A board card with an activity has a non-zero boardId and falls through to
			// a board call, which passes activityId along.
			if (params.activityId != null && params.boardId == 0L) {
				createCardOnActivity(params.activityId!!, callback)
			} else if (params.templateId != null) {
				createCardFromTemplateOnBoard(params.assigneeId, params.templateId!!, callback)
			} else {
				createCardOnBoard(params.assigneeId, callback)
			}
		}
	}

	override fun onUploadSuccessful() {
		super.onUploadSuccessful()
		// Cards tied to an activity refresh the project's planlets.
		if (params.activityId != null) {
			SyncManager.getInstance().startSync(ProjectPlanletsFetch(params.projectId))
		}

		// Assignments are refetched only when the card is assigned to the signed-in user.
		if (params.assigneeId == AppPreferences.requireInstance().currentUserId) {
			SyncManager.getInstance().startSync(AssignmentsFetch())
		}
	}

	override fun createApiResponse(tempObjectId: Long): ApiCard {
		val user = AppPreferences.requireInstance().currentUser!!
		val apiUser = ApiSimpleUser(user.id, user.userName(), user.firstName, user.lastName, user.avatar)
		val project = AppDatabase.get().projectDao().get(params.projectId)
		val board = AppDatabase.get().boardDao().getBoardWithParts(params.artifactId.toLong())
		// With no local board, doneColumnId is null and isDone is false.
		val isDone = board?.doneColumnId == params.columnId

		val template = if (params.templateId != null) AppDatabase.get().cardTemplateDao().get(params.templateId!!) else null
		// Prepare template data
		if (template != null) {
			// The template start date is an offset from now, so an offset of 3 gives three days
			// after creation. params.startDate is ignored on this path, while the due date still
			// comes from params.
			val startDate = template.startDateOffset?.let { offset -> DateTime().plusDays(offset.toInt()) }
			val dueDate = params.dueDate?.let { DateTime.parse(it) }

			// Prepare checklist
			val apiChecklist = template.checklist?.also {
				// Temporary ids are the card id followed by the absolute temporaryObjectId, so 42
				// and -7 give "427". The id text therefore contains the card id, which the update
				// helpers match on.
				it.id = tempObjectId.toString() + Math.abs(AppPreferences.requireInstance().temporaryObjectId)
				it.artifactId = tempObjectId.toString()
				it.artifactType = Checklist.ArtifactType.CARD

				it.items.forEach { item ->
					item.id = tempObjectId.toString() + Math.abs(AppPreferences.requireInstance().temporaryObjectId)
					item.checklistId = it.id
					item.artifactId = it.artifactId
				}

				// The template's own item objects are kept so updateChecklist can remap their
				// pending uploads after the upload.
				params.templateChecklistItems.addAll(it.items)
			}?.createApiModel()

			val apiAttachments = template.attachments.map {
				// Attachments use the same id scheme, parsed to a Long.
				it.setId((tempObjectId.toString() + Math.abs(AppPreferences.requireInstance().temporaryObjectId)).toLong())
				it.artifactId = tempObjectId.toString()
				it.artifactType = Attachment.ArtifactType.CARD

				params.templateAttachments.add(it)

				it.createApiModel()
			}

			// An explicit assignee is looked up among stored users and groups and is null if not
			// found. The template's assignee applies only when no assignee was given.
			val assignee = if (params.assigneeId != null) {
				AppDatabase.get().accessibleGroupOrUserDao().get(params.assigneeId!!)?.let { accessibleGroupOrUser ->
					ApiSimpleUser(accessibleGroupOrUser.id, accessibleGroupOrUser.userName, null, null, accessibleGroupOrUser.avatar)
				}
			} else {
				template.assignee?.createApiModel()
			}
			val apiCardContributors = template.contributors.map { it.user.createApiModel() }

			// project!! throws if the project is not in the database.
			return ApiCard(
				tempObjectId, 0, params.artifactId.toLong(), params.labelId, params.columnId, params.title, template.description
					?: "", template.estimatedTime,  null, isDone, template.isBlocked, template.blockReason, 0, DateTime(), params.activityId, startDate, dueDate, template.estimate, ApiCard.Dependencies(0, 0), ApiSimpleProject(project!!.id, project.name), apiUser, assignee, apiChecklist, ArrayList(), apiCardContributors.toMutableList(), apiAttachments.toMutableList(), HashMap(), -1.0f)
		}

		// Empty card
		else {
			val assignee = if (params.assigneeId != null) {
				AppDatabase.get().accessibleGroupOrUserDao().get(params.assigneeId!!)?.let { accessibleGroupOrUser ->
					ApiSimpleUser(accessibleGroupOrUser.id, accessibleGroupOrUser.userName, null, null, accessibleGroupOrUser.avatar)
				}
			} else {
				null
			}

			val startDate = params.startDate?.let { DateTime.parse(it) }
			val dueDate = params.dueDate?.let { DateTime.parse(it) }
			return ApiCard(tempObjectId, 0, params.artifactId.toLong(), params.labelId, params.columnId, params.title, "", null, null, isDone, false, null, 0, DateTime(), params.activityId, startDate, dueDate, null, ApiCard.Dependencies(0, 0), ApiSimpleProject(project!!.id, project.name), apiUser, assignee, null, ArrayList(), ArrayList(), ArrayList(), HashMap(), -1.0f)
		}
	}

	override fun onPrepare(apiModel: ApiCard) {
		if (params.activityId != null) {
			// The card's temporary id serves as both the mini card id and the card id;
			// updateObjectId renames it later.
			AppDatabase.get().planletMiniCardDao().insert(PlanletMiniCard(apiModel.id, params.activityId!!, apiModel.id, apiModel.boardId, null, null, apiModel.title, false))
		}

		// The board counters, the checklist and the card row are written only if the board is
		// stored locally.
		AppDatabase.get().boardDao().getBoardWithParts(params.artifactId.toLong())?.let {
			if (params.columnId == it.doneColumnId) {
				it.cardsDone++
			}
			it.cardsTotal++
			// Directly sync boards column changes back into db
			AppDatabase.get().boardDao().replace(it.createApiModel())

			apiModel.checklist?.apply {
				AppDatabase.get().checklistDao().replace(this, apiModel.id.toString(), Checklist.ArtifactType.CARD)
			}
			AppDatabase.get().cardDao().replace(apiModel, false, true)
		}

		// Both helpers receive this list, and whatever they add is inserted in one batch below.
		val modifiedCustomFields = ArrayList<CustomFieldValue>()

		NullSafe.resolve(
			params.templateId,
			ApplyCardTemplate(AppDatabase.get(), apiModel, modifiedCustomFields),
			AddEmptyCustomFieldValues(AppDatabase.get(), this, modifiedCustomFields, apiModel))

		AppDatabase.get().customFieldDao().insertValues(modifiedCustomFields)
	}

	override fun updateObjectId(oldObjectId: String, apiModel: ApiCard): String {
		val newCardId = apiModel.id.toString()
		// This block runs only if the temporary card is still stored; the mini card update below
		// runs either way.
		AppDatabase.get().cardDao().get(oldObjectId.toLong(), true)?.also { card ->
			AppDatabase.get().customFieldDao().updateValueArtifactId(oldObjectId, newCardId)
			AppDatabase.get().artifactTagDao().updateArtifactId(oldObjectId, newCardId)
			// The checklist is remapped before card.checklistId takes the server value.
			apiModel.checklist?.also { apiChecklist ->
				updateChecklist(oldObjectId, newCardId, card.checklist, apiChecklist)
			}

			updateComments(oldObjectId, newCardId)

			// Copy over uploadable values
			card.id = newCardId.toLong()
			card.createdTime  = apiModel.createdTime
			card.checklistId = apiModel.checklist?.id

			// Update contributors artifactId
			card.contributors.forEach { it.cardId = card.id }

			// Update attachments with correct id.
			updateAttachments(oldObjectId, newCardId, card.attachments, apiModel.allAttachments)

			// Removes the temporary row and inserts the card under its new id, built from the card
			// object that the steps above changed.
			AppDatabase.get().cardDao().deleteAndInsert(oldObjectId.toLong(), card.createApiModel())
		}

		AppDatabase.get().planletMiniCardDao().updateId(oldObjectId.toLong(), newCardId.toLong())

		return newCardId
	}
}
