/*
 * Declares the HTTP endpoints the client uses to read and change a remote work-management service.
 * They cover user accounts and avatars, projects and members, boards, columns and cards, planlets
 * and their labels, portfolio items, conversation posts and comments, teams, documents with
 * versions and reviews, meetings, time reports, notifications, follows, issues, report data and
 * the OAuth token exchange. Retrofit turns the annotations into an implementation, and each method
 * only builds a Call: nothing is sent until the caller executes or enqueues it. Responses become
 * api_models classes, Gson JsonObject values or maps, or stay a raw ResponseBody for the caller to
 * parse.
 */
package api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;
import com.telrirex.octopi.sync.api_models.ApiAccessibleGroupsAndUsers;
import com.telrirex.octopi.sync.api_models.ApiAccountTrialInfo;
import com.telrirex.octopi.sync.api_models.ApiActivitiesReport;
import com.telrirex.octopi.sync.api_models.ApiAssignment;
import com.telrirex.octopi.sync.api_models.ApiAttachment;
import com.telrirex.octopi.sync.api_models.ApiBoard;
import com.telrirex.octopi.sync.api_models.ApiBoardColumn;
import com.telrirex.octopi.sync.api_models.ApiBoardGroupResponse;
import com.telrirex.octopi.sync.api_models.ApiCard;
import com.telrirex.octopi.sync.api_models.ApiCardDependencies;
import com.telrirex.octopi.sync.api_models.ApiCardHistory;
import com.telrirex.octopi.sync.api_models.ApiCardTemplate;
import com.telrirex.octopi.sync.api_models.ApiCardsReport;
import com.telrirex.octopi.sync.api_models.ApiChecklist;
import com.telrirex.octopi.sync.api_models.ApiCommentContainer;
import com.telrirex.octopi.sync.api_models.ApiCommentsContainer;
import com.telrirex.octopi.sync.api_models.ApiCoworkers;
import com.telrirex.octopi.sync.api_models.ApiCreatePlanletResponse;
import com.telrirex.octopi.sync.api_models.ApiCreatedTimeReports;
import com.telrirex.octopi.sync.api_models.ApiCustomFieldResponse;
import com.telrirex.octopi.sync.api_models.ApiDlpPolicy;
import com.telrirex.octopi.sync.api_models.ApiDocument;
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer;
import com.telrirex.octopi.sync.api_models.ApiDocumentFeed;
import com.telrirex.octopi.sync.api_models.ApiDocumentReplaceResponse;
import com.telrirex.octopi.sync.api_models.ApiDocumentReview;
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewResponse;
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewTemplate;
import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1;
import com.telrirex.octopi.sync.api_models.ApiDocumentV1;
import com.telrirex.octopi.sync.api_models.ApiDocumentVersion;
import com.telrirex.octopi.sync.api_models.ApiDocumentsVariables;
import com.telrirex.octopi.sync.api_models.ApiDryInviteMembers;
import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact;
import com.telrirex.octopi.sync.api_models.ApiIssue;
import com.telrirex.octopi.sync.api_models.ApiIssueType;
import com.telrirex.octopi.sync.api_models.ApiIssuesReport;
import com.telrirex.octopi.sync.api_models.ApiKpiList;
import com.telrirex.octopi.sync.api_models.ApiLoginResponse;
import com.telrirex.octopi.sync.api_models.ApiMeetingRecurrenceResponse;
import com.telrirex.octopi.sync.api_models.ApiMeetings;
import com.telrirex.octopi.sync.api_models.ApiMultiAccountCheck;
import com.telrirex.octopi.sync.api_models.ApiNotificationResponse;
import com.telrirex.octopi.sync.api_models.ApiOverdueCardsResponse;
import com.telrirex.octopi.sync.api_models.ApiPlanLabel;
import com.telrirex.octopi.sync.api_models.ApiPlanlet;
import com.telrirex.octopi.sync.api_models.ApiPlanletAttachment;
import com.telrirex.octopi.sync.api_models.ApiPlanletDependency;
import com.telrirex.octopi.sync.api_models.ApiPlanletHistory;
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard;
import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioKpi;
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember;
import com.telrirex.octopi.sync.api_models.ApiPortfolioProject;
import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment;
import com.telrirex.octopi.sync.api_models.ApiProject;
import com.telrirex.octopi.sync.api_models.ApiProjectGroup;
import com.telrirex.octopi.sync.api_models.ApiProjectMember;
import com.telrirex.octopi.sync.api_models.ApiRisksReportResponse;
import com.telrirex.octopi.sync.api_models.ApiSaveAvatarResponse;
import com.telrirex.octopi.sync.api_models.ApiSearchObject;
import com.telrirex.octopi.sync.api_models.ApiTag;
import com.telrirex.octopi.sync.api_models.ApiTeamAssignments;
import com.telrirex.octopi.sync.api_models.ApiTeamPinnedBoard;
import com.telrirex.octopi.sync.api_models.ApiTeamProjects;
import com.telrirex.octopi.sync.api_models.ApiTeamRequestData;
import com.telrirex.octopi.sync.api_models.ApiTeamRequests;
import com.telrirex.octopi.sync.api_models.ApiTeamWorkload;
import com.telrirex.octopi.sync.api_models.ApiTeams;
import com.telrirex.octopi.sync.api_models.ApiTimeReport;
import com.telrirex.octopi.sync.api_models.ApiTimeReportCandidates;
import com.telrirex.octopi.sync.api_models.ApiUpdatePlanletDuration;
import com.telrirex.octopi.sync.api_models.ApiUser;
import com.telrirex.octopi.sync.api_models.ApiUserIntegrationInfo;
import com.telrirex.octopi.sync.api_models.ApiUserState;
import com.telrirex.octopi.sync.api_models.ApiWorkload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paths have no leading slash, so each one resolves under the base URL's own path, and the leading
 * 1, 2, 3 or 4 selects the server API version. Path placeholders bind by name, not position:
 * getPlanlet takes planletId before projectId although its URL lists the project first. Retrofit
 * drops null Field and Query values, so the boxed Integer, Boolean and String parameters in the
 * form updates let a caller send only the fields being changed. Query parameters are appended
 * after any fixed query already in the path, and a Call runs once, so clone it to retry.
 */
public interface RestApi {

    //#"trial"

    //#GET/1/account/trial-info
    @GET("1/account/trial-info")
    Call<ApiAccountTrialInfo> getAccountTrialInfo();

    //#"avatar"

