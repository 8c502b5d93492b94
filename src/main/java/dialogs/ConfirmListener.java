package dialogs;

/**
 * Listener of a BaseDialogFragment's buttons, as a class to extend; see
 * BaseDialogFragment.DialogListener for the calls it gets.
 */
public abstract class ConfirmListener implements BaseDialogFragment.DialogListener {
}
