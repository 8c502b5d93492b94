/*
 * Binds the left and right TextViewDrawableSize children of an existing SelectBoardView. bind
 * finds left_size_text, then right_size_text, and only then casts the root. The root becomes both
 * the private root and the public selectBoardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.uiglobal.SelectBoardView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;

import viewutil.ViewFinder;

public final class SelectBoardBinding {
  @NonNull
  private final SelectBoardView rootView;

  @NonNull
  public final TextViewDrawableSize leftSizeText;

  @NonNull
  public final TextViewDrawableSize rightSizeText;

  @NonNull
  public final SelectBoardView selectBoardView;

  private SelectBoardBinding(@NonNull SelectBoardView rootView,
      @NonNull TextViewDrawableSize leftSizeText, @NonNull TextViewDrawableSize rightSizeText,
      @NonNull SelectBoardView selectBoardView) {
    this.rootView = rootView;
    this.leftSizeText = leftSizeText;
    this.rightSizeText = rightSizeText;
    this.selectBoardView = selectBoardView;
  }

  @NonNull
  public SelectBoardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_size_text;
      TextViewDrawableSize leftSizeText = ViewFinder.findChildViewById(rootView, id);
      if (leftSizeText == null) {
        break missingId;
      }

      id = R.id.right_size_text;
      TextViewDrawableSize rightSizeText = ViewFinder.findChildViewById(rootView, id);
      if (rightSizeText == null) {
        break missingId;
      }

      // Unlike the other bindings that expose their root twice, the root is cast once here. The
      // same variable is passed for both constructor roles.
      SelectBoardView selectBoardView = (SelectBoardView) rootView;

      return new SelectBoardBinding(selectBoardView, leftSizeText, rightSizeText,
          selectBoardView);
    }
    // A missing child throws NullPointerException naming that child's ID, since id is set before
    // each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