    //#POST/1/user/me/avatar/update.json
    @POST("1/user/me/avatar/update.json")
    Call<ApiSaveAvatarResponse> saveAvatar(@Body RequestBody data);

    //#POST/1/user/me/avatar/update.json
    @POST("1/user/me/avatar/update.json")
    Call<ResponseBody> updateAvatar(@Body RequestBody avatar_parameters);

    //#"projects"

    //#GET/1/user/me/projects.json?include_in_harmony=true&include_favorites=true
    @GET("1/user/me/projects.json?include_in_harmony=true&include_favorites=true")
    Call<List<ApiProject>> getUserProjects(@Query("include_tools") boolean include_tools);

    //#GET/1/user/me/recent-projects?recent_boards=true&recent_documents=true
    @GET("1/user/me/recent-projects?recent_boards=true&recent_documents=true")
    Call<List<ApiProject>> getRecentProjects();

    //#GET/1/project/{projectId}/properties.json?include_in_harmony=true
    @GET("1/project/{projectId}/properties.json?include_in_harmony=true")
    Call<ApiProject> getProject(@Path("projectId") long project_id);

    //#POST/1/user/me/last-project
    @FormUrlEncoded
    @POST("1/user/me/last-project")
    Call<ResponseBody> setLastVisitedProject(@Field("project_id") long projectId);

    //#GET/2/user/me/last-boards.json
    @GET("2/user/me/last-boards.json")
    Call<List<ApiBoard>> getLastVisitedBoards(@Query("include_cards") boolean showCards, @Query("exclude_done_cards") boolean excludeDoneCards);

    //#GET/1/project/{projectId}/groups.json
    @GET("1/project/{projectId}/groups.json")
    Call<List<ApiProjectGroup>> getProjectGroups(@Path("projectId") long project_id);

    //#GET/1/project/{projectId}/members.json
    @GET("1/project/{projectId}/members.json")
    Call<List<ApiProjectMember>> getProjectMembers(@Path("projectId") long projectId, @Query("member_params") List<String> member_params);

    //#DELETE/1/project/{projectId}/members/{userId}
    @DELETE("1/project/{projectId}/members/{userId}")
    Call<ResponseBody> removeProjectMember(@Path("projectId") long project_id, @Path("userId") String user_id);

    //#POST/1/project/{projectId}/members/invite.json
    @FormUrlEncoded
    @POST("1/project/{projectId}/members/invite.json")
    Call<ResponseBody> inviteProjectMembers(@Path("projectId") long projectId, @Field("invitee_addresses") String invitee_addresses, @Field("groups") String groups, @Field("weekly") boolean weekly, @Field("daily") boolean daily, @Field("message") String message);

    //#POST/1/project/{projectId}/members/reinvite.json
    @FormUrlEncoded
    @POST("1/project/{projectId}/members/reinvite.json")
    Call<ResponseBody> reinviteProjectMembers(@Path("projectId") long projectId, @Field("invitee_ids") String[] invitee_ids);

    //#POST/1/projects/{projectId}/members/dry-invite
    @FormUrlEncoded
    @POST("1/projects/{projectId}/members/dry-invite")
    Call<ApiDryInviteMembers> dryInviteMembers(@Path("projectId") long projectId, @Field("invitee_addresses") String invitee_addresses);

    //#GET/2/project/{projectId}/archived-boards.json
    @GET("2/project/{projectId}/archived-boards.json")
    Call<List<ApiBoard>> getArchivedBoards(@Path("projectId") long project_id);

    //#GET/2/project/{projectId}/boards.json
    @GET("2/project/{projectId}/boards.json")
    Call<List<ApiBoard>> getProjectBoards(@Path("projectId") long project_id);

    //#POST/2/project/{projectId}/boards/create-new.json
    @FormUrlEncoded
    @POST("2/project/{projectId}/boards/create-new.json")
    Call<ApiBoard> createBoard(@Path("projectId") long project_id, @Field("name") String name);

    //#POST/2/project/{projectId}/boards/last-visit.json
    @FormUrlEncoded
    @POST("2/project/{projectId}/boards/last-visit.json")
    Call<ResponseBody> updateBoardLastVisit(@Path("projectId") long project_id, @Field("filter_board_id") long boardId);

    //#"portfolio"

    //#GET/1/monitor/items/<id>
    @GET("1/monitor/items/{id}")
    Call<ApiPortfolio> getPortfolioItem(@Path("id") long id);

    //#GET/1/monitor/items
    @GET("1/monitor/items")
    Call<List<ApiPortfolio>> getPortfolioItems();

    //#GET/1/monitor/projects
    @GET("1/monitor/projects")
    Call<List<ApiPortfolioProject>> getPortfolioProjects();

    //#GET/1/monitor/projects/<projectId>/reports
    @GET("1/monitor/projects/{projectId}/reports")
    Call<ApiKpiList> getProjectKpiReports(@Path("projectId") long projectId);

    //#POST/1/monitor/projects/<projectId>/reports
    @POST("1/monitor/projects/{projectId}/reports")
    Call<ApiKpiList> createProjectKpiReport(@Path("projectId") long projectId, @Body RequestBody report);

    //#GET/1/monitor/kpis
    @GET("1/monitor/kpis")
    Call<List<ApiPortfolioKpi>> getPortfolioKpis();

    //#GET/1/monitor/items/<id>/members
    @GET("1/monitor/items/{id}/members")
    Call<List<ApiPortfolioMember>> getPortfolioItemMembers(@Path("id") long id);

    //#PUT/1/monitor/items/<id>
    @PUT("1/monitor/items/{id}")
    Call<ApiPortfolio> updatePortfolioItem(@Path("id") long id, @Body RequestBody item);

    //#DELETE/1/monitor/items/<id>
    @DELETE("1/monitor/items/{id}")
    Call<ResponseBody> deletePortfolioItem(@Path("id") long id);

    //#"wall"

    //#GET/3/conversations/posts
    @GET("3/conversations/posts")
    Call<ApiCommentsContainer> getPosts(@Query("item_name") String item_name, @Query("item_id") String item_id, @Query("with_comments") int with_comments, @Query("count") int count, @Query("offset") int offset);

    //#GET/3/conversations/post/<post_id>
    @GET("3/conversations/post/{post_id}")
    Call<ApiCommentContainer> getPost(@Path("post_id") String post_id, @Query("with_comments") int with_comments);

    //#GET/3/conversations/user/me/active-posts
    @GET("3/conversations/user/me/active-posts")
    Call<ApiCommentsContainer> getActivePosts();

