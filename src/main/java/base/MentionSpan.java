package base;

import android.text.style.ClickableSpan;

/**
 * The span of a mention ("@Name") in a comment's text; the text view that sets it says what a tap
 * does. Its own class, so that the view can find and remove its mention spans again.
 */
public abstract class MentionSpan extends ClickableSpan {
}
