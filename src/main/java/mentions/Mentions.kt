package mentions

import app.support.MentionUtils
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.BaseModel

/** The text with every "@name" of the given groups and users written as "@[id]", as a post or comment is sent. */
fun formatMentions(groupsAndUsers: List<AccessibleGroupOrUser>, text: String): String =
    MentionUtils.replaceNamesWithIds(HashSet<BaseModel>(groupsAndUsers), text)