    //#POST/3/conversations/comment
    @FormUrlEncoded
    @POST("3/conversations/comment")
    Call<ApiCommentContainer> addComment(@Field("item_name") String item_name, @Field("item_id") String item_id, @Field("encoded_text") String encoded_text, @Field("attachments") String attachments);
    //#POST/3/conversations/post
    @FormUrlEncoded
    @POST("3/conversations/post")
    Call<ApiCommentContainer> createPost(@Field("item_name") String item_name, @Field("item_id") String item_id, @Field("encoded_text") String encoded_text, @Field("attachments") String attachments);

    //#PUT/3/conversations/post/<postId>
    @FormUrlEncoded
    @PUT("3/conversations/post/{postId}")
    Call<ApiCommentContainer> updatePost(@Path("postId") String post_id, @Field("encoded_text") String encoded_text, @Field("attachments") String attachments);

    //#PUT/3/conversations/comment/<commentId>
    @FormUrlEncoded
    @PUT("3/conversations/comment/{commentId}")
    Call<ApiCommentContainer> updateComment(@Path("commentId") String comment_id, @Field("encoded_text") String encoded_text, @Field("attachments") String attachments);

    //#DELETE/3/conversations/post/<postId>
    @DELETE("3/conversations/post/{postId}")
    Call<ResponseBody> deletePost(@Path("postId") String post_id);

    //#DELETE/3/conversations/comment/<commentId>
    @DELETE("3/conversations/comment/{commentId}")
    Call<ResponseBody> deleteComment(@Path("commentId") String comment_id, @Query("item_id") String item_id, @Query("item_name") String item_name);

    //#POST/3/conversations/like
    @FormUrlEncoded
    @POST("3/conversations/like")
    Call<ResponseBody> likeItem(@Field("item_name") String item_name, @Field("item_id") String item_id);

    //#DELETE/3/conversations/like
    @DELETE("3/conversations/like")
    Call<ResponseBody> unlikeItem(@Query("item_name") String item_name, @Query("item_id") String item_id);

    //#GET/3/conversations/comments
    @GET("3/conversations/comments")
    Call<ApiCommentsContainer> getComments(@Query("item_name") String item_name, @Query("item_id") String item_id, @Query("with_comments") int with_comments, @Query("count") int count, @Query("offset") int offset);

    //#"teams"

    //#GET/1/user/me/teams
    @GET("1/user/me/teams")
    Call<ApiTeams> getUserTeams();

    //#GET/1/teams/{teamId}/projects
    @GET("1/teams/{teamId}/projects")
    Call<ApiTeamProjects> getTeamProjects(@Path("teamId") long teamId);

    //#GET/1/teams/{teamId}/assignments?include_artifact=true
    @GET("1/teams/{teamId}/assignments?include_artifact=true")
    Call<ApiTeamAssignments> getTeamAssignments(@Path("teamId") long teamId);

    //#GET/1/teams/{teamId}/workload/trends
    @GET("1/teams/{teamId}/workload/trends")
    Call<ApiTeamWorkload> getTeamWorkloadTrends(@Path("teamId") long teamId);

    //#GET/1/teams/{teamId}/boards
    @GET("1/teams/{teamId}/boards")
    Call<List<ApiTeamPinnedBoard>> getTeamPinnedBoards(@Path("teamId") long teamId);

    //#GET/1/teams/{teamId}/inbox
    @GET("1/teams/{teamId}/inbox")
    Call<ApiTeamRequests> getTeamRequests(@Path("teamId") long teamId);

    //#POST/1/teams/{teamId}/inbox/{requestId}; @Body requestResponse
    @Headers("Content-type: application/json")
    @POST("1/teams/{teamId}/inbox/{requestId}")
    Call<ResponseBody> respondToTeamRequest(@Path("teamId") long teamId, @Path("requestId") long requestId, @Body RequestBody requestResponse);

    //#"workspaces"

    //#GET/1/plan/<projectId>/primary
    @GET("1/plan/{projectId}/primary")
    Call<List<ApiPlanlet>> getPrimaryPlanlets(@Path("projectId") long projectId);

    //#GET/1/project/{projectId}/activity-stats?by_planlet=true
    @GET("1/project/{projectId}/activity-stats?by_planlet=true")
    Call<JsonObject> getProjectActivityStats(@Path("projectId") long projectId);

    //#POST/1/plan/{projectId}/planlet/create; @Body planlet
    @Headers("Content-type: application/json")
    @POST("1/plan/{projectId}/planlet/create")
    Call<ApiCreatePlanletResponse> createPlanlet(@Path("projectId") long projectId, @Body RequestBody planlet);

    //#GET/1/plan/<projectId>/planlet/<planletId>
    @GET("1/plan/{projectId}/planlet/{planletId}")
    Call<ApiPlanlet> getPlanlet(@Path("planletId") long planletId, @Path("projectId") long projectId);

    //#DELETE/1/plan/{projectId}/planlet/{planletId}
    @DELETE("1/plan/{projectId}/planlet/{planletId}")
    Call<JsonObject> deletePlanlet(@Path("planletId") long planletId, @Path("projectId") long projectId);

    //#GET/1/feeds/<projectId>/history?id=<id>type=<type>
    @GET("1/feeds/{projectId}/history")
    Call<List<ApiCardHistory>> getCardHistory(@Path("projectId") long projectId, @Query("id") long cardId, @Query("type") String type);

    //#GET/1/feeds/<projectId>/history?id=<id>type=<type>
    @GET("1/feeds/{projectId}/history")
    Call<List<ApiPlanletHistory>> getPlanletHistory(@Path("projectId") long projectId, @Query("id") long itemId, @Query("type") String type);

    //#GET /1/plan/<projectId>/labels
    @GET("1/plan/{projectId}/labels")
    Call<List<ApiPlanLabel>> getPlanLabels(@Path("projectId") long projectId);

    //#PUT /1/plan/<projectId>/labels; @Body labels
    @Headers("Content-type: application/json")
    @PUT("1/plan/{projectId}/labels")
    Call<ResponseBody> updatePlanLabels(@Path("projectId") long projectId, @Body RequestBody labels);

    //#PUT/1/plan/{projectId}/planlet/{planletId}/{attribute}; @Body attributeValue
    @Headers("Content-type: application/json")
    @PUT("1/plan/{projectId}/planlet/{planletId}/{attribute}")
    Call<ResponseBody> updatePlanletAttribute(@Path("projectId") long projectId, @Path("planletId") long planletId, @Path("attribute") String attribute, @Body RequestBody attributeValue);

