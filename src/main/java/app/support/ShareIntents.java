/*
 * Builds plain-text ACTION_SEND intents that carry a web link to a card, comment or document, each
 * appended to the cached base URL.
 */
package app.support;

import android.content.Intent;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.data.AppDatabase;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.Document;
import com.telrirex.octopi.data.Project;

public class ShareIntents {

    public static Intent createCardShareIntent(Card card) {
        // The stored project is looked up by the card's project id to choose which link form to
        // use.
        Project project = AppDatabase.Companion.get().projectDao().get(card.getProject().getId());
        String url = PPApplication.getCache().getBaseUrl();
        // A project missing from the database falls back to the hash form. For example, card 42 in
        // classic project 7 gives <base>/pp/pp.cgi/7/direct/actions/list/details/42; otherwise the
        // link is <base>/#direct/card/42.
        if (project != null && project.isClassicProject()) {
            url += "/pp/pp.cgi/" + card.getProject().getId() + "/direct/actions/list/details/";
        } else {
            url += "/#direct/card/";
        }
        url += card.getId();

        return createTextIntent(card.getTitle() + " " + url);
    }

    public static Intent createCommentShareIntent(Comment comment) {
        String url = PPApplication.getCache().getBaseUrl() + "/#project/" + comment.getProjectId() + "/feed/" + comment.getId();
        return createTextIntent(url);
    }

    public static Intent createDocumentShareIntent(Document document) {
        // UrlParser.parseDocumentUrl reads this /pp/pp.cgi/r<id> form back.
        String url = PPApplication.getCache().getBaseUrl() + "/pp/pp.cgi/r" + document.getId();
        return createTextIntent(document.getName() + " " + url);
    }

    private static Intent createTextIntent(String shareText) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        return intent;
    }
}
