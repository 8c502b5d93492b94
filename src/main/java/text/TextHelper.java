package text;

import android.widget.TextView;

/** Turns the plain text of a shown comment into tappable links. */
public interface TextHelper {
    void linkify(TextView textView);
}