    //#PUT/1/plan/{projectId}/planlet/{planletId}/wbs/position; @Body parent
    @Headers("Content-type: application/json")
    @PUT("1/plan/{projectId}/planlet/{planletId}/wbs/position")
    Call<ResponseBody> updatePlanletWbsPosition(@Path("projectId") long projectId, @Path("planletId") long planletId, @Body RequestBody parent);

    //#GET /1/boards/<boardId>
    @GET("1/boards/{boardId}")
    Call<ApiBoard> getBoard(@Path("boardId") long boardId);

    //#POST /2/board/{boardId}/properties.json
    @FormUrlEncoded
    @POST("2/board/{boardId}/properties.json")
    Call<ApiBoard> setBoardArchived(@Path("boardId") long boardId, @Field("is_archived") boolean is_archived);

    //#POST /1/boards/{boardId}
    @FormUrlEncoded
    @POST("1/boards/{boardId}")
    Call<ApiBoard> renameBoard(@Path("boardId") long boardId, @Field("name") String name);

    //#DELETE /1/boards/{boardId}
    @DELETE("1/boards/{boardId}")
    Call<HashMap<String, Long>> deleteBoard(@Path("boardId") long boardId);

    //#POST/1/boards/{boardId}/access-rights
    @FormUrlEncoded
    @POST("1/boards/{boardId}/access-rights")
    Call<ResponseBody> setBoardAccessRights(@Path("boardId") long boardId, @Field("group_id") long group_id, @Field("access_level") int access_level);

    //#GET /1/boards/{boardId}/access-rights
    @GET("1/boards/{boardId}/access-rights")
    Call<ApiBoardGroupResponse> getBoardAccessRights(@Path("boardId") long boardId);

    //#GET /2/board/{boardId}/cards.json
    @GET("2/board/{boardId}/cards.json")
    Call<List<ApiCard>> getBoardCards(@Path("boardId") long boardId);

    //#GET /1/user/me/boards.json
    @GET("1/user/me/boards.json")
    Call<List<ApiBoard>> getUserBoards(@Query("include_archived") boolean include_archived);

    //#GET /1/user/me/boards/ongoing
    @GET("1/user/me/boards/ongoing")
    Call<List<ApiBoard>> getOngoingBoards();

    //#GET /1/tags/boards/{boardId}
    @GET("1/tags/boards/{boardId}")
    Call<Map<String, List<ApiTag>>> getBoardTags(@Path("boardId") long boardId);

    //#POST /1/boards/{boardId}/move-cards; @Body cards
    @Headers("Content-type: application/json")
    @POST("1/boards/{boardId}/move-cards")
    Call<List<ApiCard>> moveCards(@Path("boardId") long boardId, @Body RequestBody cards);

    //#POST /1/cards/{projectId}/bulk/edit; @Body card_properties
    @Headers("Content-type: application/json")
    @POST("1/cards/{projectId}/bulk/edit")
    Call<List<ApiCard>> editCards(@Path("projectId") long projectId, @Body RequestBody card_properties);

    //#POST /1/cards/{projectId}/bulk/delete; @Body cards
    @Headers("Content-type: application/json")
    @POST("1/cards/{projectId}/bulk/delete")
    Call<Map<String, List<Long>>> deleteCards(@Path("projectId") long projectId, @Body RequestBody cards);

    //#POST /1/boards/{boardId}/columns/{columnId}/delete
    @Headers("Content-type: application/json")
    @POST("1/boards/{boardId}/columns/{columnId}/delete")
    Call<ResponseBody> deleteBoardColumn(@Path("boardId") long boardId, @Path("columnId") int column_id);

    //#POST /1/boards/{boardId}/columns/create-new
    @FormUrlEncoded
    @POST("1/boards/{boardId}/columns/create-new")
    Call<ApiBoardColumn> createBoardColumn(@Path("boardId") long boardId, @Field("name") String name);

    //#POST /1/tags/projects/{projectId}/bulk/remove; @Body tag_ids
    @Headers("Content-type: application/json")
    @POST("1/tags/projects/{projectId}/bulk/remove")
    Call<ResponseBody> removeTagsFromProject(@Path("projectId") long projectId, @Body RequestBody tag_ids);

    //#POST /1/tags/projects/{projectId}/bulk/add; @Body tag_ids
    @Headers("Content-type: application/json")
    @POST("1/tags/projects/{projectId}/bulk/add")
    Call<ResponseBody> addTagsToProject(@Path("projectId") long projectId, @Body RequestBody tag_ids);

    //#POST /1/boards/{boardId}/columns/{columnId}/properties
    @Headers("Content-type: application/json")
    @POST("1/boards/{boardId}/columns/{columnId}/properties")
    Call<ApiBoardColumn> updateBoardColumn(@Path("boardId") long boardId, @Path("columnId") int column_id, @Body RequestBody column_parameters);

    //#POST /1/boards/{boardId}/label/{labelId}/properties
    @FormUrlEncoded
    @POST("1/boards/{boardId}/label/{labelId}/properties")
    Call<ResponseBody> updateBoardLabel(@Path("boardId") long boardId, @Path("labelId") int label_id, @Field("name") String label_name);

    //#POST /1/boards/{boardId}/columns/{columnId}/properties
    @FormUrlEncoded
    @POST("1/boards/{boardId}/columns/{columnId}/properties")
    Call<ApiBoardColumn> updateBoardColumnSettings(@Path("boardId") long boardId, @Path("columnId") int column_id, @Field("name") String name, @Field("wip_limit") Integer wip, @Field("display_order") Integer order);

    //#GET/1/planlets/{planletId}/mini-cards
    @GET("1/planlets/{planletId}/mini-cards")
    Call<List<ApiPlanletMiniCard>> getPlanletMiniCards(@Path("planletId") long planletId);

    //#"myWork-cards"

    //#GET/2/user/me/cards/ongoing.json
    @GET("2/user/me/cards/ongoing.json")
    Call<List<ApiCard>> getOngoingCards();

    //#GET/1/cards/{cardId}/team-inbox
    @GET("1/cards/{cardId}/team-inbox")
    Call<ApiTeamRequestData> getCardTeamInbox(@Path("cardId") long cardId);

    //#GET/1/cards/{cardId}/dependencies
    @GET("1/cards/{cardId}/dependencies")
    Call<ApiCardDependencies> getCardDependencies(@Path("cardId") long cardId);

    //#GET/1/tags/cards/{cardId}
    @GET("1/tags/cards/{cardId}")
    Call<List<ApiTag>> getCardTags(@Path("cardId") long cardId);

