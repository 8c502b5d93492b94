/*
 * Binds a ConstraintLayout root that holds two text inputs and two labels. bind expects an already
 * inflated root and looks up the first input, the second input, the first label and the second
 * label in that order. It stops at the first view that is missing and throws with that view's
 * resource name. The root is kept in a private field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

public final class EditPairBinding {
    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    private final ConstraintLayout rootView;

    private EditPairBinding(@NonNull ConstraintLayout rootView, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @NonNull
    public static EditPairBinding bind(@NonNull View rootView) {
        int id;
        // A break, or a missing first input that reaches the end of the block, carries control to
        // the throw with id set to the view that was not found.
        missingId: {
            id = R.id.first_input;
            EditText firstInput = ViewFinder.findChildViewById(rootView, R.id.first_input);
            if (firstInput != null) {
                id = R.id.second_input;
                EditText secondInput = ViewFinder.findChildViewById(rootView, R.id.second_input);
                if (secondInput != null) {
                    id = R.id.first_label;
                    TextView firstLabel = ViewFinder.findChildViewById(rootView, R.id.first_label);
                    if (firstLabel != null) {
                        id = R.id.second_label;
                        TextView secondLabel = ViewFinder.findChildViewById(rootView, R.id.second_label);
                        if (secondLabel != null) {
                            // The root is cast only after all four children exist, so a
                            // non-ConstraintLayout root throws ClassCastException at this point.
                            return new EditPairBinding((ConstraintLayout) rootView, firstInput,
                                    secondInput, firstLabel, secondLabel);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // For example, if both inputs and the first label exist but the second label does not, id
        // is R.id.second_label when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
