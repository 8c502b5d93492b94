/*
 * Helpers for mention markup in text, plus a version-string parser. replaceNamesWithIds turns
 * "@Name" into "@[id]", findMentionedModels reports which models appear as "@[id]", and
 * stripMentionMarkup reduces "@[id:label]" to "@id".
 */
package app.support;

import android.text.TextUtils;

import com.telrirex.octopi.data.BaseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;

public class MentionUtils {
    public static String stripMentionMarkup(String subject) {
        // For example, "hi @[12:Ann]" becomes "hi @12". The lazy label group stops at the first
        // closing bracket.
        return subject.replaceAll("@\\[(\\d+):(.*?)\\]", "@$1");
    }

    public static String getMentionQuery(String text, int cursorPos) {
        String atText = text.subSequence(0, cursorPos).toString();
        // Returns the text between the last "@" before the cursor and the cursor. For example,
        // "hey @jo" with cursor 7 gives "jo". With no "@", lastIndexOf gives -1 and the whole
        // prefix is returned.
        return atText.substring(atText.lastIndexOf("@") + 1);
    }

    public static Map<String, String> findMentionedModels(Set<BaseModel> possibleObjects, String subject) {
        Map<String, String> result = new HashMap<>();
        for (BaseModel obj : possibleObjects) {
            // The id is matched up to its closing bracket, so id 1 does not match "@[12]".
            if (subject.contains("@[" + obj.getId() + "]")) {
                // The result maps each id as a string to its name. Models that are not mentioned
                // are absent.
                result.put(String.valueOf(obj.getId()), obj.getName());
            }
        }
        return result;
    }

    public static String replaceNamesWithIds(Set<BaseModel> possibleObjects, String subject) {
        String returnSubject = subject;
        // Models are replaced in the set's iteration order, and each replacement affects every
        // occurrence of that name.
        for (BaseModel obj : possibleObjects) {
            String replacement = "[" + obj.getId() + "]";
            if (returnSubject.contains("@" + obj.getName())) {
                // Names are replaced as literal text, and only where they follow an "@".
                returnSubject = returnSubject.replace("@" + obj.getName(), "@" + replacement);
            }
        }
        return returnSubject;
    }

    /**
     * Splits on dots, so "2.10.3" gives {2, 10, 3}. Null or empty input gives an empty array, and
     * a non-numeric part throws NumberFormatException.
     */
    public static int[] parseVersion(String versionString) {
        int[] version;
        if (TextUtils.isEmpty(versionString)) {
            version = new int[0];
        } else {
            String[] numbers = versionString.split("\\.");
            version = new int[numbers.length];
            for (int i = 0; i < numbers.length; i++) {
                version[i] = Integer.valueOf(numbers[i]).intValue();
            }
        }
        return version;
    }
}