    //#DELETE/1/cards/{cardId}/team-inbox
    @DELETE("1/cards/{cardId}/team-inbox")
    Call<ResponseBody> deleteCardTeamInbox(@Path("cardId") long cardId);

    //#DELETE/1/cards/{cardId}
    @DELETE("1/cards/{cardId}")
    Call<Map<String, Long>> deleteCard(@Path("cardId") long cardId);

    //#PUT/1/cards/{cardId}; @Body card
    @Headers("Content-type: application/json")
    @PUT("1/cards/{cardId}")
    Call<ApiCard> updateCard(@Path("cardId") long cardId, @Body RequestBody card);

    //#POST/1/tags/cards/{cardId}; @Body tag_ids
    @Headers("Content-type: application/json")
    @POST("1/tags/cards/{cardId}")
    Call<List<ApiTag>> addCardTags(@Path("cardId") long cardId, @Body RequestBody tag_ids);

    //#GET/1/tags/projects/{projectId}
    @GET("1/tags/projects/{projectId}")
    Call<List<ApiTag>> getProjectTags(@Path("projectId") long projectId);

    //#GET/1/tags/projects/{projectId}/documents
    @GET("1/tags/projects/{projectId}/documents")
    Call<List<ApiTag>> getProjectDocumentTags(@Path("projectId") long projectId);

    //#POST/1/projects/{projectId}/cards/create-new
    @Headers("Content-type: application/json")
    @POST("1/projects/{projectId}/cards/create-new")
    Call<ApiCard> createCard(@Path("projectId") long projectId, @Body RequestBody card);

    //#GET/1/cards/{cardId}
    @GET("1/cards/{cardId}")
    Call<ApiCard> getCard(@Path("cardId") long cardId);

    //#GET/1/projects/{projectId}/card-templates
    @GET("1/projects/{projectId}/card-templates")
    Call<List<ApiCardTemplate>> getCardTemplates(@Path("projectId") long projectId);

    //#POST /1/projects/{projectId}/cards/create-new/template/{templateId}; @Body card
    @Headers("Content-type: application/json")
    @POST("1/projects/{projectId}/cards/create-new/template/{templateId}")
    Call<ApiCard> createCardFromTemplate(@Path("projectId") long projectId, @Path("templateId") long templateId, @Body RequestBody card);

    //#POST /1/projects/{projectId}/card-templates; @Body props
    @Headers("Content-type: application/json")
    @POST("1/projects/{projectId}/card-templates")
    Call<ApiCardTemplate> createCardTemplate(@Path("projectId") long projectId, @Body RequestBody props);

    //#POST /1/projects/{projectId}/{artifactType}/{artifactId}/customfields; @Body json
    @Headers("Content-type: application/json")
    @POST("1/projects/{projectId}/{artifactType}/{artifactId}/customfields")
    Call<JsonObject> updateArtifactCustomFields(@Path("projectId") long projectId, @Path("artifactType") String artifact_type, @Path("artifactId") String artifactId, @Body RequestBody json);

    //#GET/1/projects/{projectId}/{artifactType}/{artifactId}/customfields
    @GET("1/projects/{projectId}/{artifactType}/{artifactId}/customfields")
    Call<ApiCustomFieldResponse> getArtifactCustomFields(@Path("projectId") long projectId, @Path("artifactType") String artifact_type, @Path("artifactId") String artifactId);

    //#GET/1/projects/{projectId}/customfields
    @GET("1/projects/{projectId}/customfields")
    Call<ApiCustomFieldResponse> getCustomFields(@Path("projectId") long projectId, @Query("artifact_type") String artifact_type);

    //#POST/1/assignments/private/{privateId}/checklist
    @FormUrlEncoded
    @POST("1/assignments/private/{privateId}/checklist")
    Call<ApiCard> addPrivateChecklist(@Path("privateId") long assignmentId, @Field("title") String checklistTitle);

    //#POST/1/cards/{cardId}/checklist
    @FormUrlEncoded
    @POST("1/cards/{cardId}/checklist")
    Call<ApiCard> addCardChecklist(@Path("cardId") long cardId, @Field("title") String checklistTitle);

    //#PUT/1/checklists/{checklist_id}/items/{checklist_item_id}
    @FormUrlEncoded
    @PUT("1/checklists/{checklist_id}/items/{checklist_item_id}")
    Call<ApiChecklist> updateChecklistItem(@Path("checklist_id") String checklistId, @Path("checklist_item_id") String checklistItemId, @Field("title") String title, @Field("order") Integer order, @Field("done") Boolean done);

    //#DELETE/1/checklists/{checklist_id}/items/{checklist_item_id}
    @DELETE("1/checklists/{checklist_id}/items/{checklist_item_id}")
    Call<ResponseBody> deleteChecklistItem(@Path("checklist_id") String checklistId, @Path("checklist_item_id") String checklistItemId);

    //#GET/1/timereports/{artifact_type}/{artifact_id}
    @GET("1/timereports/{artifact_type}/{artifact_id}")
    Call<List<ApiTimeReport>> getArtifactTimeReports(@Path("artifact_type") String artifactType, @Path("artifact_id") String artifactId, @Query("project_id") long projectId);

    //#POST/1/timereports
    @FormUrlEncoded
    @POST("1/timereports")
    Call<ApiCreatedTimeReports> createTimeReports(@Field("reports") String reports);

    //#GET/1/timereports/candidates
    @GET("1/timereports/candidates")
    Call<ApiTimeReportCandidates> getTimeReportCandidates(@Query("start_date") String startDate, @Query("end_date") String endDate);

    //#GET/1/timereports/users/me
    @GET("1/timereports/users/me")
    Call<List<ApiTimeReport>> getMyTimeReports(@Query("from_date") String fromDate, @Query("to_date") String toDate);

    //#DELETE/1/timereports
    @DELETE("1/timereports")
    Call<ResponseBody> deleteTimeReports(@Query("project_id") long projectId, @Query("report_ids") String reportIds);

    //#"myWork-updates"

    //#GET/2/user/me/notifications
    @GET("2/user/me/notifications")
    Call<ApiNotificationResponse> getNotifications();

    //#POST/1/notification/read.json?tools=action
    @Headers("Content-type: application/json")
    @POST("1/notification/read.json?tools=action")
    Call<ResponseBody> markNotificationsRead(@Body JSONObject item_ids);

    //#DELETE/1/notification/{notificationId}
    @DELETE("1/notification/{notificationId}")
    Call<ResponseBody> deleteNotification(@Path("notificationId") String notification_id);

