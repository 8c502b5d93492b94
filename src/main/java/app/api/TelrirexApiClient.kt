package app.api

import android.os.Handler
import android.os.Looper
import api.RestApi
import com.google.gson.JsonObject
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.FollowedArtifact
import com.telrirex.octopi.data.getGson
import com.telrirex.octopi.sync.api_models.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The backend's API as the fetches, uploads and screens call it: each method sends its request
 * through [RestApi] to the base URL it was made for, with the signed-in account's token, and
 * answers the callback on the main thread. A client made with [etags] sends the cached ETag of
 * each URL, and a 304 answer then calls [CachedResponseCallback.onDone] instead of success.
 */
class TelrirexApiClient(
    baseUrl: String,
    private val token: () -> String?,
    private val etags: Map<String, String>? = null
) {
    val api: RestApi

    init {
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token()?.let { request.header("Authorization", "Bearer $it") }
            etags?.get(chain.request().url.toString())?.let { request.header("If-None-Match", it) }
            chain.proceed(request.build())
        }.build()
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(http)
            .callbackExecutor(mainThread)
            .addConverterFactory(GsonPerThread)
            .build()
            .create(RestApi::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> send(call: Call<T>, callback: ApiCallback<in T>) {
        val cb = callback as ApiCallback<T>
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                when {
                    response.code() == 304 && cb is CachedResponseCallback<*> -> cb.onDone()
                    response.isSuccessful -> cb.success(ApiResponse(response.body(), response))
                    else -> cb.failed(ApiError2.fromResponse(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                cb.failed(ApiError2.fromFailure(t, call.request()))
            }
        })
    }

    /** Sends a call whose answer body the caller doesn't read. */
    @Suppress("UNCHECKED_CAST")
    private fun <B> sendEmpty(call: Call<B>, callback: ApiCallback<in ResponseBody>) {
        send(call, object : ApiCallback<B> {
            override fun success(result: ApiResponse<B>) {
                (callback as ApiCallback<ResponseBody>).success(
                    ApiResponse("".toResponseBody(), Response.success("".toResponseBody(), result.response.raw())))
            }

            override fun failed(error: ApiError2) = callback.failed(error)
        })
    }

    private fun json(body: String): RequestBody = body.toRequestBody(JSON)

    private fun itemName(type: Comment.CommentType) = type.name.lowercase()

    private fun ids(ids: List<Long>) = ids.joinToString(",")

    // Sign-in

    fun getAccessToken(code: String, codeVerifier: String, callback: ApiCallback<ApiLoginResponse>) =
        send(api.getAccessToken(CLIENT_ID, null, "authorization_code", null, null, null, code, codeVerifier), callback)

    fun getPasswordAccessToken(email: String, password: String, callback: ApiCallback<ApiLoginResponse>) =
        send(api.getAccessToken(CLIENT_ID, null, "password", null, email, password, null, null), callback)

    // Account and user

    fun getTrialInfo(callback: ApiCallback<in ApiAccountTrialInfo>) = send(api.getAccountTrialInfo(), callback)
    fun getCurrentUser(callback: ApiCallback<in ApiUser>) = send(api.getMyProfile(), callback)
    fun getUser(userId: Long, callback: ApiCallback<in ApiUser>) = send(api.getUserProfile(userId), callback)
    fun getUserIntegrations(userId: Long, callback: ApiCallback<in ApiUserIntegrationInfo>) = send(api.getUserIntegrationInfo(userId), callback)
    fun getUserState(callback: ApiCallback<in ApiUserState>) = send(api.getUserState(), callback)
    fun getWorkload(callback: ApiCallback<in ApiWorkload>) = send(api.getUserWorkload(), callback)
    fun updateWorkload(status: String, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.setUserStatus(status), callback)
    fun getCoworkers(callback: ApiCallback<in ApiCoworkers>) = send(api.getCoworkers(), callback)
    fun uploadAvatar(body: RequestBody, callback: ApiCallback<in ApiSaveAvatarResponse>) = send(api.saveAvatar(body), callback)
    fun postEvent(body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.updateAvatar(body), callback)
    fun checkMultiAccount(artifactType: String, artifactId: String, callback: ApiCallback<in ApiMultiAccountCheck>) =
        send(api.checkMultiAccount(artifactType, artifactId), callback)
    fun getAccessibleGroupsAndUsers(artifactType: String, artifactId: String, callback: ApiCallback<in ApiAccessibleGroupsAndUsers>) =
        send(api.getAccessibleGroupsAndUsers(artifactType, artifactId), callback)
    fun search(query: RequestBody, callback: ApiCallback<in List<ApiSearchObject>>) = send(api.search(query), callback)

    // Projects

    fun getProjects(callback: ApiCallback<in List<ApiProject>>, includeTools: Boolean) = send(api.getUserProjects(includeTools), callback)
    fun getFollowedProjects(callback: ApiCallback<in List<ApiProject>>) = send(api.getRecentProjects(), callback)
    fun getProject(projectId: Long, callback: ApiCallback<in ApiProject>) = send(api.getProject(projectId), callback)
    fun recordProjectVisit(projectId: Long, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.setLastVisitedProject(projectId), callback)
    fun hideProject(projectId: Long, hide: Boolean, callback: ApiCallback<in ResponseBody>) = send(api.setWorkspaceHidden(projectId, hide), callback)
    fun getProjectGroups(projectId: Long, callback: ApiCallback<in List<ApiProjectGroup>>) = send(api.getProjectGroups(projectId), callback)
    @Suppress("UNCHECKED_CAST")
    fun <L : List<ApiProjectMember>> getProjectMembersByEmail(projectId: Long, parameters: List<String>?, callback: ApiCallback<L>) =
        send(api.getProjectMembers(projectId, parameters) as Call<L>, callback)
    fun updateDescription(projectId: Long, userId: String, callback: ApiCallback<in ResponseBody>) =
        send(api.removeProjectMember(projectId, userId), callback)
    fun updateProjectSettings(projectId: Long, emails: String, groups: String, weekly: Boolean, daily: Boolean, message: String?, callback: ApiCallback<in ResponseBody>) =
        send(api.inviteProjectMembers(projectId, emails, groups, weekly, daily, message), callback)
    fun setTags(projectId: Long, userIds: Array<out String>, callback: ApiCallback<in ResponseBody>) =
        send(api.reinviteProjectMembers(projectId, arrayOf(*userIds)), callback)
    fun dryInviteMembers(projectId: Long, emails: String, callback: ApiCallback<in ApiDryInviteMembers>) =
        send(api.dryInviteMembers(projectId, emails), callback)

    // Boards

    fun getBoard(boardId: Long, callback: ApiCallback<in ApiBoard>) = send(api.getBoard(boardId), callback)
    fun getBoards(callback: ApiCallback<in List<ApiBoard>>) = send(api.getOngoingBoards(), callback)
    fun getBoardsFiltered(includeArchived: Boolean, callback: ApiCallback<in List<ApiBoard>>) = send(api.getUserBoards(includeArchived), callback)
    fun getBoardsForProject(projectId: Long, callback: ApiCallback<in List<ApiBoard>>) = send(api.getArchivedBoards(projectId), callback)
    fun fetchProjectBoards(projectId: Long, callback: ApiCallback<in List<ApiBoard>>) = send(api.getProjectBoards(projectId), callback)
    fun getActiveBoards(includeCards: Boolean, callback: ApiCallback<in List<ApiBoard>>) = send(api.getLastVisitedBoards(includeCards, true), callback)
    fun createBoard(projectId: Long, name: String, callback: ApiCallback<in ApiBoard>) = send(api.createBoard(projectId, name), callback)
    fun getBoardByKey(boardId: Long, name: String, callback: ApiCallback<in ApiBoard>) = send(api.renameBoard(boardId, name), callback)
    fun setBoardHidden(boardId: Long, hide: Boolean, callback: ApiCallback<in ApiBoard>) = send(api.setBoardArchived(boardId, hide), callback)
    fun deleteBoard(boardId: Long, callback: ApiCallback<in HashMap<String, Long>>) = send(api.deleteBoard(boardId), callback)
    fun markPlanletVisited(projectId: Long, boardId: Long, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.updateBoardLastVisit(projectId, boardId), callback)
    fun getBoardGroups(boardId: Long, callback: ApiCallback<in ApiBoardGroupResponse>) = send(api.getBoardAccessRights(boardId), callback)
    fun setBoardGroupAccess(boardId: Long, groupId: Long, accessLevel: Int, callback: ApiCallback<in ResponseBody>) =
        send(api.setBoardAccessRights(boardId, groupId, accessLevel), callback)
    fun createBoardColumn(boardId: Long, name: String, callback: ApiCallback<in ApiBoardColumn>) = send(api.createBoardColumn(boardId, name), callback)
    fun deleteBoardColumn(boardId: Long, columnId: Int, callback: ApiCallback<in ResponseBody>) = send(api.deleteBoardColumn(boardId, columnId), callback)
    fun updateBoardColumn(boardId: Long, columnId: Int, body: RequestBody, callback: ApiCallback<in ApiBoardColumn>) =
        send(api.updateBoardColumn(boardId, columnId, body), callback)
    fun updateBoardColumnFields(boardId: Long, columnId: Int, name: String?, wipLimit: Int?, displayOrder: Int?, callback: ApiCallback<in ApiBoardColumn>) =
        send(api.updateBoardColumnSettings(boardId, columnId, name, wipLimit, displayOrder), callback)
    fun updateLabelName(boardId: Long, labelId: Int, name: String, callback: ApiCallback<in ResponseBody>) = send(api.updateBoardLabel(boardId, labelId, name), callback)

    // Cards

    fun getCard(cardId: Long, callback: ApiCallback<in ApiCard>) = send(api.getCard(cardId), callback)
    fun getCards(callback: ApiCallback<in List<ApiCard>>) = send(api.getOngoingCards(), callback)
    fun getCardsInColumn(boardId: Long, callback: ApiCallback<in List<ApiCard>>) = send(api.getBoardCards(boardId), callback)
    fun getCardDependencies(cardId: Long, callback: ApiCallback<in ApiCardDependencies>) = send(api.getCardDependencies(cardId), callback)
    fun getCardHistory(projectId: Long, cardId: Long, callback: ApiCallback<in List<ApiCardHistory>>) = send(api.getCardHistory(projectId, cardId, "card"), callback)
    fun getCardTemplates(projectId: Long, callback: ApiCallback<in List<ApiCardTemplate>>) = send(api.getCardTemplates(projectId), callback)
    fun createCardTemplate(projectId: Long, title: String, cardId: Long, callback: ApiCallback<in ApiCardTemplate>) =
        send(api.createCardTemplate(projectId, json(JSONObject().put("title", title).put("card_id", cardId).toString())), callback)
    fun createCard(projectId: Long, body: String, callback: ApiCallback<in ApiCard>) = send(api.createCard(projectId, json(body)), callback)
    fun createCard(projectId: Long, boardId: Long, columnId: Int, title: String, labelId: Int?, assigneeId: Long?, activityId: Long?,
                   startDate: String?, dueDate: String?, callback: ApiCallback<in ApiCard>) =
        createCard(projectId, cardBody(boardId, columnId, title, labelId, assigneeId, activityId, startDate, dueDate).toString(), callback)
    fun createCardFromTemplate(projectId: Long, boardId: Long, columnId: Int, title: String, labelId: Int?, assigneeId: Long?, activityId: Long?,
                               startDate: String?, dueDate: String?, templateId: Long, callback: ApiCallback<in ApiCard>) =
        send(api.createCardFromTemplate(projectId, templateId, json(cardBody(boardId, columnId, title, labelId, assigneeId, activityId, startDate, dueDate).toString())), callback)
    fun createCardOnActivity(projectId: Long, activityId: Long, title: String, callback: ApiCallback<in ApiCard>) =
        createCard(projectId, JSONObject().put("planlet_id", activityId).put("title", title).toString(), callback)
    fun updateCard(cardId: Long, body: String, callback: ApiCallback<in ApiCard>) = send(api.updateCard(cardId, json(body)), callback)
    fun updateCardProperties(cardId: Long, body: String, callback: ApiCallback<in ApiCard>) = updateCard(cardId, body, callback)
    fun moveCards(boardId: Long, body: String, callback: ApiCallback<in List<ApiCard>>) = send(api.moveCards(boardId, json(body)), callback)
    fun updateMultipleCards(projectId: Long, body: RequestBody, callback: ApiCallback<in List<ApiCard>>) = send(api.editCards(projectId, body), callback)
    fun deleteCard(cardId: Long, callback: ApiCallback<in Map<String, Long>>) = send(api.deleteCard(cardId), callback)
    fun deleteCards(projectId: Long, body: RequestBody, callback: ApiCallback<in Map<String, List<Long>>>) = send(api.deleteCards(projectId, body), callback)
    fun createCardChecklistItem(cardId: Long, title: String, callback: ApiCallback<in ApiCard>) = send(api.addCardChecklist(cardId, title), callback)
    fun createChecklistItem(privateId: Long, title: String, callback: ApiCallback<in ApiCard>) = send(api.addPrivateChecklist(privateId, title), callback)
    fun getTeamRequestData(cardId: Long, callback: ApiCallback<in ApiTeamRequestData>) = send(api.getCardTeamInbox(cardId), callback)
    fun cancelTeamRequest(cardId: Long, callback: ApiCallback<in ResponseBody>) = send(api.deleteCardTeamInbox(cardId), callback)

    private fun cardBody(boardId: Long, columnId: Int, title: String, labelId: Int?, assigneeId: Long?, activityId: Long?,
                         startDate: String?, dueDate: String?) = JSONObject()
        .put("board_id", boardId).put("column_id", columnId).put("title", title)
        .putOpt("label_id", labelId).putOpt("assignee_id", assigneeId).putOpt("planlet_id", activityId)
        .putOpt("start_date", startDate).putOpt("due_date", dueDate)

    // Tags

    fun getTagsForProject(cardId: Long, callback: ApiCallback<in List<ApiTag>>) = send(api.getCardTags(cardId), callback)
    fun getTags(documentId: Long, callback: ApiCallback<in List<ApiTag>>) = send(api.getDocumentTags(documentId), callback)
    fun getTagsForBoard(projectId: Long, callback: ApiCallback<in List<ApiTag>>) = send(api.getProjectDocumentTags(projectId), callback)
    fun getBoardTags(projectId: Long, callback: ApiCallback<in List<ApiTag>>) = send(api.getProjectTags(projectId), callback)
    fun getTagsByGroup(boardId: Long, callback: ApiCallback<in Map<String, List<ApiTag>>>) = send(api.getBoardTags(boardId), callback)
    fun updateCardTags(cardId: Long, body: RequestBody, callback: ApiCallback<in List<ApiTag>>) = send(api.addCardTags(cardId, body), callback)
    fun updateDocumentTags(documentId: Long, body: RequestBody, callback: ApiCallback<in List<ApiTag>>) = send(api.addDocumentTags(documentId, body), callback)
    fun updateIssueTags(issueId: Long, body: RequestBody, callback: ApiCallback<in List<ApiTag>>) = send(api.addIssueTags(issueId, body), callback)
    fun addTags(projectId: Long, body: RequestBody, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.addTagsToProject(projectId, body), callback)
    fun removeTags(projectId: Long, body: RequestBody, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.removeTagsFromProject(projectId, body), callback)

    // Conversations

    fun getComments(callback: ApiCallback<in ApiCommentsContainer>) = send(api.getActivePosts(), callback)
    fun getCommentsPage(typeId: CommentTypeId, offset: Int, callback: ApiCallback<in ApiCommentsContainer>) =
        send(api.getComments(itemName(typeId.type), typeId.id, 1, PAGE_SIZE, offset), callback)
    fun getComment(typeId: CommentTypeId, callback: ApiCallback<in ApiCommentContainer>) = send(api.getPost(typeId.id, 1), callback)
    fun getCommentsForType(artifactId: String, type: Comment.CommentType, encodedText: String, attachmentIds: List<Long>, callback: ApiCallback<in ApiCommentContainer>) =
        if (type == Comment.CommentType.WALL || type == Comment.CommentType.TEAM) {
            send(api.createPost(itemName(type), artifactId, encodedText, ids(attachmentIds)), callback)
        } else {
            send(api.addComment(itemName(type), artifactId, encodedText, ids(attachmentIds)), callback)
        }
    fun getCommentsByTypeAndIds(wall: CommentTypeId, encodedText: String, attachmentIds: List<Long>, callback: ApiCallback<in ApiCommentContainer>) =
        send(api.createPost(itemName(wall.type), wall.id, encodedText, ids(attachmentIds)), callback)
    fun getCommentsByIds(postId: String, encodedText: String, attachmentIds: List<Long>, callback: ApiCallback<in ApiCommentContainer>) =
        send(api.updatePost(postId, encodedText, ids(attachmentIds)), callback)
    fun getCommentsForList(commentId: String, encodedText: String, attachmentIds: List<Long>, callback: ApiCallback<in ApiCommentContainer>) =
        send(api.updateComment(commentId, encodedText, ids(attachmentIds)), callback)
    fun deleteComment(commentId: String, artifactId: String, artifactType: Comment.CommentType, callback: ApiCallback<in ResponseBody>) =
        send(api.deleteComment(commentId, artifactId, itemName(artifactType)), callback)
    fun editComment(itemId: String, type: Comment.CommentType, callback: ApiCallback<in ResponseBody>) = send(api.unlikeItem(itemName(type), itemId), callback)
    fun removeComment(itemId: String, type: Comment.CommentType, callback: ApiCallback<in ResponseBody>) = send(api.likeItem(itemName(type), itemId), callback)

    // Plans

    fun getPlanlets(projectId: Long, callback: ApiCallback<in List<ApiPlanlet>>) = send(api.getPrimaryPlanlets(projectId), callback)
    fun getPlanlet(projectId: Long, planletId: Long, callback: ApiCallback<in ApiPlanlet>) = send(api.getPlanlet(planletId, projectId), callback)
    fun getJsonById(projectId: Long, callback: ApiCallback<in JsonObject>) = send(api.getProjectActivityStats(projectId), callback)
    fun getPlanletMiniCards(planletId: Long, callback: ApiCallback<in List<ApiPlanletMiniCard>>) = send(api.getPlanletMiniCards(planletId), callback)
    fun getPlanletHistory(projectId: Long, planletId: Long, callback: ApiCallback<in List<ApiPlanletHistory>>) =
        send(api.getPlanletHistory(projectId, planletId, "planlet"), callback)
    fun getPlanletDependencies(projectId: Long, callback: ApiCallback<in List<ApiPlanletDependency>>) = send(api.getPlanletDependencies(projectId), callback)
    fun getAttachments(projectId: Long, planletId: Long, callback: ApiCallback<in List<ApiAttachment>>) = send(api.getPlanletAttachments(planletId, projectId), callback)
    fun getPlanLabels(projectId: Long, callback: ApiCallback<in List<ApiPlanLabel>>?) = send(api.getPlanLabels(projectId), callback!!)
    fun updateEntry(projectId: Long, body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.updatePlanLabels(projectId, body), callback)
    fun createPlanlet(projectId: Long, body: RequestBody, callback: ApiCallback<in ApiCreatePlanletResponse>) = send(api.createPlanlet(projectId, body), callback)
    fun deletePlanlet(projectId: Long, planletId: Long, callback: ApiCallback<in JsonObject>) = send(api.deletePlanlet(planletId, projectId), callback)
    fun updatePlanletProperty(projectId: Long, planletId: Long, property: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) =
        send(api.updatePlanletAttribute(projectId, planletId, property, body), callback)
    fun updatePlanletDuration(projectId: Long, planletId: Long, body: RequestBody, callback: ApiCallback<in List<ApiUpdatePlanletDuration>>) =
        send(api.updatePlanletDuration(projectId, planletId, body), callback)
    fun setLinkState(projectId: Long, planletId: Long, body: RequestBody, callback: ApiCallback<in ResponseBody>) =
        send(api.updatePlanletWbsPosition(projectId, planletId, body), callback)
    fun updatePlanletAttachments(planletId: Long, attachment: ApiPlanletAttachment, callback: ApiCallback<in List<JsonObject>>) =
        send(api.addPlanletAttachment(planletId, attachment), callback)

    // Documents

    fun getDocumentContainer(containerId: Long, callback: ApiCallback<in ApiDocumentContainer>) = send(api.getDocumentContainer(containerId), callback)
    fun getDocument(documentId: Long, callback: ApiCallback<in ApiDocument>) = send(api.getDocumentDetails(documentId), callback)
    fun getDocumentFeeds(callback: ApiCallback<in List<ApiDocumentFeed>>) = send(api.getDocumentFeed(), callback)
    fun getDocumentsV1(callback: ApiCallback<in List<ApiDocumentV1>>) = send(api.getRecentDocuments(), callback)
    fun getDocumentsFiltered(projectId: Long, underReview: Boolean, fileFormats: String?, tags: String?, users: String?, startDate: String?, endDate: String?,
                             page: Int, callback: ApiCallback<in ApiDocumentContainer>) =
        send(api.getInternalDocuments(projectId, underReview, fileFormats, tags, users, startDate, endDate, page.toString()), callback)
    fun downloadAttachmentImage(attachmentId: Long, preview: Boolean, callback: ApiCallback<in ResponseBody>) = send(api.getDocument(attachmentId, preview), callback)
    fun getDocumentVersions(documentId: Long, callback: ApiCallback<in List<ApiDocumentVersion>>) = send(api.getDocumentVersions(documentId), callback)
    fun getDocumentVariables(projectId: Long, callback: ApiCallback<in ApiDocumentsVariables>) = send(api.getDocumentVariables(projectId), callback)
    fun getDocumentReviews(documentId: Long, callback: ApiCallback<in List<ApiDocumentReview>>) = send(api.getDocumentReviews(documentId), callback)
    fun getDocumentReview(reviewId: Long, callback: ApiCallback<in ApiDocumentReview>) = send(api.getDocumentReview(reviewId), callback)
    fun getDocumentReviewsV1(callback: ApiCallback<in List<ApiDocumentReviewV1>>) = send(api.getMyDocumentReviews(), callback)
    fun getDocumentReviewTemplates(projectId: Long, callback: ApiCallback<in List<ApiDocumentReviewTemplate>>) = send(api.getReviewTemplates(projectId), callback)
    fun touchDocument(documentId: Long, callback: ApiCallback<in ResponseBody>) = send(api.touchDocument(documentId), callback)
    fun addDocumentDlpEvents(documentId: Long, events: List<String>, callback: ApiCallback<in ResponseBody>) =
        send(api.addDocumentDlpEvents(documentId, json(org.json.JSONArray(events).toString())), callback)
    fun updateDocumentReview(documentId: Long, reviewId: Long, action: String, comment: String?, stepId: String?, callback: ApiCallback<in ResponseBody>) =
        send(api.updateDocumentReview(documentId, reviewId, action, comment, stepId), callback)
    fun createDocumentReview(projectId: Long, artifactIds: String, participantIds: String, name: String, message: String, dueDate: String?,
                             isLock: Boolean, isSingle: Boolean, progressMode: String?, steps: String?, callback: ApiCallback<in ApiDocumentReviewResponse>) =
        send(api.createDocumentReview(projectId, artifactIds, participantIds, name, message, dueDate, isLock, isSingle, progressMode, steps), callback)
    fun getDlpPolicies(projectId: Long, callback: ApiCallback<in List<ApiDlpPolicy>>) = send(api.getDlpPolicies(projectId), callback)
    fun getFolder(containerId: Long, name: String, callback: ApiCallback<in ApiDocument>) = send(api.createDocument(containerId, name, "folder"), callback)
    fun getDocumentByTag(documentId: Long, color: String, callback: ApiCallback<in ApiDocument>) = send(api.updateDocumentColor(documentId, color), callback)
    fun updateDocumentDescription(documentId: Long, description: String, callback: ApiCallback<in ApiDocument>) =
        send(api.updateDocumentDescription(documentId, description), callback)
    fun updateDocumentName(documentId: Long, name: String, callback: ApiCallback<in ApiDocument>) = send(api.renameDocument(documentId, name), callback)
    fun uploadDocument(containerId: Long, body: RequestBody, autoUpload: Boolean, callback: ApiCallback<in ApiDocument>) =
        send(api.uploadDocument(containerId, body, autoUpload), callback)
    fun setOptionalValue(documentId: Long, version: String?, callback: ApiCallback<in ResponseBody>) = send(api.getDocumentVersion(documentId, version), callback)
    fun createAttachment(containerId: Long, name: String, view: String, id: String?, url: String?, callback: ApiCallback<in List<ApiAttachment>>) =
        send(api.addAttachments(containerId, name, view, id, url), callback)

    // Custom fields

    fun getCustomField(projectId: Long, artifactId: String?, artifactType: String, callback: ApiCallback<in ApiCustomFieldResponse>) =
        send(if (artifactId == null) api.getCustomFields(projectId, artifactType) else api.getArtifactCustomFields(projectId, artifactType, artifactId), callback)
    fun updateJsonPayload(projectId: Long, artifactId: String, artifactType: String, body: RequestBody, callback: ApiCallback<in JsonObject>) =
        send(api.updateArtifactCustomFields(projectId, artifactType, artifactId, body), callback)

    // Assignments

    fun getAssignments(callback: ApiCallback<in List<ApiAssignment>>) = send(api.getAssignments(), callback)
    fun getAssignment(title: String, description: String?, dueDate: String?, callback: ApiCallback<in ApiAssignment>) =
        send(api.createAssignment(title, description, dueDate), callback)
    fun updateAssignment(assignmentId: Long, body: RequestBody, callback: ApiCallback<in ApiAssignment>) = send(api.updateAssignment(assignmentId, body), callback)
    fun getPrivateAssignments(includeDone: Boolean, callback: ApiCallback<in List<ApiPrivateAssignment>>) = send(api.getPrivateAssignments(includeDone), callback)
    fun getPrivateAssignmentById(privateId: Long, callback: ApiCallback<in ApiPrivateAssignment>) = send(api.getPrivateAssignment(privateId), callback)
    fun updatePrivateAssignment(privateId: Long, description: String?, done: Boolean?, dueDate: String?, title: String?, callback: ApiCallback<in ApiPrivateAssignment>) =
        send(api.updatePrivateAssignment(privateId, description, done, dueDate, title), callback)
    fun updatePrivateAssignmentDone(privateId: Long, done: Boolean, callback: ApiCallback<in ApiPrivateAssignment>) =
        updatePrivateAssignment(privateId, null, done, null, null, callback)
    fun deletePrivateAssignment(privateId: Long, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.deletePrivateAssignment(privateId), callback)

    // Teams

    fun getTeams(callback: ApiCallback<in ApiTeams>) = send(api.getUserTeams(), callback)
    fun getTeamProjects(teamId: Long, callback: ApiCallback<in ApiTeamProjects>) = send(api.getTeamProjects(teamId), callback)
    fun getTeamAssignments(teamId: Long, callback: ApiCallback<in ApiTeamAssignments>) = send(api.getTeamAssignments(teamId), callback)
    fun getTeamWorkload(teamId: Long, callback: ApiCallback<in ApiTeamWorkload>) = send(api.getTeamWorkloadTrends(teamId), callback)
    fun getTeamPinnedBoards(teamId: Long, callback: ApiCallback<in List<ApiTeamPinnedBoard>>) = send(api.getTeamPinnedBoards(teamId), callback)
    fun getTeamRequests(teamId: Long, callback: ApiCallback<in ApiTeamRequests>) = send(api.getTeamRequests(teamId), callback)
    fun answerTeamRequest(teamId: Long, requestId: Long, body: RequestBody, callback: ApiCallback<in ResponseBody>) =
        send(api.respondToTeamRequest(teamId, requestId, body), callback)

    // Portfolios

    fun getPortfolios(callback: ApiCallback<in List<ApiPortfolio>>) = send(api.getPortfolioItems(), callback)
    fun getPortfolio(id: Long, callback: ApiCallback<in ApiPortfolio>) = send(api.getPortfolioItem(id), callback)
    fun getPortfolioProjects(callback: ApiCallback<in List<ApiPortfolioProject>>) = send(api.getPortfolioProjects(), callback)
    fun getPortfolioKpis(callback: ApiCallback<in List<ApiPortfolioKpi>>) = send(api.getPortfolioKpis(), callback)
    fun getPortfolioMembers(id: Long, callback: ApiCallback<in List<ApiPortfolioMember>>) = send(api.getPortfolioItemMembers(id), callback)
    fun updatePortfolio(id: Long, body: RequestBody, callback: ApiCallback<in ApiPortfolio>) = send(api.updatePortfolioItem(id, body), callback)
    fun deletePortfolio(id: Long, callback: ApiCallback<in ResponseBody>) = sendEmpty(api.deletePortfolioItem(id), callback)
    fun getKpiList(projectId: Long, callback: ApiCallback<in ApiKpiList>) = send(api.getProjectKpiReports(projectId), callback)
    fun updateKpiList(projectId: Long, body: RequestBody, callback: ApiCallback<in ApiKpiList>) = send(api.createProjectKpiReport(projectId, body), callback)

    // Reports

    fun getActivitiesReport(projectId: Long, callback: ApiCallback<in ApiActivitiesReport>) = send(api.getActivitiesReport(projectId), callback)
    fun getCardsReport(projectId: Long, callback: ApiCallback<in ApiCardsReport>) = send(api.getCardsReport(projectId), callback)
    fun getIssuesReport(projectId: Long, callback: ApiCallback<in ApiIssuesReport>) = send(api.getIssuesReport(projectId), callback)
    fun getRisksReport(projectId: Long, callback: ApiCallback<in ApiRisksReportResponse>) = send(api.getRisksReport(projectId), callback)
    fun getOverdueCards(projectId: Long, callback: ApiCallback<in ApiOverdueCardsResponse>) = send(api.getNotStartedOverdueCards(projectId), callback)
    fun getOverdueCardsForUser(projectId: Long, callback: ApiCallback<in ApiOverdueCardsResponse>) = send(api.getStartedOverdueCards(projectId), callback)

    // Issues

    fun getIssues(projectId: Long, callback: ApiCallback<in List<ApiIssue>>) = send(api.getProjectIssues(projectId), callback)
    fun getIssueTypes(projectId: Long, callback: ApiCallback<in List<ApiIssueType>>) = send(api.getIssueTypes(projectId), callback)
    fun getIssue(issueId: Long, callback: ApiCallback<in ApiIssue>) = send(api.getIssue(issueId), callback)
    fun createIssue(projectId: Long, body: RequestBody, callback: ApiCallback<in ApiIssue>) = send(api.createIssue(projectId, body), callback)
    fun updateIssue(issueId: Long, body: RequestBody, callback: ApiCallback<in ApiIssue>) = send(api.updateIssue(issueId, body), callback)
    fun deleteIssue(issueId: Long, callback: ApiCallback<in ResponseBody>) = send(api.deleteIssue(issueId), callback)
    fun addIssueAttachments(issueId: Long, body: RequestBody, callback: ApiCallback<in ApiIssue>) = send(api.addIssueAttachment(issueId, body), callback)
    fun removeIssueAttachment(issueId: Long, attachmentId: Long, callback: ApiCallback<in ApiIssue>) = send(api.deleteIssueAttachment(issueId, attachmentId), callback)

    // Meetings

    fun getMeetings(projectId: Long, start: Long, end: Long, callback: ApiCallback<in ApiMeetings>) = send(api.getMeetings(projectId, start, end), callback)
    fun getMeetingsByRange(start: Long, end: Long, callback: ApiCallback<in ApiMeetings>) = send(api.getUserMeetings(start, end), callback)
    fun getCardJson(projectId: Long, meetingId: String, start: Long, end: Long, callback: ApiCallback<in JsonObject>) =
        send(api.getMeeting(projectId, meetingId, start, end), callback)
    fun getMeetingRecurrence(recurringId: String, callback: ApiCallback<in ApiMeetingRecurrenceResponse>) = send(api.getMeetingRecurrence(recurringId), callback)
    fun createMeeting(projectId: Long, body: RequestBody, callback: ApiCallback<in JsonObject>) = send(api.createMeeting(projectId, body), callback)
    fun editMeeting(projectId: Long, meetingId: String, body: RequestBody, callback: ApiCallback<in JsonObject>) =
        send(api.updateMeeting(projectId, meetingId, body), callback)
    fun editRecurringMeeting(recurringId: String?, body: RequestBody, callback: ApiCallback<in JsonObject>) =
        send(api.updateMeetingRecurrence(recurringId, body), callback)
    fun respondToMeetingInvitation(projectId: Long, meetingId: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) =
        send(api.acknowledgeMeeting(projectId, meetingId, body), callback)
    fun cancelMeeting(projectId: Long, meetingId: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) =
        send(api.cancelMeeting(projectId, meetingId, body), callback)

    // Time reports

    fun getTimeReports(artifactType: String, artifactId: String, projectId: Long, callback: ApiCallback<in List<ApiTimeReport>>) =
        send(api.getArtifactTimeReports(artifactType, artifactId, projectId), callback)
    fun getTimeReportRange(startDate: String, endDate: String, callback: ApiCallback<in List<ApiTimeReport>>) = send(api.getMyTimeReports(startDate, endDate), callback)
    fun getTimeReportCandidates(startDate: String, endDate: String, callback: ApiCallback<in ApiTimeReportCandidates>) =
        send(api.getTimeReportCandidates(startDate, endDate), callback)
    fun createTimeReports(reports: String, callback: ApiCallback<in ApiCreatedTimeReports>) = send(api.createTimeReports(reports), callback)
    fun deleteTimeReport(projectId: Long, reportIds: String, callback: ApiCallback<in ResponseBody>) = send(api.deleteTimeReports(projectId, reportIds), callback)

    // Notifications and following

    fun getNotifications(callback: ApiCallback<in ApiNotificationResponse>) = send(api.getNotifications(), callback)
    fun readAllNotifications(callback: ApiCallback<in ResponseBody>) = send(api.markNotificationsRead(JSONObject().put("item_ids", JSONArray())), callback)
    fun deleteNotifications(ids: String, callback: ApiCallback<in ResponseBody>) = send(api.deleteNotification(ids), callback)
    fun updateRead(ids: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.markNotificationAsRead(ids, body), callback)
    fun updateFavorite(id: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.markNotificationImportant(id, body), callback)
    fun updateReminder(id: String, body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.updateNotificationReminder(id, body), callback)
    fun removeReminder(id: String, callback: ApiCallback<in ResponseBody>) = send(api.deleteNotificationReminder(id), callback)
    fun getFollowedArtifacts(callback: ApiCallback<in List<ApiFollowedArtifact>>) = send(api.getFollowedItems(), callback)
    fun isArtifactFollowed(artifactType: FollowedArtifact.ArtifactType, artifactId: String, callback: ApiCallback<in Boolean>) =
        send(api.isFollowingItem(artifactType.name.lowercase(Locale.US), artifactId), callback)
    fun submitForm(body: RequestBody, callback: ApiCallback<in ResponseBody>) = send(api.followArtifact(body), callback)

    companion object {
        private val JSON = "application/json".toMediaType()
        private const val PAGE_SIZE = 20

        /** The app's OAuth client id, as the sign-in page is asked with it. */
        const val CLIENT_ID = "YOUR_CLIENT_ID"

        private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}

/**
 * Gson's converters, one Gson a thread: getGson() builds a Gson for each use, as its Date adapter's
 * format is not thread-safe, and answers are read on OkHttp's threads at the same time.
 */
private object GsonPerThread : Converter.Factory() {
    private val factories = ThreadLocal.withInitial { GsonConverterFactory.create(getGson()) }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
        Converter<ResponseBody, Any?> { factories.get().responseBodyConverter(type, annotations, retrofit)!!.convert(it) }

    @Suppress("UNCHECKED_CAST")
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit) =
        Converter<Any, RequestBody> { (factories.get().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<Any, RequestBody>).convert(it) }
}
