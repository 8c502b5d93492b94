/*
 * Movement method for a text view that makes ClickableSpans respond to taps. It ends the toolbar's
 * inline edit before a link's click runs, and every other touch gets ArrowKeyMovementMethod's
 * default handling.
 */
package app.customfield.dialog;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telrirex.octopi.uiglobal.views.InlineEditToolbar;

public class InlineToolbarMovementMethod extends ArrowKeyMovementMethod {

    private final InlineEditToolbar toolbar;

    public InlineToolbarMovementMethod(InlineEditToolbar toolbar) {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only down and up events are examined; moves and cancels go straight to the default
        // handling.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, a touch at x=50 with
            // 10px total left padding and scrollX 20 maps to 60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // Only the first span at the offset is used. Returning true consumes the down and up
            // events, so the default cursor handling does not run for link taps.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (toolbar != null) {
                        toolbar.finishEditing();
                    }
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