    //#POST/1/notification/{notificationId}/read.json
    @Headers("Content-type: application/json")
    @POST("1/notification/{notificationId}/read.json")
    Call<ResponseBody> markNotificationAsRead(@Path("notificationId") String notificationId, @Body RequestBody empty);

    //#POST/1/notification/{notificationId}/important
    @Headers("Content-type: application/json")
    @POST("1/notification/{notificationId}/important")
    Call<ResponseBody> markNotificationImportant(@Path("notificationId") String notificationId, @Body RequestBody empty);

    //#POST/1/notification/{notificationId}/reminder
    @Headers("Content-type: application/json")
    @POST("1/notification/{notificationId}/reminder")
    Call<ResponseBody> updateNotificationReminder(@Path("notificationId") String notificationId, @Body RequestBody reminder);

    //#DELETE/1/notification/{notificationId}/reminder
    @DELETE("1/notification/{notificationId}/reminder")
    Call<ResponseBody> deleteNotificationReminder(@Path("notificationId") String notificationId);

    //#GET/1/follow/items
    @GET("1/follow/items")
    Call<List<ApiFollowedArtifact>> getFollowedItems();

    //#GET/1/follow/items/{artifactType}/{artifactId}
    @GET("1/follow/items/{artifactType}/{artifactId}")
    Call<Boolean> isFollowingItem(@Path("artifactType") String artifactType, @Path("artifactId") String artifactId);

    //#POST/1/follow
    @Headers("Content-type: application/json")
    @POST("1/follow")
    Call<ResponseBody> followArtifact(@Body RequestBody followCommand);

    //#POST/1/tags/issues/{issueId}; @Body tag_ids
    @Headers("Content-type: application/json")
    @POST("1/tags/issues/{issueId}")
    Call<List<ApiTag>> addIssueTags(@Path("issueId") long issueId, @Body RequestBody tag_ids);

    //#"myPlanlets"

    //#POST/2/assignments
    @FormUrlEncoded
    @POST("2/assignments")
    Call<ApiAssignment> createAssignment(@Field("title") String title, @Field("description") String description, @Field("due_date") String due_date);

    //#GET/1/assignments
    @GET("1/assignments")
    Call<List<ApiAssignment>> getAssignments();

    //#PUT/2/assignments/<id>; @Body updateParameters
    @PUT("2/assignments/{assignmentId}")
    Call<ApiAssignment> updateAssignment(@Path("assignmentId") long assignmentId, @Body RequestBody updateParameters);

    //#GET/1/assignments/private
    @GET("1/assignments/private")
    Call<List<ApiPrivateAssignment>> getPrivateAssignments(@Query("include_done") boolean includeDone);

    //#GET/1/assignments/private/{privateId}
    @GET("1/assignments/private/{privateId}")
    Call<ApiPrivateAssignment> getPrivateAssignment(@Path("privateId") long privateId);

    //#PUT/1/assignments/private/{privateId}
    @FormUrlEncoded
    @PUT("1/assignments/private/{privateId}")
    Call<ApiPrivateAssignment> updatePrivateAssignment(@Path("privateId") long privateId, @Field("description") String description, @Field("done") Boolean isDone, @Field("due_date") String dueDate, @Field("title") String title);

    //#DELETE/1/assignments/private/{privateId}
    @DELETE("1/assignments/private/{privateId}")
    Call<Map<String, Long>> deletePrivateAssignment(@Path("privateId") long privateId);

    //#"documents"

    //#GET/1/user/me/document-feed
    @GET("1/user/me/document-feed")
    Call<List<ApiDocumentFeed>> getDocumentFeed();

    //#GET/1/documents/{documentId}/touch
    @GET("1/documents/{documentId}/touch")
    Call<ResponseBody> touchDocument(@Path("documentId") long documentId);

    //#GET/2/documents/{containerId}
    @GET("2/documents/{containerId}")
    Call<ApiDocumentContainer> getDocumentContainer(@Path("containerId") long containerId);

    //#GET/2/documents/{documentId}
    @GET("2/documents/{documentId}")
    Call<ApiDocument> getDocumentDetails(@Path("documentId") long documentId);

