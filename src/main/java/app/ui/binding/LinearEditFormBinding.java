/*
 * Binds the linear_edit_form layout, a LinearLayout root with eight required descendants: two
 * EditTexts, a FragmentContainerView, a TextView, a RecyclerView, a MaxHeightScrollView, a
 * CheckBox and a Toolbar. inflate builds the tree and calls bind. bind resolves them in field
 * order and throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.views.MaxHeightScrollView;

public final class LinearEditFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  /**
   * The holder only keeps the FragmentContainerView reference; binding does not add or look up any
   * fragment in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText secondInput;

  /**
   * This is the androidx appcompat Toolbar; a framework android.widget.Toolbar under the same id
   * would fail the assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private LinearEditFormBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView, @NonNull MaxHeightScrollView scrollView,
      @NonNull CheckBox checkBox, @NonNull EditText secondInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.fragmentContainer = fragmentContainer;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.checkBox = checkBox;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearEditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.linear_edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearEditFormBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.et_first_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.fragment;
      // findChildViewById searches below the root, and the generic result is assigned unchecked,
      // so each id must point to a view of the field's type or a subclass.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.form_label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.list_second;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_third;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cb_fourth;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_fifth_input;
      // The second EditText comes from et_fifth_input. Both inputs are EditText, so a plain
      // TextView under either id fails with ClassCastException.
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the root cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new LinearEditFormBinding((LinearLayout) rootView, inputText, fragmentContainer,
          textView, recyclerView, scrollView, checkBox, secondInput, toolbar);
    }
    // For example, a layout lacking cb_fourth stops the search there, and the message names that
    // id even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
