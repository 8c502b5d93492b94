/*
 * Holds typed references to the label, auto-complete input and input frame of the
 * auto_complete_form layout, whose root is a LinearLayout. Callers get an instance in one of two
 * ways. inflate builds the layout and hands its root to bind, or callers run bind directly on a
 * view they already have. bind looks up each child by id and throws if any is absent, so every
 * public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;

public final class AutoCompleteFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final AutoCompleteTextView autoCompleteInput;

  @NonNull
  public final FrameLayout layoutInputForm;

  private AutoCompleteFormBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView textLabel, @NonNull final AutoCompleteTextView autoCompleteInput,
      @NonNull final FrameLayout layoutInputForm) {
    this.rootView = rootView;
    this.textLabel = textLabel;
    this.autoCompleteInput = autoCompleteInput;
    this.layoutInputForm = layoutInputForm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The explicit addView below then attaches it only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.auto_complete_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteFormBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block can name the missing view. Reaching the return means all three views were
    // found.
    missingId: {
      id = R.id.text_label;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.auto_complete_input;
      AutoCompleteTextView autoCompleteInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteInput == null) {
        break missingId;
      }

      id = R.id.layout_input_form;
      FrameLayout layoutInputForm = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInputForm == null) {
        break missingId;
      }

      return new AutoCompleteFormBinding((LinearLayout) rootView, textLabel, autoCompleteInput,
          layoutInputForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
