/*
 * Classifies and parses deep-link URLs into UrlHolder values. The is* checks are plain substring
 * tests that answer false for null. Each parse method tries its known URL shapes in a fixed order
 * and takes the first shape whose marker text appears. It returns null when the ids cannot be read
 * or fail its validity check, and failures while reading ids are logged instead of thrown.
 */
package app.support;

import android.net.Uri;

import com.telrirex.octopi.uiglobal.urllistener.UrlHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParser {

	private static final String TAG = "v";

	public static boolean isChangePasswordUrl(String url) {
		if (url == null) {
			return false;
		}
		return url.contains("change_password");
	}

	public static boolean isForgotPasswordUrl(String url) {
		if (url == null) {
			return false;
		}
		return url.contains("forgot_password");
	}

    public static boolean isOAuthCallbackUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.contains("oauth-callback");
    }

	public static boolean isPublicProjectUrl(String url) {
		if (url == null) {
			return false;
		}
		return url.contains("teamspace.example/pub/");
	}

	/**
	 * Only op=assignment_redirect URLs qualify. A missing or non-numeric artifact_id leaves -1,
	 * which, like a missing artifact_type, yields null.
	 */
	public static UrlHolder parseAssignmentUrl(String url) {
		Uri uri = Uri.parse(url);
		String op = uri.getQueryParameter("op");
		if (op != null && op.equals("assignment_redirect")) {
			String artifactType = uri.getQueryParameter("artifact_type");
			long artifactId = -1;
			try {
				artifactId = Long.parseLong(uri.getQueryParameter("artifact_id"));
			} catch (Exception e) {
				Logger.logWithTag(TAG, "Could not parse artifactId, exception: " + e);
			}
			Integer segmentId = null;
			try {
				String status = uri.getQueryParameter("segment_id");
				if (status != null) {
					segmentId = Integer.parseInt(status);
				}
			} catch (Exception e) {
				Logger.logWithTag(TAG, "Could not parse segmentId, exception: " + e);
			}

			if (artifactType != null && artifactId > 0) {
				return UrlHolder.ofAssignmentRedirect(artifactType, artifactId);
			}
		}
		return null;
	}

	public static UrlHolder parseBoardUrl(String url) {
		try {
			UrlHolder boardUrlHolder = null;

			// In the query form the board id comes from the board parameter and the project id
			// from the last path segment; for example, .../12?board=5 gives board 5, project 12.
			if (url.contains("board=")) {
				Uri uri = Uri.parse(url);
				long boardId = Long.parseLong(uri.getQueryParameter("board"));
				long projectId = Long.parseLong(uri.getLastPathSegment());
				boardUrlHolder = UrlHolder.ofBoard(boardId, projectId);
			} else if (url.contains("board/")) {
				Matcher matcher = Pattern.compile("board/[0-9]+").matcher(url);
				long boardId = -1;
				// The loop keeps the last board/<digits> match, so with several matches the final
				// one wins; with none, boardId stays -1 and the final check rejects it.
				while (matcher.find()) {
					boardId = Long.parseLong(matcher.group().replaceFirst("board/", ""));
				}
				long projectId = 1;
				// The project id comes from the first of these that applies: the last
				// project/<digits> match, the number before /direct/actions/board/
				// (3/direct/actions/board/9 gives project 3), or else the last path segment.
				if (url.contains("project/")) {
					matcher = Pattern.compile("project/[0-9]+").matcher(url);
					while (matcher.find()) {
						projectId = Long.parseLong(matcher.group().replaceFirst("project/", ""));
					}
				} else if (url.contains("direct/actions/board/")) {
					matcher = Pattern.compile("[0-9]+/direct/actions/board/[0-9]+").matcher(url);
					while (matcher.find()) {
						projectId = Long.parseLong(matcher.group().replaceFirst("/direct/actions/board/[0-9]+", ""));
					}
				} else {
					Uri uri = Uri.parse(url);
					projectId = Long.parseLong(uri.getLastPathSegment());
				}
				boardUrlHolder = UrlHolder.ofBoard(boardId, projectId);
			}

			// Both ids must be positive, so a board id left at -1 yields null.
			if (boardUrlHolder != null && boardUrlHolder.getBoardId() > 0 && boardUrlHolder.getProjectId() > 0) {
				return boardUrlHolder;
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse board id");
		}

		return null;
	}

	public static UrlHolder parseCardUrl(String url) {
		try {
			UrlHolder cardId = null;
			// There are three card shapes: a card=<id> query, a card/<id> path where the last
			// match wins, or f=card with an id parameter.
			if (url.contains("card=")) {
				Uri uri = Uri.parse(url);
				cardId = UrlHolder.ofCard(Long.parseLong(uri.getQueryParameter("card")));
			} else if (url.contains("card/")) {
				Matcher matcher = Pattern.compile("card/[0-9]+").matcher(url);
				while (matcher.find()) {
					cardId = UrlHolder.ofCard(Long.parseLong(matcher.group().replaceFirst("card/", "")));
				}
			} else if (url.contains("f=card")) {
				Uri uri = Uri.parse(url);
				long cardIdentifier = Long.parseLong(uri.getQueryParameter("id"));
				cardId = UrlHolder.ofCard(cardIdentifier);
				// Each optional field has its own try, so a missing projectId only skips
				// setProjectId instead of discarding the card; a missing emailnotification parses
				// to false under Boolean.parseBoolean.
				try {
					cardId.setProjectId(Long.parseLong(uri.getQueryParameter("projectId")));
				} catch (Exception e) {
					Logger.logWithTag(TAG, "Project Id not in card url");
				}
				try {
					cardId.setHandled(Boolean.parseBoolean(uri.getQueryParameter("emailnotification")));
				} catch (Exception e) {
					Logger.logWithTag(TAG, "Is email notification not in card ulr");
				}
			}

			if (cardId != null && cardId.getCardId() > 0) {
				return cardId;
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse card id");
		}

		return null;
	}

	public static UrlHolder parseConversationUrl(String url) {
		try {
			UrlHolder conversationUrlHolder = null;
			if (url.contains("/feed/")) {
				// Only the first match is used, and the id after feed/ may mix lowercase letters
				// and digits; for example, 12/feed/ab3 gives ab3.
				Matcher matcher = Pattern.compile("[0-9]+/feed/[a-z0-9]+").matcher(url);
				if(matcher.find()) {
					conversationUrlHolder = UrlHolder.ofConversation(matcher.group().replaceFirst("[0-9]+/feed/", ""));
				}
			} else if (url.contains("post_id=")) {
				Uri uri = Uri.parse(url);
				conversationUrlHolder = UrlHolder.ofConversation(uri.getQueryParameter("post_id"));
			} else if (url.contains("f=conv")) {
				Uri uri = Uri.parse(url);
				String conversationId = uri.getQueryParameter("id");
				String commentId = uri.getQueryParameter("c");
				// A c parameter turns the result into a reference to a comment within the
				// conversation.
				if (commentId != null) {
                    conversationUrlHolder = UrlHolder.ofConversationComment(conversationId, commentId);
                } else {
                    conversationUrlHolder = UrlHolder.ofConversation(conversationId);
                }
				try {
					conversationUrlHolder.setProjectId(Long.parseLong(uri.getQueryParameter("projectId")));
				} catch (Exception e) {
					Logger.logWithTag(TAG, "Project Id not in conversation url");
				}
				try {
					conversationUrlHolder.setHandled(Boolean.parseBoolean(uri.getQueryParameter("emailnotification")));
				} catch (Exception e) {
					Logger.logWithTag(TAG, "Is email notification not in conversation url");
				}
			}

			if (conversationUrlHolder != null && conversationUrlHolder.getConversationId() != null) {
				return conversationUrlHolder;
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse conversation id");
		}

		return null;
	}

	public static UrlHolder parseDocumentUrl(String url) {
		try {
			if (url.contains("/documents/")) {
				// This shape takes the last number of <digits>/documents/<digits>/<digits>; for
				// example, 12/documents/3/45 gives document 45.
				Matcher matcher = Pattern.compile("[0-9]+/documents/[0-9]+/[0-9]+").matcher(url);
				if(matcher.find()) {
					return UrlHolder.ofDocument(Long.parseLong(matcher.group().replaceFirst("[0-9]+/documents/[0-9]+/", "")));
				}
			} else if (url.contains("#direct/document/")) {
				Matcher matcher = Pattern.compile("document/[0-9]+").matcher(url);
				if(matcher.find()) {
					return UrlHolder.ofDocument(Long.parseLong(matcher.group().replaceFirst("document/", "")));
				}
			} else if (url.contains("pp/pp.cgi/r")) {
				// Everything after the marker must be a number; any trailing text makes parseLong
				// throw, and the method then returns null.
				String idString = url.substring(url.indexOf("pp/pp.cgi/r") + "pp/pp.cgi/r".length());
				return UrlHolder.ofDocument(Long.parseLong(idString));
			} else if (url.contains("f=doc&id=")) {
				Uri uri = Uri.parse(url);
				long documentId = Long.parseLong(uri.getQueryParameter("id"));
				// An &r= parameter makes this a document review, parsed alongside the document id.
				if (url.contains("&r=")) {
					return UrlHolder.ofDocumentReview(documentId, Long.parseLong(uri.getQueryParameter("r")));
				} else {
					return UrlHolder.ofDocument(documentId);
				}
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse document URL");
		}
		return null;
	}

	public static UrlHolder parseIssueUrl(String url) {
		try {
			if (url.contains("/issues/")) {
				// For example, 7/issues/31 gives issue 31; only the first match is used.
				Matcher matcher = Pattern.compile("[0-9]+/issues/[0-9]+").matcher(url);
				if(matcher.find()) {
					return UrlHolder.ofIssue(Long.parseLong(matcher.group().replaceFirst("[0-9]+/issues/", "")));
				}
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse document URL");
		}
		return null;
	}

	public static UrlHolder parsePlanletUrl(String url) {
		try {
			long planletId = -1;
			long projectId = -1;

			if (url.contains("#/planning/")) {
				// Each match yields both ids, the project before the marker and the planlet after
				// it; for example, 12#/planning/4 gives project 12, planlet 4. The last match
				// wins, and the /plan/ branch splits its matches the same way.
				Matcher matcher = Pattern.compile("[0-9]+#/planning/[0-9]+").matcher(url);
				while(matcher.find()) {
					projectId = Long.parseLong(matcher.group().replaceFirst("#/planning/[0-9]+", ""));
					planletId = Long.parseLong(matcher.group().replaceFirst("[0-9]+#/planning/", ""));
				}
			} else if (url.contains("/plan/")) {
				Matcher matcher = Pattern.compile("[0-9]+/plan/[0-9]+").matcher(url);
				while(matcher.find()) {
					projectId = Long.parseLong(matcher.group().replaceFirst("/plan/[0-9]+", ""));
					planletId = Long.parseLong(matcher.group().replaceFirst("[0-9]+/plan/", ""));
				}
			}

			UrlHolder planletUrlHolder = UrlHolder.ofPlanlet(planletId, projectId);
			// Both ids start at -1, so a URL with neither shape, or with no numeric match, fails
			// the positivity check and returns null.
			if (planletUrlHolder != null && planletUrlHolder.getPlanletId() > 0 && planletUrlHolder.getProjectId() > 0) {
				return planletUrlHolder;
			}
		} catch (Exception e) {
			Logger.logWithTag(TAG, "Could not parse planlet id");
		}

		return null;
	}
}