    //#GET/2/documents/internal/{projectId}/documents
    @GET("2/documents/internal/{projectId}/documents")
    Call<ApiDocumentContainer> getInternalDocuments(@Path("projectId") long projectId, @Query("in_review") boolean in_review, @Query("file_types") String file_types, @Query("tags") String tags, @Query("users") String users, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") String page);

    //#POST/2/documents/{containerId}
    @FormUrlEncoded
    @POST("2/documents/{containerId}")
    Call<ApiDocument> createDocument(@Path("containerId") long containerId, @Field("name") String name, @Field("type") String type);

    //#GET/1/documents/{documentId}
    @GET("1/documents/{documentId}")
    Call<ResponseBody> getDocumentVersion(@Path("documentId") long documentId, @Query("version") String version);

    //#GET/1/document/{documentId}
    @GET("1/document/{documentId}")
    Call<ResponseBody> getDocument(@Path("documentId") long documentId, @Query("image_preview") boolean image_preview);

    //#GET/1/documents/{documentId}
    @GET("1/documents/{documentId}")
    Call<ResponseBody> getDocumentInfo(@Path("documentId") long documentId);

    //#PUT/2/documents/{documentId}
    @FormUrlEncoded
    @PUT("2/documents/{documentId}")
    Call<ApiDocument> updateDocumentColor(@Path("documentId") long documentId, @Field("color") String color);

    //#PUT/2/documents/{documentId}
    @FormUrlEncoded
    @PUT("2/documents/{documentId}")
    Call<ApiDocument> updateDocumentDescription(@Path("documentId") long documentId, @Field("description") String description);

    //#PUT/2/documents/{documentId}
    @FormUrlEncoded
    @PUT("2/documents/{documentId}")
    Call<ApiDocument> renameDocument(@Path("documentId") long documentId, @Field("file_name") String fileName);

    //#GET/2/documents/internal/{projectId}/project_dynamic_html_variables
    @GET("2/documents/internal/{projectId}/project_dynamic_html_variables")
    Call<ApiDocumentsVariables> getDocumentVariables(@Path("projectId") long projectId);

    //#POST/2/documents/{documentId}/replace
    @Headers("Content-type: application/json")
    @POST("2/documents/{documentId}/replace")
    Call<ApiDocumentReplaceResponse> replaceDocument(@Path("documentId") long documentId, @Body RequestBody params);

    //#POST/2/documents/{containerId}/upload; @Body file
    @POST("2/documents/{containerId}/upload")
    Call<ApiDocument> uploadDocument(@Path("containerId") long containerId, @Body RequestBody file, @Query("auto_upload") boolean autoUpload);

    //#GET/2/documents/{documentId}/versions
    @GET("2/documents/{documentId}/versions")
    Call<List<ApiDocumentVersion>> getDocumentVersions(@Path("documentId") long documentId);

    //#GET/1/tags/documents/{documentId}
    @GET("1/tags/documents/{documentId}")
    Call<List<ApiTag>> getDocumentTags(@Path("documentId") long documentId);

    //#POST/1/tags/documents/{documentId}; @Body tag_ids
    @Headers("Content-type: application/json")
    @POST("1/tags/documents/{documentId}")
    Call<List<ApiTag>> addDocumentTags(@Path("documentId") long documentId, @Body RequestBody tag_ids);

    //#POST/1/documents/{documentId}/dlp-events; @Body events
    @POST("1/documents/{documentId}/dlp-events")
    Call<ResponseBody> addDocumentDlpEvents(@Path("documentId") long documentId, @Body RequestBody events);

    //#GET/1/projects/{projectId}/dlp
    @GET("1/projects/{projectId}/dlp")
    Call<List<ApiDlpPolicy>> getDlpPolicies(@Path("projectId") long projectId);

    //#GET/2/documents/{documentId}/reviews
    @GET("2/documents/{documentId}/reviews")
    Call<List<ApiDocumentReview>> getDocumentReviews(@Path("documentId") long documentId);

    //#GET/2/documents/{reviewId}/reviews
    @GET("2/documents/{reviewId}/reviews")
    Call<ApiDocumentReview> getDocumentReview(@Path("reviewId") long reviewId);

    //#POST/2/documents/{projectId}/reviews
    @FormUrlEncoded
    @POST("2/documents/{projectId}/reviews")
    Call<ApiDocumentReviewResponse> createDocumentReview(@Path("projectId") long projectId, @Field("artifactIds") String artifactIds, @Field("participantIds") String participantIds, @Field("name") String name, @Field("message") String message, @Field("duedate") String dueDate, @Field("islock") boolean isLock, @Field("issingle") boolean isSingle, @Field("progress_mode") String progressMode, @Field("steps") String steps);

    //#POST/2/documents/{documentId}/reviews/{reviewId}
    @FormUrlEncoded
    @POST("2/documents/{documentId}/reviews/{reviewId}")
    Call<ResponseBody> updateDocumentReview(@Path("documentId") long documentId, @Path("reviewId") long reviewId, @Field("action") String action, @Field("finish_comment") String finishComment, @Field("step_id") String stepId);

    //#GET/1/projects/{projectId}/review-templates
    @GET("1/projects/{projectId}/review-templates")
    Call<List<ApiDocumentReviewTemplate>> getReviewTemplates(@Path("projectId") long projectId);

    //#GET /2/user/me/coworkers
    @GET("2/user/me/coworkers")
    Call<ApiCoworkers> getCoworkers();

    //#"user"

    //#POST/1/user/me/slam
    @FormUrlEncoded
    @POST("1/user/me/slam")
    Call<ResponseBody> setUserStatus(@Field("status_code") String statusCode);

    //#GET/1/user/me/slam
    @GET("1/user/me/slam")
    Call<ApiWorkload> getUserWorkload();

    //#GET/1/user/me/state
    @GET("1/user/me/state")
    Call<ApiUserState> getUserState();

    //#POST/1/user/me/settings/toggle-hide-ws @Field("project_id") + @Field("hidden_flag")
    @FormUrlEncoded
    @POST("1/user/me/settings/toggle-hide-ws")
    Call<ResponseBody> setWorkspaceHidden(@Field("project_id") long project_id, @Field("hidden_flag") boolean hidden_flag);

    //#GET/1/user/me/profile.json
    @GET("1/user/me/profile.json")
    Call<ApiUser> getMyProfile();

    //#GET/1/user/{userId}/profile.json
    @GET("1/user/{userId}/profile.json")
    Call<ApiUser> getUserProfile(@Path("userId") long userId);

    //#GET/1/user/{userId}/integration_info
    @GET("1/user/{userId}/integration_info")
    Call<ApiUserIntegrationInfo> getUserIntegrationInfo(@Path("userId") long userId);

    //#GET/1/user/me/document-reviews
    @GET("1/user/me/document-reviews")
    Call<List<ApiDocumentReviewV1>> getMyDocumentReviews();

    //#GET/1/user/me/recent-documents?container_info=True
    @GET("1/user/me/recent-documents?container_info=True")
    Call<List<ApiDocumentV1>> getRecentDocuments();

    //#GET/1/user/me/multiaccount/check/{artifactType}/{artifactId}
    @GET("1/user/me/multiaccount/check/{artifactType}/{artifactId}")
    Call<ApiMultiAccountCheck> checkMultiAccount(@Path("artifactType") String artifactType, @Path("artifactId") String artifactId);

    //#GET/1/people/{artifactType}/{artifactId}/access
    @GET("1/people/{artifactType}/{artifactId}/access")
    Call<ApiAccessibleGroupsAndUsers> getAccessibleGroupsAndUsers(@Path("artifactType") String artifactType, @Path("artifactId") String artifactId);

    //#POST/4/search; @Body query
    @POST("4/search")
    Call<List<ApiSearchObject>> search(@Body RequestBody query);

    //#"projectPlanletContext"

    //#GET/2/projects/{projectId}/meetings
    @GET("2/projects/{projectId}/meetings")
    Call<ApiMeetings> getMeetings(@Path("projectId") long project_id, @Query("start_time") long start_time, @Query("end_time") long end_time);

    //#GET/2/projects/{projectId}/meetings/{meetingId}
    @GET("2/projects/{projectId}/meetings/{meetingId}")
    Call<JsonObject> getMeeting(@Path("projectId") long project_id, @Path("meetingId") String meetingId, @Query("q_start_time") long start_time, @Query("q_end_time") long end_time);

    //#POST/2/projects/{projectId}/meetings; @Body newMeeting
    @Headers("Content-type: application/json")
    @POST("2/projects/{projectId}/meetings")
    Call<JsonObject> createMeeting(@Path("projectId") long project_id, @Body RequestBody newMeeting);

    //#POST/2/projects/{projectId}/meetings/{meetingId}; @Body updatedMeeting
    @Headers("Content-type: application/json")
    @POST("2/projects/{projectId}/meetings/{meetingId}")
    Call<JsonObject> updateMeeting(@Path("projectId") long project_id, @Path("meetingId") String meetingId, @Body RequestBody updatedMeeting);

    //#POST/2/projects/{projectId}/meetings/{meetingId}/acknowledge; @Body requestBody
    @Headers("Content-type: application/json")
    @POST("2/projects/{projectId}/meetings/{meetingId}/acknowledge")
    Call<ResponseBody> acknowledgeMeeting(@Path("projectId") long project_id, @Path("meetingId") String meetingId, @Body RequestBody requestBody);

    //#POST/2/projects/{projectId}/meetings/{meetingId}/cancel; @Body requestBody
    @Headers("Content-type: application/json")
    @POST("2/projects/{projectId}/meetings/{meetingId}/cancel")
    Call<ResponseBody> cancelMeeting(@Path("projectId") long project_id, @Path("meetingId") String meetingId, @Body RequestBody requestBody);

    //#GET/1/meetings/recurring/{recurringId}
    @GET("1/meetings/recurring/{recurringId}")
    Call<ApiMeetingRecurrenceResponse> getMeetingRecurrence(@Path("recurringId") String recurringId);

    //#POST/1/meetings/recurring/{recurringId}; @Body recurrence
    @Headers("Content-type: application/json")
    @POST("1/meetings/recurring/{recurringId}")
    Call<JsonObject> updateMeetingRecurrence(@Path("recurringId") String recurringId, @Body RequestBody recurrence);

    //#GET/2/user/me/meetings
    @GET("2/user/me/meetings")
    Call<ApiMeetings> getUserMeetings(@Query("start_time") long from, @Query("end_time") long to);

    //#GET/2/planlets/dependencies
    @GET("2/planlets/dependencies")
    Call<List<ApiPlanletDependency>> getPlanletDependencies(@Query("project_id") long project_id);

    //#GET/1/planlets/{planletId}/attachments
    @GET("1/planlets/{planletId}/attachments")
    Call<List<ApiAttachment>> getPlanletAttachments(@Path("planletId") long planletId, @Query("project_id") long projectId);

    //#POST/1/attachments/{containerId}
    @FormUrlEncoded
    @POST("1/attachments/{containerId}")
    Call<List<ApiAttachment>> addAttachments(@Path("containerId") long container_id, @Field("name") String name, @Field("view") String view, @Field("id") String id, @Field("url") String url);

    //#POST/1/planlets/{planletId}/attachments; @Body
    @Headers("Content-type: application/json")
    @POST("1/planlets/{planletId}/attachments")
    Call<List<JsonObject>> addPlanletAttachment(@Path("planletId") long planletId, @Body ApiPlanletAttachment attachments);

    //#PUT/1/plan/{projectId}/planlet/{planletId}/duration/extent; @Body duration
    @Headers("Content-type: application/json")
    @PUT("1/plan/{projectId}/planlet/{planletId}/duration/extent")
    Call<List<ApiUpdatePlanletDuration>> updatePlanletDuration(@Path("projectId") long project_id, @Path("planletId") long plan_id, @Body RequestBody duration);

    //#"loginRegistration"

    //#POST oauth2/access_token
    @FormUrlEncoded
    @POST("oauth2/access_token")
    Call<ApiLoginResponse> getAccessToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("email") String email, @Field("password") String password, @Field("code") String code, @Field("code_verifier") String codeVerifier);

