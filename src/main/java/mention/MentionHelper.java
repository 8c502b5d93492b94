package mention;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import com.telrirex.octopi.data.AccessibleGroupOrUser;
import com.telrirex.octopi.data.BaseModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.support.MentionUtils;
import text.TextHelper;

/**
 * Mentions in a comment field: typing "@" and part of a name offers the matching members of the
 * conversation's project or team; a picked one is written as "@Name", and the text is sent with
 * each mentioned name encoded as its id. It also makes the links of shown comments tappable.
 */
public class MentionHelper implements TextHelper {
    private final MentionPopup.MentionListener listener;
    private final List<AccessibleGroupOrUser> members = new ArrayList<>();
    private final Set<BaseModel> mentioned = new HashSet<>();
    private EditText editText;
    private MentionPopup popup;

    public MentionHelper(MentionPopup.MentionListener listener) {
        this.listener = listener;
    }

    /** The members that may be mentioned in the conversation of this artifact (the project or team). */
    public void setMembers(AccessibleGroupOrUser.ArtifactType artifactType, String artifactId, List<AccessibleGroupOrUser> members) {
        this.members.clear();
        this.members.addAll(members);
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        popup = new MentionPopup(editText, listener);
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                offerMentions(s.toString(), editText.getSelectionEnd());
            }
        });
    }

    private void offerMentions(String text, int cursor) {
        if (cursor < 0 || !text.substring(0, cursor).contains("@")) {
            popup.dismiss();
            return;
        }
        String query = MentionUtils.getMentionQuery(text, cursor).toLowerCase(Locale.ROOT);
        List<AccessibleGroupOrUser> candidates = new ArrayList<>();
        for (AccessibleGroupOrUser member : members) {
            if (member.getName().toLowerCase(Locale.ROOT).startsWith(query)) {
                candidates.add(member);
            }
        }
        popup.show(candidates);
    }

    /** Replaces the "@..." being typed at the cursor with "@name ". */
    public void insertMention(String name) {
        for (AccessibleGroupOrUser member : members) {
            if (member.getName().equals(name)) {
                mentioned.add(member);
            }
        }
        String text = editText.getText().toString();
        int cursor = editText.getSelectionEnd();
        int at = text.lastIndexOf('@', cursor - 1);
        String before = at >= 0 ? text.substring(0, at) : text.substring(0, cursor);
        String inserted = "@" + name + " ";
        editText.setText(before + inserted + text.substring(cursor));
        editText.setSelection(before.length() + inserted.length());
        popup.dismiss();
    }

    /** The text to send: each mentioned name stands as its id. */
    public String encodeMentions(String text) {
        return MentionUtils.replaceNamesWithIds(mentioned, text);
    }

    @Override
    public void linkify(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }
}
