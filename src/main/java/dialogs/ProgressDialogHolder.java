package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while an upload or download runs.
 */
@SuppressWarnings("deprecation")
public class ProgressDialogHolder extends ProgressDialog {

    public ProgressDialogHolder(Context context) {
        super(context);
    }
}