    //#"reports"

    //#GET/1/projects/{projectId}/report/data/activity_progress
    @GET("1/projects/{projectId}/report/data/activity_progress")
    Call<ApiActivitiesReport> getActivitiesReport(@Path("projectId") long projectId);

    //#GET/1/projects/{projectId}/report/data/card_progress
    @GET("1/projects/{projectId}/report/data/card_progress")
    Call<ApiCardsReport> getCardsReport(@Path("projectId") long projectId);

    //#GET/1/projects/{projectId}/report/data/card_started_overdue_list
    @GET("1/projects/{projectId}/report/data/card_started_overdue_list")
    Call<ApiOverdueCardsResponse> getStartedOverdueCards(@Path("projectId") long projectId);

    //#GET/1/projects/{projectId}/report/data/card_not_started_overdue_list
    @GET("1/projects/{projectId}/report/data/card_not_started_overdue_list")
    Call<ApiOverdueCardsResponse> getNotStartedOverdueCards(@Path("projectId") long projectId);

    //#GET/1/projects/{projectId}/report/data/issues
    @GET("1/projects/{projectId}/report/data/issues")
    Call<ApiIssuesReport> getIssuesReport(@Path("projectId") long projectId);

    //#GET/1/projects/{projectId}/report/data/risks
    @GET("1/projects/{projectId}/report/data/risks")
    Call<ApiRisksReportResponse> getRisksReport(@Path("projectId") long projectId);

    //#"issues"

    //#GET/1/issues/project/{projectId}
    @GET("1/issues/project/{projectId}")
    Call<List<ApiIssue>> getProjectIssues(@Path("projectId") long projectId);

    //#GET/1/issues/project/{projectId}/types
    @GET("1/issues/project/{projectId}/types")
    Call<List<ApiIssueType>> getIssueTypes(@Path("projectId") long projectId);

    //#POST/1/issues/project/{projectId}; @Body issue
    @POST("1/issues/project/{projectId}")
    Call<ApiIssue> createIssue(@Path("projectId") long projectId, @Body RequestBody issue);

    //#GET/1/issues/{issueId}
    @GET("1/issues/{issueId}")
    Call<ApiIssue> getIssue(@Path("issueId") long issueId);

    //#PUT/1/issues/{issueId}; @Body issue
    @PUT("1/issues/{issueId}")
    Call<ApiIssue> updateIssue(@Path("issueId") long issueId, @Body RequestBody issue);

    //#DELETE/1/issues/{issueId}
    @DELETE("1/issues/{issueId}")
    Call<ResponseBody> deleteIssue(@Path("issueId") long issueId);

    //#POST/1/issues/{issueId}/attachments; @Body attachment
    @POST("1/issues/{issueId}/attachments")
    Call<ApiIssue> addIssueAttachment(@Path("issueId") long issueId, @Body RequestBody attachment);

    //#DELETE/1/issues/{issueId}/attachments/{attachmentId}
    @DELETE("1/issues/{issueId}/attachments/{attachmentId}")
    Call<ApiIssue> deleteIssueAttachment(@Path("issueId") long issueId, @Path("attachmentId") long attachmentId);
}
